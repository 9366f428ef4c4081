/*
 * Mutable date and type code of the latest activity, saved as JSON in preferences.
 */
package com.valvazo.android.services.gta.components.ActivityComponent;

import java.util.Date;

public class ActivityState {
    public Date date;

    public int type;
}
