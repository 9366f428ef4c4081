/*
 * Bundles many unrelated callbacks into one class. The final kind field picks which behaviour an
 * instance performs, and target holds the object that behaviour works on, cast to whatever type
 * each method expects. Kind 11 wraps an input stream in a marked RecyclableBufferedInputStream
 * that getValue rewinds and refresh releases. Kind 25 holds a ParcelFileDescriptor that getValue
 * seeks back to offset zero, and a lazily created static instance wraps a Geocoder for
 * reverseGeocode. Other methods route key ring list taps to detail screens, drawer menu choices to
 * MainActivity, accessibility close actions to a DrawerLayout and direction requests to a cached
 * Retrofit service.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistry;
import androidx.arch.core.util.Function;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.lifecycle.LifecycleObserver;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.akexorcist.googledirection.request.DirectionRequestParam;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.ui.features.deviation_report.DeviationReportListFragment;
import com.valvazo.android.ui.features.keymanagement.details.KeyContainerKeyRingsFragment;
import com.valvazo.android.ui.features.keymanagement.details.KeyRingDetailsFragment;
import com.valvazo.android.ui.features.keymanagement.views.keyring.KeyRingListItemView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class MultiActionHandler implements LifecycleObserver, ResetListener, ScanViewCallback, ValueSource, AccessibilityViewCommand, KeyRingItemListener, NavigationView.OnNavigationItemSelectedListener, Function<Void, ActivityResultRegistry>, CleanupListener {

  /**
   * Created on the first getGeocoderInstance call and reused afterwards; the Context passed to
   * later calls is ignored.
   */
  public static MultiActionHandler instance;
  // Selects which of the shared behaviours this instance performs
  public final int kind;
  /**
   * The runtime type must match the cast in whichever method the kind uses, or that method throws
   * ClassCastException.
   */
  public Object target;

  private final void onItemEdit(GenericSimpleListItemView view) {
  }

  private final void onItemHide(GenericSimpleListItemView view) {
  }

  private final void onItemMenu(GenericSimpleListItemView view) {
  }

  private final void onItemOpen(GenericSimpleListItemView view) {
  }

  private final void onItemPin(GenericSimpleListItemView view) {
  }

  private final void onItemShare(GenericSimpleListItemView view) {
  }

  private final void onItemLongPress(GenericSimpleListItemView view) {
  }

  private final void resetState() {
  }

  public MultiActionHandler(int kind) {
    this.kind = kind;
    // Kind 21 starts with an empty HashMap; every other kind gets the shared
    // DefaultTarget.INSTANCE.
    switch (kind) {
      case 21:
        this.target = new HashMap();
        return;

      default:
        this.target = DefaultTarget.INSTANCE;
        return;
    }
  }

  public MultiActionHandler(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  public MultiActionHandler(int kind, boolean unused) {
    // target stays null here; getGeocoderInstance fills it straight after construction.
    this.kind = kind;
  }

  public MultiActionHandler(InputStream stream, ArrayPool pool) {
    // Kind 11 is the value getValue and refresh check to treat target as the buffered stream.
    this.kind = 11;
    RecyclableBufferedInputStream buffered = new RecyclableBufferedInputStream(stream, pool);
    this.target = buffered;
    // keep up to 5 MiB readable for a later reset()
    buffered.mark(5242880);
  }

  public MultiActionHandler(ParcelFileDescriptor descriptor) {
    // Kind 25 makes getValue fall through to rewindDescriptor.
    this.kind = 25;
    this.target = descriptor;
  }

  /**
   * Takes metres. Examples: 12345 gives "12.3 km", 1500 gives "1.50 km", exactly 1000 gives "1000
   * m", and 999.6 rounds to "1000 m". String.format uses the default locale, so the decimal mark
   * may be a comma.
   */
  public static String formatDistance(double distance) {
    if (distance > 10000.0) {
      return String.format("%.1f", distance / 1000.0) + " km";
    }

    if (distance > 1000.0) {
      return String.format("%.2f", distance / 1000.0) + " km";
    }

    return String.format("%.0f", distance) + " m";
  }

  public static MultiActionHandler getGeocoderInstance(Context context) {
    MultiActionHandler current = instance;
    MultiActionHandler handler = current;

    if (current == null) {
      handler = new MultiActionHandler(7, false);
      // The Geocoder keeps the default locale from the time of this first call.
      handler.target = new Geocoder(context, Locale.getDefault());
      instance = handler;
    }

    return handler;
  }

  /**
   * Writes key=value pairs with joiner.text between them and none before the first or after the
   * last. An empty iterator appends nothing; with joiner "&", {a=1, b=2} gives "a=1&b=2". target
   * must be a TextValue.
   */
  public void appendParams(StringBuilder builder, Iterator iterator) throws IOException {
    TextValue joiner = (TextValue) this.target;

    if (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      builder.append(TextValue.toCharSequence(entry.getKey()));
      builder.append("=");
      builder.append(TextValue.toCharSequence(entry.getValue()));

      while (iterator.hasNext()) {
        builder.append(joiner.text);
        Map.Entry nextEntry = (Map.Entry) iterator.next();
        builder.append(TextValue.toCharSequence(nextEntry.getKey()));
        builder.append("=");
        builder.append(TextValue.toCharSequence(nextEntry.getValue()));
      }
    }
  }

  @Override
  public ActivityResultRegistry apply(Void unused) {
    // The Void argument is ignored; the registry held in target is returned as is.
    return (ActivityResultRegistry) this.target;
  }

  // Seeks the wrapped descriptor back to its start before handing it out.
  public ParcelFileDescriptor rewindDescriptor() {
    // An ErrnoException from lseek is wrapped in IOException and rethrown unchecked through
    // sneakyThrow, so callers can still get an IOException without a throws clause. The same
    // descriptor object is returned, so its file position is shared with every other holder.
    try {
      ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.target;
      try {
        Os.lseek(descriptor.getFileDescriptor(), 0L, OsConstants.SEEK_SET);
        return descriptor;
      } catch (ErrnoException exc) {
        throw new IOException(exc);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Object getValue() {
    Object value;

    // Any kind other than 11 goes through rewindDescriptor, which expects target to be a
    // ParcelFileDescriptor.
    switch (this.kind) {
      case 11:
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) this.target;
        try {
          // reset returns to the position marked at construction, so each getValue rereads from
          // there. It fails once more than the 5 MiB mark limit has been read.
          stream.reset();
        } catch (IOException exc) {
          throw sneakyThrow(exc);
        }
        value = stream;
        break;

      default:
        value = rewindDescriptor();
    }

    return value;
  }

  public String reverseGeocode(LatLng position) {
    try {
      // Without a Geocoder backend, or when no address is found, the result is "-". Only the first
      // line of the first result is used, and at most one result is asked for.
      if (Geocoder.isPresent()) {
        List addresses = ((Geocoder) this.target).getFromLocation(position.latitude, position.longitude, 1);
        if (addresses != null && addresses.size() > 0) {
          return ((Address) addresses.get(0)).getAddressLine(0);
        }
      }
    } catch (Exception exc) {
      // any geocoding failure falls back to the placeholder below
    }

    return "-";
  }

  @Override
  public void refresh() {
    switch (this.kind) {
      case 11:
        ((RecyclableBufferedInputStream) this.target).release();
        return;

      default:
        return;
    }
  }

  public void requestDirections(DirectionResultListener callback) {
    DirectionRequestParam param = (DirectionRequestParam) this.target;
    // The client and its Retrofit service are created once and cached, so only the first request
    // pays for building them.
    DirectionClient client = DirectionClient.instance;

    if (client == null) {
      client = new DirectionClient();
      DirectionClient.instance = client;
    }

    DirectionService service = client.service;

    if (service == null) {
      Retrofit.Builder builder = new Retrofit.Builder();

      if (NetworkConfig.instance == null) {
        NetworkConfig.instance = new NetworkConfig(2);
      }

      okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();

      if (NetworkConfig.instance == null) {
        NetworkConfig.instance = new NetworkConfig(2);
      }

      // The host can be overridden with the system property "gta.directionsHost" (tests, local server).
      service = builder.client(new okhttp3.OkHttpClient(clientBuilder)).baseUrl(System.getProperty("gta.directionsHost", "https://maps.googleapis.com") + "/maps/api/")
        .addConverterFactory(GsonConverterFactory.create()).build().create(DirectionService.class);
      // Caching the service on the shared client means later calls skip the Retrofit and OkHttp
      // setup.
      client.service = service;
    }

    // Origin and destination are built from param.c and param.e as "lat,lng" strings using
    // Double's default formatting, such as "59.3,18.0".
    String origin = param.c.latitude + "," + param.c.longitude;
    String destination = param.e.latitude + "," + param.e.longitude;
    List waypointList = param.v;
    String waypoints = null;
    // A null or empty waypoint list leaves waypoints null. Example: [(1,2),(3,4)] with param.w
    // true gives "optimize:true|1.0,2.0|3.0,4.0".
    if (waypointList != null && !waypointList.isEmpty()) {
      // waypoints are sent as "lat,lng|lat,lng", optionally prefixed with "optimize:true|"
      StringBuilder builder = new StringBuilder(param.w ? "optimize:true|" : "");
      builder.append(((LatLng) waypointList.get(0)).latitude);
      builder.append(",");
      builder.append(((LatLng) waypointList.get(0)).longitude);

      for (int i = 1; i < waypointList.size(); ++i) {
        builder.append("|");
        builder.append(((LatLng) waypointList.get(i)).latitude);
        builder.append(",");
        builder.append(((LatLng) waypointList.get(i)).longitude);
      }

      waypoints = builder.toString();
    }

    // The remaining fields are passed positionally in service-method order. enqueue runs the
    // request asynchronously, and Retrofit built without a callback executor on Android delivers
    // both callbacks on the main thread.
    service.getDirection(origin, destination, waypoints, param.n, param.o, param.p, param.q, param.r, param.s, param.t, param.u)
      .enqueue(new retrofit2.Callback<com.akexorcist.googledirection.model.Direction>() {
        // A non-2xx response has a null body, and that null reaches onDirectionsResult unchanged.
        @Override
        public void onResponse(retrofit2.Call<com.akexorcist.googledirection.model.Direction> call,
                               retrofit2.Response<com.akexorcist.googledirection.model.Direction> response) {
          callback.onDirectionsResult(response.body());
        }

        @Override
        public void onFailure(retrofit2.Call<com.akexorcist.googledirection.model.Direction> call, Throwable throwable) {
          // Network or conversion failures arrive here instead of onResponse.
          callback.onRouteError(throwable);
        }
      });
  }

  @Override
  public void onItemBind(GenericSimpleListItemView view) {
    int currentKind = this.kind;
    if (currentKind != 13) {
      ((KeyRingListItemView) view).getKeyRing();
    }
  }

  @Override
  public void onItemClick(GenericSimpleListItemView view) {
    int currentKind = this.kind;
  }

  @Override
  public void onItemHold(GenericSimpleListItemView view) {
    int currentKind = this.kind;
  }

  @Override
  public void onItemSelected(GenericSimpleListItemView view) {
    int currentKind = this.kind;
    // Kinds other than 13 hand the key ring to the list fragment in target. Kind 13 opens the
    // details screen directly and carries over the check-in container id from the fragment's own
    // arguments.
    if (currentKind != 13) {
      ((AbstractKeyRingListFragment) this.target).openKeyRing(((KeyRingListItemView) view).getKeyRing());
    } else {
      KeyContainerKeyRingsFragment fragment = (KeyContainerKeyRingsFragment) this.target;
      KeyRing keyRing = ((KeyRingListItemView) view).getKeyRing();
      ActivityCallbacks listener = fragment.getCallbacks();
      String keyRingId = keyRing.getId();
      // requireArguments throws if the fragment was created without arguments; a missing key gives
      // a null id, which is still passed on.
      String containerId = fragment.requireArguments().getString("arg_check_in_target_container_id");
      MainActivity activity = (MainActivity) listener;
      Bundle bundle = new Bundle();
      bundle.putString("arg_keyring_id", keyRingId);
      bundle.putInt("arg_start_fragment_id", 0);
      androidx.fragment.app.Fragment detailsFragment = new KeyRingDetailsFragment();
      detailsFragment.setArguments(bundle);
      // Reads the bundle back to add the container id under a second key; requireNonNull fails
      // fast if no arguments were set.
      Bundle arguments = detailsFragment.getArguments();
      Objects.requireNonNull(arguments);
      arguments.putString("arg.target_container_id", containerId);
      detailsFragment.setArguments(arguments);
      // getCallbacks must return the MainActivity for this cast to succeed.
      activity.showFragment(detailsFragment);
    }
  }

  @Override
  public void onItemSwipe(GenericSimpleListItemView view) {
    int currentKind = this.kind;
  }

  @Override
  public void onMessage(String message) {
  }

  @Override
  public void onResult(String tag, LayeredMenuItem menuItem) {
    // A duration of 0 is Toast.LENGTH_SHORT.
    Toast.makeText(((GenericComponentsFragment) this.target).getActivity(), "Clicked on menuItem with identifier: " + menuItem.id, 0).show();
  }

  @Override
  public void onCleared() {
  }

  @Override
  public void onReset() {
    ((SwipeRefreshLayout.OnRefreshListener) this.target).onRefresh();
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // target holds the drawer's listener, the main activity.
    Object listener = this.target;
    // With no activity nothing happens and false is returned, so the menu item is not shown as
    // selected.
    if (listener != null) {
      MainActivity activity = (MainActivity) listener;
      // Drawers close and the back stack clears before any choice is handled, even when the chosen
      // item then does nothing.
      activity.drawerLayout.closeDrawers();
      activity.backStack.clear();
      int itemId = item.getItemId();
      // The IxteVik item opens only when ixteVik is enabled, yet still returns true.
      if (itemId != R.id.navigation_IxteVik) {
        if (itemId != R.id.navigation_messages) {
          switch (itemId) {
            case R.id.navigation_create_alarm_response:
              activity.navigateToWorkflow("OnCall");
              break;
            case R.id.navigation_create_patrol:
              activity.navigateToWorkflow("Patrol");
              break;
            case R.id.navigation_deviation_report_list:
              activity.checkNavigationItem(R.id.navigation_deviation_report_list);
              activity.showFragment(new DeviationReportListFragment());
              break;
            case R.id.navigation_home:
              activity.navigateHome();
              break;
            case R.id.navigation_information:
              activity.checkNavigationItem(R.id.navigation_information);
              activity.showFragment(new InformationFragment());
              break;
            case R.id.navigation_keyManagementDashboard:
              activity.openKeyManagementDashboard();
              break;
            case R.id.navigation_runsheet:
              activity.showRunSheet();
              break;
            case R.id.navigation_timer_alarm:
              activity.navigateToTimerAlarm();
              break;
            case R.id.navigation_workresources:
              // When the work resource list is disabled the tap does nothing but still returns
              // true, so the item is shown as selected.
              if (AppSettings.getInstance().isEnableWorkResourceList()) {
                activity.openWorkResources();
              }
              break;
            case R.id.navigation_workshift:
              activity.openWorkshiftSelect();
              break;
            case R.id.navigation_workshift_log:
              activity.checkNavigationItem(R.id.navigation_workshift_log);
              activity.showFragment(new WorkShiftLogFragment());
              break;
            case R.id.navigation_write_event_report:
              activity.startSyncTask();
              // The event report item returns false, so it is not left highlighted after starting
              // the sync task.
              return false;
            default:
              break;
          }
        } else {
          activity.openMessages();
        }
      } else if (activity.ixteVikEnabled) {
        activity.openIxteVik();
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
    // target must be the DrawerLayout that holds view.
    DrawerLayout drawerLayout = (DrawerLayout) this.target;
    if (drawerLayout.isDrawerOpen(view)) {
      // A drawer locked open stays open, and false tells accessibility the action was not
      // performed.
      if (drawerLayout.getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
        drawerLayout.closeDrawer(view, true);
        return true;
      }
    }

    return false;
  }

  @Override
  public String toString() {
    // Only kind 29 adds the held fragment, as "...{fragment=...}"; every other kind uses
    // Object.toString.
    int currentKind = this.kind;
    String result;
    switch (currentKind) {
      case 29:
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        builder.append("{fragment=");
        builder.append((androidx.fragment.app.Fragment) this.target);
        builder.append("}");
        result = builder.toString();
        break;

      default:
        result = super.toString();
    }

    return result;
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site and the cast is erased, so the original
    // throwable leaves unchanged. The return type only lets callers write throw sneakyThrow(x) so
    // the compiler sees the branch end.
    throw (T) thrown;
  }
}
