/*
 * Maps each loaded resource result onto the state of one of five detail view models and returns
 * the LiveData that holds the loaded object. Cases 0, 2 and the default wrap the result with
 * createLiveData and switch on whether it is a success, loading or error result; any other result
 * type calls throwNoWhenBranch. Cases 1 and 3 extract the LiveData and act only when its value is
 * non-null. A success can also start the next request, such as key rings for a container or
 * physical keys for a ring.
 */
package com.valvazo.android.ui.features.keymanagement.details;

import android.util.Log;

import com.valvazo.android.R;
import com.valvazo.android.data.LiveDataExtractor;
import com.valvazo.android.model.entities.keymanagement.KeyContainer;
import com.valvazo.android.model.entities.keymanagement.KeyRing;

import java.util.List;

import kotlin.jvm.functions.Function1;

import unnamed.AppEnvironment;
import androidx.lifecycle.ViewModel;
import unnamed.ErrorReporter;
import unnamed.ErrorResult;
import unnamed.KeyContainerViewModel;
import unnamed.KeyDetailsViewModel;
import unnamed.KeyManagementViewModel;
import unnamed.KeyRingWorkOrdersViewModel;
import androidx.lifecycle.LiveData;
import unnamed.LoadingResult;
import androidx.lifecycle.MutableLiveData;
import unnamed.PhysicalKeysListViewModel;
import unnamed.ResourceResult;
import unnamed.StringUtils2;
import unnamed.SuccessResult;

public final class ResourceResultHandler implements Function1 {

    public final ViewModel viewModel;
    /**
     * The kind also fixes the view model type expected by the cast; a mismatch throws
     * ClassCastException.
     */
    public final int kind;

