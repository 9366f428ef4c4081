/*
 * Serves as one adapter type for many unrelated callbacks: kind, fixed at construction, records
 * which role an instance plays, and delegate holds the object that role works on, cast to the
 * expected type inside each method. Most methods assume their role and cast delegate at once, so
 * calling one on an instance built for another role throws ClassCastException; among the methods
 * only toString, onItemSelected, onApplyWindowInsets, createModelLoader and createInstance branch
 * on kind. The roles span ContentInfo wrapping, Crashlytics crash handling and analytics
 * breadcrumbs, toolbar menu forwarding, EdgeEffect pull compat, Retrofit directions callbacks, key
 * check-in list selection, window insets, Glide loader factories, Reed-Solomon correction and Gson
 * instance creation.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.content.ClipData;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.akexorcist.googledirection.model.Direction;
import com.google.android.material.appbar.AppBarLayout;
import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.valvazo.android.MainActivity;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.ui.features.keymanagement.views.keyring.CheckInTargetContainerItemView;
import com.valvazo.android.ui.features.keymanagement.views.keyring.CheckInTargetDepotItemView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All role interfaces are implemented together, so the static type a caller sees says nothing
 * about which role an instance was built for; only kind and the delegate's runtime type do.
 */
public class MultiRoleAdapter implements
        MenuCallback,
        ContentInfoView,
        BreadcrumbProvider,
        LoaderFactory,
        AssetFetcherCreator,
        AnalyticsEventSink,
        PageStateListener,
        PoolFactory,
        InstanceConstructor,
        InsetsListener,
        SuccessStep,
        ValueFlow,
        Callback,
        ItemViewListener {
    /**
     * Role code. The typed constructors fix 28, 27, 26, 11 and 17, while the other constructors
     * take it from the caller.
     */
    public final int kind;
    /**
     * Not final because registerBreadcrumbHandler replaces it after construction; the (int,
     * boolean) constructor leaves it null until then.
     */
    public Object delegate;
    /**
     * Volatile, so a value written by one thread is visible to others without locking.
     */
    public static volatile MultiRoleAdapter instance;

    public MultiRoleAdapter(TextView textView) { // TextView
        this.kind = 28;
        this.delegate = new TextViewCompatHelper(textView);
    }

    public MultiRoleAdapter(EditText editText) { // EditText
        this.kind = 27;
        this.delegate = new KeyRingLocationsState(editText);
    }

    /**
     * Kind 26 also appears in the int constructor, where it yields a HashSet instead, so the
     * delegate's type depends on which constructor was used and not on kind alone.
     */
    public MultiRoleAdapter(Context context) { // EdgeEffect
        this.kind = 26;
        this.delegate = new EdgeEffect(context);
    }

    /**
     * Builds the default delegate for a role: kinds 1, 7, 14, 21, 22 and 24 get the objects below,
     * and any other kind, including 17, 26 and 27, gets an empty HashSet.
     */
    public MultiRoleAdapter(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.delegate = new AccessibilityProviderBridge(this);
                break;
            case 17:
            case 26:
            case 27:
            default:
                this.delegate = new HashSet();
                break;
            case 22:
                // Kind 22 creates the SelectionListener that correctReedSolomon casts delegate to.
                this.delegate = new SelectionListener(GaloisField.smallField, 25);
                break;
            case 21:
                // Kind 21 creates the DataUrlCodec that the default branch of createModelLoader
                // expects.
                this.delegate = new DataUrlCodec(22);
                break;
            case 14:
                TimeUnit.MINUTES.getClass();
                ConnectionPoolCore connectionPool = new ConnectionPoolCore(BackgroundTaskRunner.shared);
                this.delegate = connectionPool;
                break;
            case 7:
                // Kind 7 holds a counter that starts at zero.
                this.delegate = new AtomicInteger(0);
                break;
            case 24:
                this.delegate = new ArrayDeque();
                break;
        }
    }

    /**
     * Leaves delegate null, so something such as registerBreadcrumbHandler must set it before any
     * method that casts it runs.
     */
    public MultiRoleAdapter(int i, boolean ignored) {
        this.kind = i;
    }

    /**
     * General-purpose constructor: the caller must pair obj with a kind whose methods expect that
     * type, for example an AppBarLayout with kind 4 or a Constructor with any kind except 15.
     */
    public MultiRoleAdapter(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    public MultiRoleAdapter(RemoteObjectWrapper objectWrapper) {
        this.kind = 11;
        ArgChecks.checkNotNull(objectWrapper);
        this.delegate = objectWrapper;
    }

    public MultiRoleAdapter(ContentInfo contentInfo) {
        this.kind = 17;
        // getClass throws NullPointerException on a null argument, so a kind 17 instance never
        // holds a null ContentInfo.
        contentInfo.getClass();
        this.delegate = (ContentInfo) contentInfo;
    }

    /**
     * The ContentInfo accessors assume kind 17 and read straight through to the platform object.
     */
    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.delegate).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.delegate;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 17:
                // Only kind 17 has a custom form, wrapping the platform object's own text in
                // ContentInfoCompat{...}; every other kind falls back to Object's class@hash form.
                return "ContentInfoCompat{" + ((ContentInfo) delegate) + "}";
            default:
                return super.toString();
        }
    }

    // uncaught exception handler
    public void uncaughtException(com.google.firebase.crashlytics.internal.settings.a settingsProvider, Thread thread, Throwable throwable) {
        // Locking on the delegate means uncaught exceptions from different threads are handled one
        // at a time.
        com.google.firebase.crashlytics.internal.common.a controller = (com.google.firebase.crashlytics.internal.common.a) this.delegate;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            ThreadGuard.check();
            // The time is captured before queuing, so the task carries when the exception happened
            // rather than when the worker reaches it.
            long currentTimeMillis = System.currentTimeMillis();
            SerialExecutor2 serialExecutor2 = controller.e.worker;
            UncaughtExceptionTask task = new UncaughtExceptionTask(controller, currentTimeMillis, throwable, thread, settingsProvider);
            ResultTask resultTask;
            // Appending under the executor lock keeps tasks strictly chained: each new task
            // continues the previous tail, and that new tail is what this thread then waits on.
            synchronized (serialExecutor2.lock) {
                resultTask = serialExecutor2.tail = serialExecutor2.tail.continueWithTask(serialExecutor2.delegate, new TaskContinuation(task, 3));
            }
            try {
                // Blocks the crashing thread until the queued task finishes; a timeout or any
                // other failure is logged and swallowed, so the handler still returns.
                TaskAwaiter.await(resultTask);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    // menu callbacks
    @Override
    public void onCloseMenu(MenuBuilder menuBuilder) {
        // A menu close goes to the ActionMenuView's own builder callback when one is set; when
        // none is set, the event is dropped.
        MenuCallback menuCallback = ((ActionMenuView) this.delegate).mMenuBuilderCallback;
        if (menuCallback != null) {
            menuCallback.onCloseMenu(menuBuilder);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        ActionItemClickListener itemClickListener = ((ActionMenuView) this.delegate).mOnMenuItemClickListener;
        boolean z = false;
        if (itemClickListener != null) {
            Toolbar toolbar = (Toolbar) ((InterpolatorValue) itemClickListener).value;
            // Menu host providers see the item first, and only if none of them handles it does the
            // toolbar listener get it through the window callback with feature id 0; the method
            // returns true only when one of them handled it.
            if (toolbar.mMenuHostHelper.onMenuItemSelected(menuItem)) {
                z = true;
            } else {
                ToolbarItemClickListener toolbarListener = toolbar.mOnMenuItemClickListener;
                if (toolbarListener != null && ((ProviderWrapper) toolbarListener).delegate.windowCallback.onMenuItemSelected(0, menuItem)) {
                    z = true;
                }
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    // edge effect pull distance (static compat helpers)
    public static float getDistanceCompat(EdgeEffect edgeEffect) {
        // Stretch distance exists only from API 31, so earlier platforms report 0, meaning no
        // stretch.
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    /**
     * On API 31 and later the platform returns how much of the pull it consumed; earlier, onPull
     * applies the full delta, so f itself is returned, and a pull of 0.2 reports 0.2.
     */
    public static float setPullDistanceCompat(EdgeEffect edgeEffect, float f, float f2) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, f, f2);
        }
        EdgeEffectApi21.onPull(edgeEffect, f, f2);
        return f;
    }

    // Retrofit Callback
    @Override
    public void onFailure(Call call, Throwable throwable) {
        ((DirectionResultListener) this.delegate).onRouteError(throwable);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Retrofit's body() is null for a non-2xx response, and that null reaches
        // onDirectionsResult unchanged.
        DirectionResultListener handler = (DirectionResultListener) this.delegate;
        Direction direction = (Direction) response.body();
        new com.google.gson.Gson().toJson(response.body());
        handler.onDirectionsResult(direction);
    }

    /**
     * Every accessibility action is reported as not handled.
     */
    public boolean onTransact(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    // item view listener; only selection is handled
    @Override
    public void onItemBind(GenericSimpleListItemView item) {
        // Nothing to do for this event.
    }

    @Override
    public void onItemHold(GenericSimpleListItemView item) {
        // Nothing to do for this event.
    }

    @Override
    public void onItemRecycle(GenericSimpleListItemView item) {
        // Nothing to do for this event.
    }

    /**
     * Kind 12 passes the tapped container to the choose-container fragment; every other kind
     * treats the item as a depot row of the check-in fragment.
     */
    @Override
    public void onItemSelected(GenericSimpleListItemView item) {
        switch (kind) {
            case 12:
                ((com.valvazo.android.ui.features.keymanagement.list.ChooseKeyContainerFragment) delegate)
                        .onKeyContainerSelected(((CheckInTargetContainerItemView) item).getKeyContainer());
                break;
            default:
                KeyCheckInFragment keyCheckInFragment = (KeyCheckInFragment) delegate;
                String id = ((CheckInTargetDepotItemView) item).getKeyDepot().getId();
                // Choosing a depot clears any chosen container, so at most one of the two
                // selections is set.
                keyCheckInFragment.selectedContainerId = null;
                keyCheckInFragment.selectedDepotId = id;
                ListAdapter recyclerListAdapter = keyCheckInFragment.depotListAdapter;
                recyclerListAdapter.getClass();
                // Each row is copied into a new DepotItem with its selected flag recomputed, so
                // only the row whose id equals the chosen id is true and any earlier choice is
                // cleared.
                ArrayList arrayList = new ArrayList();
                Iterable iterable = recyclerListAdapter.getCurrentList();
                iterable.getClass();
                for (DepotItem depotItem : (Iterable<DepotItem>) iterable) {
                    arrayList.add(new DepotItem(depotItem.id, depotItem.label, depotItem.details, depotItem.id.equals(id)));
                }
                MultiFunction comparator = new MultiFunction(1);
                CollectionSorter.sortWith(arrayList, new ComparatorWrapper(comparator, 1));
                recyclerListAdapter.submitList(arrayList);
                // The activity then opens the key management list with the new depot, a null
                // container and the fragment's key ring.
                ActivityCallbacks activityCallbacks = keyCheckInFragment.activityCallbacks;
                String depotId = keyCheckInFragment.selectedDepotId;
                String containerId = keyCheckInFragment.selectedContainerId;
                String keyRingId = keyCheckInFragment.keyRingId;
                ((MainActivity) activityCallbacks).openKeyManagementList(depotId, containerId, keyRingId);
                break;
        }
    }

    @Override
    public void onItemClick(GenericSimpleListItemView item) {
        // Nothing to do for this event.
    }

    private final void onContainerItemHold(GenericSimpleListItemView item) {
    }

    private final void onDepotItemHold(GenericSimpleListItemView item) {
    }

    private final void onContainerItemBind(GenericSimpleListItemView item) {
    }

    private final void onDepotItemBind(GenericSimpleListItemView item) {
    }

    private final void onContainerItemRecycle(GenericSimpleListItemView item) {
    }

    private final void onDepotItemRecycle(GenericSimpleListItemView item) {
    }

    private final void onContainerItemClick(GenericSimpleListItemView item) {
    }

    private final void onDepotItemClick(GenericSimpleListItemView item) {
    }

    // page state callbacks, unused here
    @Override
    public void onStateChanged(int i) {
    }

    // window insets listener
    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        // Kind 4 records the insets on an AppBarLayout; any other kind pads through an
        // InsetPaddingHelper. Both branches return the insets unchanged to the caller.
        switch (kind) {
            case 4:
                AppBarLayout appBarLayout = (AppBarLayout) delegate;
                // Insets count only when the bar fits system windows, otherwise null is stored; if
                // the value equals the last one, nothing is redrawn or laid out again.
                InsetsSnapshot appliedInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
                if (!Objects.equals(appBarLayout.lastInsets, appliedInsets)) {
                    appBarLayout.lastInsets = appliedInsets;
                    // The bar needs to draw only when it has a status bar foreground and a top
                    // inset above zero, so in every other case setWillNotDraw lets it skip
                    // drawing.
                    appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            default:
                InsetPaddingHelper insetHelper = (InsetPaddingHelper) delegate;
                // Only the left, top and right insets reach the helper; the bottom inset is not
                // copied before applyInsets runs.
                insetHelper.insetLeft = insets.getInsetLeft();
                insetHelper.insetTop = insets.getInsetTop();
                insetHelper.insetRight = insets.getInsetRight();
                insetHelper.applyInsets();
                return insets;
        }
    }

    // analytics event to breadcrumb bridge
    @Override
    public void registerBreadcrumbHandler(ValueHolder handler) {
        // Replaces delegate with the handler, so whatever the instance held before is dropped;
        // saveString depends on this call having run.
        this.delegate = handler;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public void saveString(Bundle bundle, String eventName) {
        ValueHolder valueHolder = (ValueHolder) this.delegate;
        // Until a handler is registered, every event is dropped without logging.
        if (valueHolder != null) {
            try {
                // The breadcrumb is the $A$: prefix followed by the JSON text, whose name key
                // holds the event name and whose parameters key holds the bundle entries.
                String breadcrumb = "$A$:" + bundleToJson(bundle, eventName);
                CrashReportCore core = valueHolder.core;
                core.getClass();
                // The timestamp is the time in milliseconds since the core's start time, and the
                // write is submitted to the disk writer instead of being done on the calling
                // thread.
                long elapsed = System.currentTimeMillis() - core.startTime;
                core.workers.diskWriter.submit(new LogWriteTask(core, elapsed, breadcrumb, 0));
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * Copies every bundle entry into a nested parameters object; a value that JSONObject.put
     * rejects, such as a non-finite number, throws JSONException, which saveString logs instead of
     * passing on.
     */
    public static String bundleToJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    // list adapter range notifications and Glide factories
    public void notifyRangeInserted(int start, int count) {
        ((ListAdapter) this.delegate).notifyItemRangeInserted(start, count);
    }

    public void notifyRangeRemoved(int start, int count) {
        ((ListAdapter) this.delegate).notifyItemRangeRemoved(start, count);
    }

    /**
     * Ignores kind and delegate; every call builds a new AssetFetcher for the given path.
     */
    @Override
    public ResourceFetcher createFetcher(AssetManager assetManager, String path) {
        return new AssetFetcher(assetManager, path, 1);
    }

    @Override
    public ResourceLoader createModelLoader(ResourcePool pool) {
        // Kind 6 needs an AssetManager delegate and passes this adapter along to the loader; any
        // other kind expects the DataUrlCodec created for kind 21.
        switch (kind) {
            case 6:
                return new AssetLoader(0, (AssetManager) delegate, this);
            default:
                return new MultiSourceModelLoader((DataUrlCodec) delegate, 1);
        }
    }

    @Override
    public Object createEngine() {
        // The delegate must provide a disk cache provider and a job pool, and both are handed to a
        // new instance on each call.
        JobFactoryState jobFactory = (JobFactoryState) delegate;
        return new com.bumptech.glide.load.engine.a((CacheProvider) jobFactory.diskCacheProvider, (ResourcePool) jobFactory.jobPool);
    }

    /**
     * With interleave 0, all dataCount + ecCount bytes are read; with 1 or 2, only the even or odd
     * positions are read, which halves the count. For example, dataCount 10, ecCount 6 and
     * interleave 2 give a total of 16 and a step of 2, so indices 1, 3 and so on up to 15 fill
     * codewords 0 to 7, and 3 error-correction codewords are passed.
     */
    public void correctReedSolomon(byte[] bytes, int offset, int dataCount, int ecCount, int interleave) throws ChecksumException {
        int total = ecCount + dataCount;
        int step = interleave == 0 ? 1 : 2;
        int[] codewords = new int[total / step];
        int index = 0;
        while (index < total) {
            if (interleave == 0 || index % 2 == interleave - 1) {
                codewords[index / step] = bytes[index + offset] & 0xFF;
            }
            index++;
        }
        // Only data positions are written back, through the same index mapping, so the
        // error-correction bytes in the array keep their original values.
        try {
            ((SelectionListener) this.delegate).decode(codewords, ecCount / step);
            for (int dataIndex = 0; dataIndex < dataCount; dataIndex++) {
                if (interleave == 0 || dataIndex % 2 == interleave - 1) {
                    bytes[dataIndex + offset] = (byte) codewords[dataIndex / step];
                }
            }
        } catch (ReedSolomonException e) {
            // Every decoding failure is reported as the shared checksum exception, so callers see
            // one error type for uncorrectable input.
            throw ChecksumException.getChecksumInstance();
        }
    }

    /**
     * Both lookups return null, so no node is provided for any virtual view id.
     */
    public AccessibilityNodeInfoCompat getNullFragment(int i) {
        return null;
    }

    public AccessibilityNodeInfoCompat getNullFragmentAlt(int i) {
        return null;
    }

    @Override
    public Object createInstance() {
        Object result = null;
        switch (this.kind) {
            // Kind 15 builds an EnumMap keyed by the first type argument, so EnumMap<Color,
            // String> gives new EnumMap(Color.class); a raw type or a non-class argument goes to
            // failWithType.
            case 15: {
                Type type = (Type) this.delegate;
                if (type instanceof ParameterizedType) {
                    Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (elementType instanceof Class) {
                        result = new EnumMap((Class) elementType);
                    } else {
                        FailureHelper.failWithType(type, "Invalid EnumMap type: ");
                    }
                } else {
                    FailureHelper.failWithType(type, "Invalid EnumMap type: ");
                }
                return result;
            }
            default: {
                // Any other kind treats delegate as a no-argument constructor and invokes it on
                // every call, so each result is a new object.
                Constructor constructor = (Constructor) this.delegate;
                try {
                    result = constructor.newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionDescriber.describeConstructor(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The exception thrown inside the constructor is unwrapped, so the reported
                    // cause is the constructor's own failure rather than the reflection wrapper.
                    Failures.raise("Failed to invoke constructor '" + ReflectionDescriber.describeConstructor(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    RecordSupport recordSupport = ReflectionDescriber.recordSupport;
                    Failures.raise("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e);
                }
                return result;
            }
        }
    }

    @Override
    public TaskResult then(Object obj) {
        // Runs once settings are available; with null settings, cached reports are not sent and an
        // already completed task is returned.
        AppSettingsData settings = (AppSettingsData) obj;
        ResultSink resultSink = (ResultSink) this.delegate;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return ViewModelScopes.completed(null);
        }
        com.google.firebase.crashlytics.internal.common.a controller = (com.google.firebase.crashlytics.internal.common.a) resultSink.controller;
        ReportFileFilter filter = com.google.firebase.crashlytics.internal.common.a.r;
        // Both branches complete with a null result, so the returned task does not tell the caller
        // whether reports were sent.
        controller.f();
        controller.m.sendReports(controller.e.worker, null);
        controller.q.trySetResult(null);
        return ViewModelScopes.completed(null);
    }

    @Override
    public void onSignal(int i) {
    }

    /**
     * Collects the delegate's flow through a wrapping collector; the suspension marker is passed
     * through unchanged, and any other outcome is reported as Unit.
     */
    @Override
    public Object collect(ValueCollector collector, Continuation continuation) {
        Object collect = ((KeyRingLocationsState) this.delegate).collect(new androidx.datastore.core.e(collector), continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    @Override
    public void onProgress(int i, float f) {
    }
}
