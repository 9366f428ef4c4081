/*
 * Declares an empty class with no members or behaviour.
 */
package com.valvazo.android.services.gta.components.DeviceComponent;

public final class DeviceComponent_MembersInjector {
}
