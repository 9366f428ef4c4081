/*
 * Snapshot of USB device statuses, with a flag that says whether the feature is enabled.
 */
package com.ixtevik.api;

import java.util.ArrayList;
import java.util.List;

final class USBInfoImpl implements IxteVikAPI.USBInfo {

  private final static long serialVersionUID = 1L;

  private final List<IxteVikAPI.USBDeviceStatus>   devices;
  private final boolean enabled;


  public USBInfoImpl(List<IxteVikAPI.USBDeviceStatus> devices, boolean enabled) {

    // Copies the list, so later changes to the caller's list do not reach this object. A null list
    // throws NullPointerException here.
    this.devices = new ArrayList<>(devices);
    this.enabled = enabled;
  }

  @Override
  public List<IxteVikAPI.USBDeviceStatus> getDeviceStatus() {
    return devices;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

}
