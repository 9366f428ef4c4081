/*
 * Implements InstanceProvider with a get() that returns no instance: throw null raises a
 * NullPointerException on every call.
 */
package com.valvazo.android.services.gta.components.ScanningComponent;

import unnamed.InstanceProvider;

public final class ScanDataValueUseCase_Factory implements InstanceProvider {
  @Override
  public final Object get() {
    throw null;
  }
}
