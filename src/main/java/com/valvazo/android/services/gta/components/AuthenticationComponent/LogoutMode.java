/*
 * Declares LogoutMode, an empty class with no fields or methods.
 */
package com.valvazo.android.services.gta.components.AuthenticationComponent;

public class LogoutMode {
}
