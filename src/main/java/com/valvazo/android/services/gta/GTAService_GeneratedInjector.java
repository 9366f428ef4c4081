/*
 * Declares a single callback, inject, that receives a GTAService instance.
 */
package com.valvazo.android.services.gta;

public abstract interface GTAService_GeneratedInjector {
  void inject(GTAService gtaService);
}