    public ResourceResultHandler(ViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    // kind selects the view model that receives the loaded resource
    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        switch (kind) {
            case 0: {
                KeyDetailsViewModel detailsViewModel = (KeyDetailsViewModel)viewModel;

                ResourceResult resource = (ResourceResult)obj;

                // The returned LiveData is created from the resource before branching; on success
                // its value is set to the container.
                MutableLiveData data1 = StringUtils2.createLiveData(resource);
                if (resource instanceof SuccessResult) {
                    SuccessResult result = (SuccessResult)resource;
                    KeyContainer keyContainer = (KeyContainer)result.data;
                    String id = keyContainer.getId();
                    // Key rings are requested with the loaded container's id before that container
                    // is published.
                    detailsViewModel.requestKeyRings(id);
                    data1.setValue(keyContainer);
                } else if (resource instanceof LoadingResult) {
                    detailsViewModel.mutableLoading.setValue(true);
                } else {
                    if (!(resource instanceof ErrorResult)) {
                        // An unknown result type returns null instead of LiveData.
                        ErrorReporter.throwNoWhenBranch();
                        return null;
                    }
                    detailsViewModel.mutableError.setValue(true);
                }
                return data1;
            }
            case 1: {
                KeyContainerViewModel containerViewModel = (KeyContainerViewModel)viewModel;
                ResourceResult resource = (ResourceResult)obj;

                LiveData data1 = LiveDataExtractor.extractLiveData(resource);
                KeyContainer keyContainer = (KeyContainer)data1.getValue();
                if (keyContainer != null) {
                    containerViewModel.keyContainer = keyContainer;
                    // "Personal" is written first, so a null type counts as not personal instead
                    // of throwing.
                    boolean notPersonal = !"Personal".equals(keyContainer.getType());
                    containerViewModel.nonPersonalState.setValue(notPersonal);
                    // label of the action button: check out, check in or claim
                    int actionText = keyContainer.isCheckedIn() ? R.string.KEYMGMT_CHECKOUT
                            : keyContainer.isCheckedOutByYou() ? R.string.KEYMGMT_CHECKIN
                            : R.string.GTDOMAIN_CLAIM;
                    containerViewModel.actionTextState.setValue(actionText);
                    containerViewModel.publishKeyContainer(keyContainer);
                    // After publishing, the container id is requested through the same LiveData
                    // and the container's key rings are loaded.
                    containerViewModel.requestContainerIdFromLiveData(data1);
                    containerViewModel.loadKeyRingsForContainer(keyContainer);
                }
                return data1;
            }
            case 2: {
                KeyManagementViewModel keyManagementViewModel = (KeyManagementViewModel)viewModel;
                ResourceResult resource = (ResourceResult)obj;
                MutableLiveData data1 = StringUtils2.createLiveData(resource);
                if (resource instanceof SuccessResult) {
                    SuccessResult result = (SuccessResult)resource;
                    KeyRing keyRing = (KeyRing)result.data;
                    // busyFlag mirrors whether the ring is checked out by you, and client
                    // locations are only requested in that case.
                    keyManagementViewModel.busyFlag.setValue(keyRing.isCheckedOutByYouState());
                    if (keyRing.isCheckedOutByYouState()) {
                        String id = keyRing.getId();
                        keyManagementViewModel.requestClientLocationsForKeyRing(id);
                    }
                    data1.setValue(keyRing);
                } else if (resource instanceof LoadingResult) {
                    keyManagementViewModel.isBusyState.setValue(true);
                } else if (resource instanceof ErrorResult) {
                    // An error is only logged at debug level; no state is set and the LiveData is
                    // still returned.
                    Log.d(KeyManagementViewModel.class.getSimpleName(), "onKeyLocks: got error while loading key rings: " + ((ErrorResult) resource).cause.getMessage());
                } else {
                    ErrorReporter.throwNoWhenBranch();
                    return null;
                }
                return data1;
            }
            case 3: {
                KeyRingWorkOrdersViewModel keyRingWorkOrdersViewModel = (KeyRingWorkOrdersViewModel)viewModel;
                ResourceResult resource = (ResourceResult)obj;

                AppEnvironment appEnvironment = keyRingWorkOrdersViewModel.appEnvironment;
                MutableLiveData messageState = keyRingWorkOrdersViewModel.messageState;
                MutableLiveData visibleState = keyRingWorkOrdersViewModel.visibleState;
                LiveData data1 = LiveDataExtractor.extractLiveData(resource);
                KeyRing keyRing = (KeyRing)data1.getValue();
                List<String> workOrderIds;

                // A null ring leaves both the message and the visibility state unchanged.
                if (keyRing != null) {
                    if (keyRing.isCheckedOutByYouState()) {
                        // With work order ids present the message is hidden and the orders are
                        // requested. Example: an empty list or a null list shows the
                        // no-work-orders message instead.
                        if (keyRing.getWorkOrderIds() != null && !keyRing.getWorkOrderIds().isEmpty()) {
                            visibleState.setValue(false);
                            workOrderIds = keyRing.getWorkOrderIds();
                            keyRingWorkOrdersViewModel.requestWorkOrders(workOrderIds);
                        } else {
                            visibleState.setValue(true);
                            messageState.setValue(appEnvironment.getStringResource(R.string.workorder_list_no_workorders_found));
                        }
                    } else {
                        // A ring not checked out by you shows a message saying its services can't
                        // be viewed.
                        visibleState.setValue(true);
                        messageState.setValue(appEnvironment.getStringResource(R.string.km_cant_view_services));
                    }
                }
                return data1;
            }
            default: {
                PhysicalKeysListViewModel keysListViewModel = (PhysicalKeysListViewModel)viewModel;

                ResourceResult resource = (ResourceResult)obj;

                MutableLiveData data = StringUtils2.createLiveData(resource);
                if (resource instanceof SuccessResult) {
                    SuccessResult result = (SuccessResult)resource;
                    Object data1 = result.data;
                    String id = ((KeyRing)data1).getId();
                    // Physical keys are requested for the ring's id before the ring is set as the
                    // value.
                    RequestPhysicalKeysKt.requestPhysicalKeys(keysListViewModel, id);
                    data.setValue(data1);
                } else if (resource instanceof LoadingResult) {
                    keysListViewModel.loadingState.setValue(true);
                } else if (resource instanceof ErrorResult) {
                    keysListViewModel.errorState.setValue(true);
                } else {
                    ErrorReporter.throwNoWhenBranch();
                    return null;
                }
                return data;
            }
        }
    }
}
