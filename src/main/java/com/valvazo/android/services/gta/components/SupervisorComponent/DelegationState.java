/*
 * Holds a supervisor's delegation in progress: one work order, the resources chosen for it, a
 * delegation time and a cap on how many resources may be chosen. Selection goes through
 * toggleWorkResource, which adds or removes a resource by id. Most mutators then call
 * updateInternalStates, which sets each held resource's work order id and its distance to the
 * client location, or clears both. The cap is read from AppSettings when the object is constructed
 * and is not parcelled, so a rebuilt instance uses the value in force when it is read.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkResource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import unnamed.AppSettings;
import unnamed.ThemeColors;

@Parcel
public class DelegationState {
    private Date mDelegationTime;
    /**
     * The list starts empty rather than null, but setWorkResources and the parcel reader can
     * replace it with null.
     */
    private List<WorkResource> mWorkResources = new ArrayList<>();
    private WorkOrder mWorkOrder;

    /* Not written to the parcel; read from the settings when constructed */
    private final int mDelegationMaxCount;

    public DelegationState() {
        // When the setting is missing the cap is 1, which puts toggleWorkResource into
        // single-resource mode.
        Integer maxCount = AppSettings.getInstance().getInteger("DelegationMaxCount");
        Integer delegationMaxCount = (maxCount != null) ? maxCount : Integer.valueOf(1);
        mDelegationMaxCount = delegationMaxCount;
    }

    /**
     * The return value is true when the cap has been reached and nothing was added, and false on
     * success; for example, with a cap of 3 and three resources held, it returns true and the list
     * is unchanged.
     */
    private boolean addWorkResource(WorkResource workResource) {

        if (mWorkResources.size() < mDelegationMaxCount) {
            mWorkResources.add(workResource);
            updateInternalStates();
            return false;
        }

        return true;
    }

    private double getDistanceBetween(LatLng position, LatLng position1) {
        return ThemeColors.distanceBetween(position, position1);
    }

    /**
     * Matching is by id rather than by reference, so the stored object is removed even when the
     * argument is a different copy; if several entries share the id, the last one found is
     * removed.
     */
    private void removeWorkResource(WorkResource workResourceEntry) {
        /* Find the saved entity based of the id from argument */
        WorkResource workResourceToRemove = null;

        for (WorkResource item : mWorkResources) {
            if (item.getId().equals(workResourceEntry.getId())) {
                workResourceToRemove = item;
            }
        }

        if (workResourceToRemove != null) {
            mWorkResources.remove(workResourceToRemove);
        }

        updateInternalStates();
    }

    /**
     * Distance is set only when the resource has coordinates and a work order with a client
     * location is present; otherwise the stale work order id and distance are cleared.
     */
    private void updateInternalStates() {
        for (WorkResource resource : mWorkResources) {
            if (resource.getHasCoordinates() && mWorkOrder != null && mWorkOrder.getClientLocationPosition() != null) {
                resource.setWorkOrderId(mWorkOrder.getId());
                resource.setDistanceToWorkOrder(getDistanceBetween(resource.getPosition(), mWorkOrder.getClientLocation().getPosition()));
            } else {
                resource.setWorkOrderId(null);
                resource.setDistanceToWorkOrder(null);
            }
        }
    }

    public void clearWorkResources() {
        if (mWorkResources != null) {
            mWorkResources.clear();

            updateInternalStates();
        }
    }

    public int getDelegationMaxCount() {
        return mDelegationMaxCount;
    }

    public Date getDelegationTime() {
        return mDelegationTime;
    }

    public WorkOrder getWorkOrder() {
        return mWorkOrder;
    }

    public List<WorkResource> getWorkResources() {
        return mWorkResources;
    }

    /**
     * Membership is checked by id, and a null argument counts as not added.
     */
    public boolean isAddedForDelegation(WorkResource workResource) {
        boolean isAdded = false;

        if (workResource == null) {
            return isAdded;
        }

        for (WorkResource entry : mWorkResources) {
            if (entry.getId().equals(workResource.getId())) {
                isAdded = true;
                break;
            }
        }

        return isAdded;
    }

    /**
     * A state that has a work order but no resources is neither empty nor valid.
     */
    public boolean isEmptyState() {
        return mWorkOrder == null && mWorkResources.isEmpty();
    }

    public boolean isValidDelegationState() {
        return mWorkOrder != null && !mWorkResources.isEmpty();
    }

    public void resetState() {
        mWorkOrder = null;
        mWorkResources = new ArrayList<>();
        updateInternalStates();
    }

    public void setDelegationTime(Date delegationTime) {
        mDelegationTime = delegationTime;
    }

    public void setWorkOrder(WorkOrder workOrder) {
        mWorkOrder = workOrder;
    }

    public void setWorkResources(List<WorkResource> workResources) {
        mWorkResources = workResources;
    }

    public boolean toggleWorkResource(WorkResource workResourceEntry) {

        // In single mode, toggling the resource already held deselects it; any other resource
        // replaces it. For example, holding A and toggling B clears A and then adds B, returning
        // false. Clearing first means the cap of 1 always admits the new one.
        if (mDelegationMaxCount == 1) {
            /* Check if this is already in the list */
            if (mWorkResources.size() == 1 && mWorkResources.get(0).getId().equals(workResourceEntry.getId())) {
                removeWorkResource(workResourceEntry);
                return false;
            } else {
                mWorkResources.clear();
                return addWorkResource(workResourceEntry);
            }
        } else {
            /* When more than one resource may be delegated */
            if (isAddedForDelegation(workResourceEntry)) {
                removeWorkResource(workResourceEntry);
                return false;
            } else {
                return addWorkResource(workResourceEntry);
            }
        }
    }

    public void updateWorkOrder(WorkOrder workOrderToUpdate) {
        mWorkOrder = workOrderToUpdate;
        updateInternalStates();
    }

    public void updateWorkResources(List<WorkResource> assignedWorkResources) {
        // The lock is taken on the caller's list, so code that also locks that list cannot modify
        // it during the scan.
        synchronized (assignedWorkResources) {
            /* Keep only the resources that are already part of this delegation */
            List<WorkResource> matchingWorkResources = new ArrayList<>();

            // Keeps the intersection by id, taking the caller's objects in the caller's order; for
            // example, holding A and B with B, C, A assigned gives B, A as fresh copies.
            for (WorkResource assignedWorkResource : assignedWorkResources) {
                for (WorkResource delegationWorkResource : mWorkResources) {
                    if (delegationWorkResource.getId().equals(assignedWorkResource.getId())) {
                        matchingWorkResources.add(assignedWorkResource);
                    }
                }
            }

            mWorkResources = matchingWorkResources;
            updateInternalStates();
        }
    }
}
