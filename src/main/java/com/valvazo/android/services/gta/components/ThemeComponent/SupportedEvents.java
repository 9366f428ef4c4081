/*
 * Declares an empty class with no fields or methods.
 */
package com.valvazo.android.services.gta.components.ThemeComponent;

public class SupportedEvents {
}
