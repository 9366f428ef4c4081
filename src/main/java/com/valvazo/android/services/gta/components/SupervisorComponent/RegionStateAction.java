/*
 * Builds and sends the region navigation state for the region id the supervisor has selected. The
 * state holds the selected region, its ancestors from the top down, and its direct children. When
 * no region matches the id, the children are the top-level regions. Every value comes from
 * supervisor.regions. When that list is null, the region, children and parents are all null.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.BaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.StringUtils2;
import org.parceler.Parcels;

public final class RegionStateAction
    extends ComponentAction {

  public final SupervisorComponent supervisor;

  public RegionStateAction(final SupervisorComponent supervisor) {
    super(supervisor.handler, "supervisor_region_state");
    this.supervisor = supervisor;
  }

  @Override
  public final void handleIntent(final Intent intent) {
    final BaseManager manager;
    final List<Region> regions;
    final List<Region> subRegions;
    final List<Region> parentRegions;
    final String regionId;
    final Bundle extras;
    Region region;

    regionId = supervisor.regionId;
    regions = supervisor.regions;

    // Look up the currently selected region
    region = null;
    if (regions != null && regionId != null) {
      // A region id that matches nothing leaves region null, which falls back to the top level.
      for (Region candidate : regions) {
        if (candidate.getId().equals(regionId)) {
          region = candidate;
          break;
        }
      }
    }

    // Children of the selected region, or the top-level regions when none is selected
    if (regions == null) {
      subRegions = null;
    } else {
      subRegions = new ArrayList<>();
      for (Region child : regions) {
        final boolean matches = region == null
            ? child.getParentRegionId() == null
            : child.getParentRegionId() != null && child.getParentRegionId().equals(region.getId());
        if (matches) {
          for (Region grandChild : regions) {
            if (grandChild.getParentRegionId() != null
                && grandChild.getParentRegionId().equals(child.getId())) {
              // This sets the flag on the shared region objects held in supervisor.regions. It is
              // only ever set to true here, never cleared.
              child.setHasChildren(true);
              break;
            }
          }
          subRegions.add(child);
        }
      }
    }

    // When the selected region is top-level, this returns an empty list. It returns null only when
    // there is no selected region.
    parentRegions = getParentRegions(region, null);

    manager = supervisor.manager;
    extras = StringUtils2.bundleOf("extra_region_id", supervisor.regionId);
    extras.putParcelable("extra_region", Parcels.wrap(region));
    extras.putParcelable("extra_region_parents", Parcels.wrap(List.class, parentRegions));
    extras.putParcelable("extra_region_children", Parcels.wrap(List.class, subRegions));
    manager.sendResponse(extras, "supervisor_region_state");
  }

  // Collects the ancestors of the region, ordered from the top-level region down
  public final List<Region> getParentRegions(final Region region, List<Region> parents) {
    final List<Region> regions = supervisor.regions;

    if (regions != null && region != null && region.getId() != null) {
      if (parents == null) {
        parents = new ArrayList<>();
      }
      for (Region candidate : regions) {
        if (region.getParentRegionId() != null && region.getParentRegionId().equals(candidate.getId())) {
          parents.add(candidate);
          return getParentRegions(candidate, parents);
        }
      }
      if (parents.size() > 1) {
        Collections.reverse(parents);
      }
      return parents;
    }
    return null;
  }
}
