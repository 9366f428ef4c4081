/*
 * A Region subtype that passes null to Region; its protected constructor limits construction to
 * subclasses.
 */
package org.altbeacon.beacon

class BeaconRegion protected constructor() : Region(null)
