/*
 * An empty final class with no members; its annotation suppresses unchecked and raw-type warnings.
 */
package com.valvazo.android.services.gta;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GTAService_MembersInjector {
}
