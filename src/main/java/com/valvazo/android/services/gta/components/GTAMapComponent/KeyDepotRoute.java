/*
 * An empty class with no fields or methods.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

public class KeyDepotRoute {
}
