/*
 * Fetches a user's key-management data, and onResponse replaces the local key store with it.
 * onResponse clears all KeyRepository tables and then saves the depots. Before that, each depot's
 * embedded client location is moved into ClientLocationCache. Containers, rings, generated
 * ring-to-work-order links, physical keys and key locks are saved next, in that order. The url
 * exists only when userId is set.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.data.responses.KeyInformationResponse;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.keymanagement.KeyContainer;
import com.valvazo.android.model.entities.keymanagement.KeyDepot;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.model.entities.keymanagement.KeyRingToWorkOrderId;
import com.valvazo.android.model.entities.keymanagement.PhysicalKey;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.task.GenericRestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.springframework.http.HttpMethod;

import unnamed.ClientLocationCache;
import unnamed.KeyRepository;

public class GetKeyInformationForUserRestTask extends GenericRestTask<Dto.KeyInformationUserRequest, KeyInformationResponse> {

    public String userId;

    @Override
    public final Class responseType() {
        return KeyInformationResponse.class;
    }

    @Override
    public final String url() {
        // With no userId, url() returns null.
        if (this.userId != null) {
            String url = buildEndpointUrl("/keyManagement/user/");
            // userId is appended after the trailing slash, so "u1" gives
            // ".../keyManagement/user/u1".
            url = url + this.userId;
            return url;
        }

        return null;
    }

    @Override
    public final void onResponse(KeyInformationResponse data) {
        KeyInformationResponse response = (KeyInformationResponse) data;
        // A null response leaves the local store untouched, while any non-null response clears it
        // even if every list is empty.
        if (response != null) {
            KeyRepository repo = KeyRepository.instance;
            // The shared repository is created lazily and stored in the static field so later
            // callers reuse the same instance.
            if (repo == null) {
                repo = new KeyRepository(ClientLocationCache.getInstance());
                KeyRepository.instance = repo;
            }
            // Tables are cleared before saving, so anything from an earlier fetch that is absent
            // from this response is dropped.
            KeyRepository.clearAllTables();

            ClientLocationCache clientLocationCache = ClientLocationCache.getInstance();
            List<KeyDepot> depots = response.getKeyDepots() != null ? response.getKeyDepots() : new ArrayList<KeyDepot>();
            List<ClientLocation> clientLocations = new ArrayList<>();
            // A response without depots is treated as an empty depot list, so the loop below
            // runs over nothing.
            for (KeyDepot depot : depots) {
                ClientLocation clientLocation = depot.getClientLocation();
                // A depot with an embedded location gets that location's id, and the location is
                // collected for the cache. Depots without one are saved unchanged.
                if (clientLocation != null) {
                    depot.setClientLocationId(clientLocation.getId());
                    clientLocations.add(clientLocation);
                }
            }
            if (!clientLocations.isEmpty()) {
                // saveAll is called only when at least one depot carried a location.
                ClientLocationCache.saveAll(clientLocations);
            }
            repo.saveDepots(depots);

            List<KeyContainer> containers = response.getKeyContainers();
            if (containers != null) {
                for (KeyContainer container : containers) {
                    repo.saveContainer(container);
                }
            }

            List<KeyRing> rings = response.getKeyRings();
            // The ring list is passed exactly as returned, without the empty-list fallback used
            // just below.
            repo.saveRings(rings);

            List<KeyRingToWorkOrderId> workOrderIds = new ArrayList<>();
            List<KeyRing> keyRings = response.getKeyRings() != null ? response.getKeyRings() : new ArrayList<KeyRing>();

            // One link row is created per pair of ring and work-order id, each with a random UUID
            // id. For example, a ring listing w1 and w2 yields two rows sharing its keyRingId, and
            // rings without a list add none.
            for(KeyRing ring : keyRings){
                List<String> keyringWorkOrders = ring.getWorkOrderIds();
                if(keyringWorkOrders != null){
                    for(String workOrderId : keyringWorkOrders){
                        KeyRingToWorkOrderId entity = new KeyRingToWorkOrderId();
                        entity.setId(UUID.randomUUID().toString());
                        entity.setKeyRingId(ring.getId());
                        entity.setWorkOrderId(workOrderId);
                        workOrderIds.add(entity);
                    }
                }
            }
            repo.saveRingWorkOrders(new ArrayList<>(workOrderIds));

            List<PhysicalKey> physicalKeys = response.getPhysicalKeys();
            if (physicalKeys != null) {
                for (PhysicalKey physKey : physicalKeys) {
                    repo.savePhysicalKey(physKey);
                }
            }

            // Key locks are passed exactly as returned, including a null list.
            repo.saveKeyLocks(response.getKeyLocks());
        }
    }

    public GetKeyInformationForUserRestTask(Context context, HttpMethod method, int id, TaskCallback callback) {
        super(context, method, id, callback);

    }

}
