/*
 * Runs one deferred action picked by an integer kind, so a single Runnable type can be posted for
 * many unrelated jobs. These include draining a serial executor, forwarding notifications and
 * intents, geocoding and caching client locations, refreshing beacon readings, publishing the
 * map's location and navigation state, and small UI updates. Target and payload are cast in each
 * branch to the types that kind expects, so a mismatched pair fails with a ClassCastException only
 * when run. Kinds without a case of their own go to the default branch.
 */
package unnamed;

import com.google.android.gms.maps.model.Marker;
import org.parceler.Parcels;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import androidx.lifecycle.MutableLiveData;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.strictmode.Violation;

import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Step;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valvazo.android.App;
import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.EventCategory;
import com.valvazo.android.model.entities.EventPackage;
import com.valvazo.android.model.entities.EventType;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.GTABeaconComponent.BeaconEventState;
import com.valvazo.android.services.gta.components.GTABeaconComponent.GTABeaconComponent;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocation;
import com.valvazo.android.services.gta.components.GTAMapComponent.GTAMapComponent;
import com.valvazo.android.services.gta.components.GTAMapComponent.NavigationState;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.ui.fragments.map.current_location.CurrentLocationState;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.service.IntentScanStrategyCoordinator;

public final class DispatchRunnable2 implements Runnable
{
	/**
	 * Only 0 to 3, 16, 19 to 21 and 26 to 28 have their own cases; every other value runs the
	 * default branch.
	 */
	public final int kind;
	/**
	 * The meaning of target and payload depends on kind, and neither is checked before its cast.
	 */
	public final Object target;
	public final Object payload;

