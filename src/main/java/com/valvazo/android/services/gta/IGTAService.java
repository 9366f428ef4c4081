/*
 * An empty interface with no methods, usable only as a type.
 */
package com.valvazo.android.services.gta;

public interface IGTAService {
}
