/*
 * A date and an integer activity type code, held in the component's history, sent to clients
 * through Parceler and printed by the static toString. toString builds one line per event: a
 * medium-style time plus the type label, or "- " plus the label when the date is null. A null or
 * empty list gives "-".
 */
package com.valvazo.android.services.gta.components.ActivityComponent;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import unnamed.StringUtils2;

/**
 * Parceler needs the no-argument constructor and setters; the generated Parcelable class reads
 * fields through them.
 */
@Parcel
public class ActivityEvent {
    private Date mActivityDate;
    private int mActivityType;

    public ActivityEvent() {
    }

    public ActivityEvent(Date activityDate, int activityType) {
        mActivityDate = activityDate;
        mActivityType = activityType;
    }

    public Date getActivityDate() {
        return mActivityDate;
    }

    public int getActivityType() {
        return mActivityType;
    }

    public void setActivityDate(Date activityDate) {
        this.mActivityDate = activityDate;
    }

    public void setActivityType(int activityType) {
        this.mActivityType = activityType;
    }

    public static String toString(List<ActivityEvent> events) {
        String repr = "";

        if (events != null && !events.isEmpty()) {
            for (ActivityEvent event : events) {
                Date date = event.getActivityDate();

                // For example, a Started event at 14:05:09 gives "14:05:09 Workshift started" plus
                // a newline, with the time format depending on the device locale; an undated Reset
                // gives "- Reset".
                if (date != null) {
                    repr = new StringBuilder(repr)
                            .append(DateFormat.getTimeInstance(DateFormat.MEDIUM).format(date))
                            .append(" ")
                            .append(ActivityType.describe(event.mActivityType))
                            .append("\n")
                            .toString();
                } else {
                    repr = StringUtils2.builderOf(repr, "- ")
                            .append(ActivityType.describe(event.mActivityType))
                            .append("\n")
                            .toString();
                }
            }
        } else {
            repr = "-";
        }

        return repr;
    }
}