	@Override
	public final void run() 
	{
        switch (this.kind) 
        {
            case 0:
            	{
            	SerialExecutor executor = (SerialExecutor)this.target;
        		Runnable task = (Runnable)this.payload;
        		
                // The finally block hands control to the executor's next task even when this one
                // throws, so one failing task cannot stall the queue behind it.
                try 
                {
                	task.run();
                }
                finally 
                {
                	executor.scheduleNext();
                }
                
                break;
            	}
            case 1:
            	{
            	BaseServiceComponent component = (BaseServiceComponent)this.target;
        		RemoteNotificationContainer container = (RemoteNotificationContainer)this.payload;
        		
        		component.onNotification(container);
        		
                break;
            	}
            case 2:
            	{
            	ArrayList<ClientLocation> locations = (ArrayList<ClientLocation>)this.target;
        		Context context = (Context)this.payload;
        		
		        // Entries go into the static cache shared with ClientLocationComponent as they are
		        // processed, keyed by id; locations without an id may be geocoded but are not
		        // cached.
		        HashMap locationCache = ClientLocationComponent.locationCache;
		        for (ClientLocation clientLocation : locations)
		        {
		            if (clientLocation != null)
		            {
		            	// Geocode locations that only have an address
		            	if (!clientLocation.hasLocation())
		            	{
		            		// Geocoding needs a context; with a null one, address-only locations
		            		// keep their missing coordinates but are still cached and saved.
		            		if (context != null)
			                {
	            				// The address rows, city and country are joined with ", "; if the
	            				// joined string is empty, the lookup is skipped.
	            				String addressString = DatabaseProvider.join(", ", Arrays.asList(clientLocation.getAddressRow1(), clientLocation.getAddressRow2(), clientLocation.getCity(), clientLocation.getCountry()));
	            				if (!addressString.isEmpty())
	            				{
									LatLng location = null;
									try 
				                	{
			                			// Only the first geocoder match is used; any exception
			                			// thrown here is swallowed and leaves location null, so
			                			// the entry keeps its missing coordinates.
			                			if (Geocoder.isPresent()) 
			                			{
			                				List<Address> results = new Geocoder(context, Locale.getDefault()).getFromLocationName(addressString, 1);
			                				if (results != null && !results.isEmpty()) 
			                				{
			                					Address result = results.get(0);
			                					location = new LatLng(result.getLatitude(), result.getLongitude());
			                				}
			                			}
									} 
									catch (Exception e) 
									{
										e.getMessage();
									}
				                	
				                	if (location != null)
				                	{
				                		// BigDecimal(double) keeps the exact binary value of the
				                		// double, so the stored coordinates can carry many digits.
				                		clientLocation.setLatitude(new BigDecimal(location.latitude));
				                		clientLocation.setLongitude(new BigDecimal(location.longitude));
				                	}
	            				}
			                }
		            	}
		            	
		            	if (clientLocation != null)
		            	{
		            		if (clientLocation.getId() != null)
			                	locationCache.put(clientLocation.getId(), clientLocation);
		            	}
		            }
		        }
		        // getClass on the returned instance throws NullPointerException if getInstance
		        // returns null, before anything is saved.
		        ClientLocationCache.getInstance().getClass();
		        // The whole list is saved, including entries whose geocoding was skipped or
		        // failed.
		        ClientLocationCache.saveAll(locations);
		        
                break;
            	}
            case 3:
            	{
            	ComponentAction action = (ComponentAction)this.target;
        		Intent intent = (Intent)this.payload;
        		
        		action.handleIntent(intent);
        		
                break;
            	}
            case 16:
            	{
            	EditWorkSpecTaskListFragment fragment = (EditWorkSpecTaskListFragment)this.target;
        		WorkOrderTask task = (WorkOrderTask)this.payload;
        		
        		BaseManager baseManager = fragment.dataManager;
				// Without a data manager the removal request is dropped silently; otherwise the
				// task id is sent under the remove_workorder_task request key.
				if (baseManager != null) {
                    String id = task.getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_workorder_task_id", id);
                    baseManager.sendRequest(bundle, "remove_workorder_task");
                }
        		
                break;
            	}
            case 19:
            	{
            	final String fragmentName = (String)this.target;
        		final Violation violation = (Violation)this.payload;
            	
            	// The violation is logged with the fragment name and then thrown itself, so
            	// whichever thread runs this ends with it unless a caller up the stack catches it.
            	Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ".concat(fragmentName), violation);
                throw violation;
            	}
            case 20:
            	{
            	GTABeaconComponent component = (GTABeaconComponent)this.target;
        		Collection<Beacon> beacons = (Collection<Beacon>)this.payload;
            	
        		BeaconEventState beaconEventState = component.beaconEventState;
                // The periodic distance-log timer is stopped while this batch is processed: its
                // flag is cleared and its pending post is removed from the component's handler.
                // Both are restored after the loop, so the next run is scheduled timer.timestamp
                // later.
                PressTimer timer = component.distanceLogTask;
                timer.flag = false;
                Handler handler = ((GTABeaconComponent) timer.target).handler;
                handler.removeCallbacks(timer);
                for (Beacon beacon : beacons)
                {
                	BeaconRepository.init();
                    String string = beacon.getId1().toString();
                    String string2 = beacon.getId2().toString();
                    com.valvazo.android.model.entities.Beacon item = null;
                    try 
                    {
                        // A beacon is matched to a stored record only when both id1 and id2 are
                        // non-empty; otherwise, or when the query finds nothing or throws, item
                        // stays null and the beacon is skipped.
                        if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2)) 
                        {
                            QueryBuilder queryBuilder = BeaconRepository.dao.queryBuilder();
                            queryBuilder.where().eq("id1", string).and().eq("id2", string2);
                            item = (com.valvazo.android.model.entities.Beacon)queryBuilder.queryForFirst();
                        }
                    }
                    catch (SQLException ex) 
                    {
            			// Both SQLException types are logged the same way and leave item null.
            			Logger.logError("ej", ex);
                    }
                    catch (java.sql.SQLException ex2) 
                    {
            			Logger.logError("ej", ex2);
                    }
                    
                    if (item != null) 
                    {
                        // The matched record gets the scan's address, transmit power, distance and
                        // RSSI and a fresh modified date. It is saved on its own as a one-item
                        // list and then added to the event state.
                        item.setModifiedDate(new Date());
                        item.setBluetoothAddress(beacon.getBluetoothAddress());
                        item.setDistanceEvent();
                        item.setTxPower(beacon.getTxPower());
                        item.setDistance(beacon.getDistance());
                        item.setRssi(beacon.getRssi());
                        BeaconRepository.init();
                        ArrayList<com.valvazo.android.model.entities.Beacon> list = new ArrayList<com.valvazo.android.model.entities.Beacon>();
                        list.add(item);
                        BeaconRepository.save(list);
                        beaconEventState.addBeaconEvent(item);
                    }
                }
                // processState runs once per batch, after every matched beacon has been added,
                // even when none matched.
                beaconEventState.processState();
                timer.flag = true;
                handler.postDelayed(timer, timer.timestamp);
            	
            	break;
            	}
            case 21:
            	{
            	GTAMapComponent component = (GTAMapComponent)this.target;
        		GTALocation location = (GTALocation)this.payload;
            	
        		CurrentLocationState currentLocationState = component.currentLocationState;
                NavigationState navigationState = component.navigationState;
                
                // Location updates are ignored entirely while navigation is running, and nothing
                // is published in that case.
                if (!navigationState.running)
                {
                    com.valvazo.android.services.gta.components.GTAMapComponent.KeyFetcherStatesAction routeAction = component.routeAction;
                    if (routeAction != null) 
                    {
                        // paused acts as a first-refresh marker: the first update refreshes the
                        // route and sets it. Later updates refresh only after moving more than 100
                        // from the route action's last position, so 80 away does nothing and 120
                        // away refreshes.
                        if (!component.paused) 
                        {
                            routeAction.refresh();
                            component.paused = true;
                        }
                        else if (ThemeColors.distanceBetween(location.getPosition(), routeAction.lastPosition) > 100.) 
                        {
                            routeAction.refresh();
                        }
                    }
                    GTALocation currentLocation = component.currentLocation;
                    // distance starts at Double.MAX_VALUE so that the first update, when no
                    // current location is stored yet, always passes the 100 check and resolves an
                    // address.
                    double distance = Double.MAX_VALUE;
                    if (currentLocation == null) 
                    {
                        component.currentLocation = location;
                    }
                    else 
                    {
                        // This measures from the location where the address was last resolved to
                        // the state's previous position, because setLocation only runs afterwards;
                        // currentLocation advances only when the check below passes.
                        distance = currentLocation.distanceBetween(currentLocationState.getPosition());
                    }
                    currentLocationState.setLocation(location);
                    // Resolve the address only after moving more than 100 m
                    if (distance > 100.0) 
                    {
                        component.currentLocation = location;
                        Address address = null;

                        if (location != null) 
                        {
                            location.getLatitude();
                            location.getLongitude();
                            try 
                            {
    	                		if (Geocoder.isPresent()) 
    	                		{
    	                			// Only the first reverse-geocoding result is taken; an
    	                			// unavailable geocoder or any exception leaves address null,
    	                			// and null is still written to the state.
    	                			List<Address> fromLocation = component.geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
    	                			if (fromLocation != null)
    	                				address = fromLocation.get(0);
    	                		}
                            }
                            catch (Exception ex3) {}
                        }
                        
                        currentLocationState.setAddress(address);
                    }
                    BaseManager manager = component.mapManager;
                    manager.getClass();
                    Bundle bundle = new Bundle();
                    // The state is published on every update that reaches here, whether or not the
                    // address changed.
                    bundle.putParcelable("extra_current_location_state", Parcels.wrap(currentLocationState));
                    manager.sendResponse(bundle, "map_current_location_state");
                    // While navigating, the position on the route is worked out from the
                    // route's steps and published to the map's navigation panel.
                    if (navigationState.showingPreview && navigationState.direction != null
                            && navigationState.direction.routeList != null && !navigationState.direction.routeList.isEmpty())
                    {
                        List<Step> steps = new ArrayList<>();
                        // Only the first route is used; the steps of all its legs are flattened in
                        // order so progress can be computed along the whole route.
                        for (Leg leg : navigationState.direction.routeList.get(0).legList)
                        {
                            steps.addAll(leg.stepList);
                        }
                        component.navigationProgressState.updateCalculations(location.getPosition(), steps);
                        Bundle progress = new Bundle();
                        progress.putParcelable("extra_navigation_progress_state", Parcels.wrap(component.navigationProgressState));
                        manager.sendResponse(progress, "map_navigation_progress_state");
                    }
                }
            	
            	break;
            	}
            case 26:
            	{
            	JobInfoSchedulerService service = (JobInfoSchedulerService)this.target;
        		JobParameters parameters = (JobParameters)this.payload;
            	
            	// Passing false tells the job scheduler the job is finished and should not be
            	// rescheduled.
            	service.jobFinished(parameters, false);
        		
                break;
            	}
            case 27:
            	{
            	com.valvazo.android.ui.features.keymanagement.details.KeyRingDetailsFragment fragment = (com.valvazo.android.ui.features.keymanagement.details.KeyRingDetailsFragment)this.target;
            	KeyRing keyRing = (KeyRing)this.payload;
            	
            	fragment.updatePosition(keyRing, true);
            	
                break;
            	}
            case 28:
            	{
            	MainActivity activity = (MainActivity)this.target;
        		Intent intent = (Intent)this.payload;
            	
            	activity.intentLauncher.launch(intent);
            	
                break;
            	}
            default:
            	{
            	EditText editText = (EditText)this.target;
        		WorkOrderTaskEditDialog fragment = (WorkOrderTaskEditDialog)this.payload;
            	
        		// The edited text is copied to the instructions view only when the dialog holds a
        		// task; without one the edit is dropped.
        		String text2 = editText.getText().toString();
                if (fragment.task != null) 
                	fragment.instructionsView.setText(text2);
            	
                break;
            	}
        }	
    }

    /**
     * Arguments are stored as given, and the pairing of kind with types is only checked by the
     * casts in run.
     */
    public DispatchRunnable2(int kind, Object target, Object payload)
    {
    	this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
