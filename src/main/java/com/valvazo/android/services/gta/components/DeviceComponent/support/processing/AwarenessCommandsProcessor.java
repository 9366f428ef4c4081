/*
 * Declares an empty class, with no fields, constructors or methods.
 */
package com.valvazo.android.services.gta.components.DeviceComponent.support.processing;

public class AwarenessCommandsProcessor
{
}
