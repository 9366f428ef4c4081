/*
 * Runnable that packs a small deferred action into one object. An int type picks the branch in
 * run(), while target, firstArg and secondArg carry that branch's receiver and inputs, cast back
 * to their types when it runs. The branches cover Crashlytics keys and exceptions, view
 * transitions, shared-element callbacks, deviation reason codes, text callbacks, EmojiCompat
 * loading, message handling, and work-order start, acknowledgement and on-location checks. Others
 * save comments and properties. Callers must pair each type with arguments of the types its branch
 * casts to, or run() fails with a ClassCastException.
 */
package unnamed;

import org.parceler.Parcels;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.App;
import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.library.ui.generic_edit_text_view.GenericEditTextView;
import com.valvazo.android.model.entities.NotifiedCloseToOnLocation;
import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderProperty;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocation;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataComponent;
import com.valvazo.android.services.support.BaseManager;
import com.j256.ormlite.dao.Dao;
import androidx.core.app.SharedElementCallback;
import androidx.core.util.Consumer;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.valvazo.android.ui.features.deviation_report.BaseDeviationReportViewModel;
import com.j256.ormlite.dao.DaoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class SpinnerAdapterRunnable implements Runnable {
    /**
     * Selects the branch in run(); negative values and values above 13 all go to the workshift
     * comment branch.
     */
    public final int type;
    public final Object firstArg;
    public final Object secondArg;
    public final Object target;

    public SpinnerAdapterRunnable(FirebaseCrashlytics reporter, Throwable th) {
        this.type = 1;
        // Type 1 always records with an empty metadata map: secondArg holds it, and run() records
        // the throwable without extra keys.
        Map map = Collections.EMPTY_MAP;
        this.target = reporter;
        this.firstArg = th;
        this.secondArg = map;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                FirebaseCrashlytics reporter = (FirebaseCrashlytics) this.target;
                String str = (String) this.firstArg;
                String str2 = (String) this.secondArg;
                // Type 0 sets a Crashlytics custom key named by firstArg to the value in
                // secondArg.
                try {
                    reporter.setCustomKey(str, str2);
                } catch (IllegalArgumentException e) {
                    Context context = App.instance;
                    // Debuggable builds rethrow instead of ignoring the bad key.
                    if (context == null || (context.getApplicationInfo().flags & 2) == 0) {
                        // With no app context the bad key is only logged.
                        Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                    } else {
                        throw e;
                    }
                }
                break;
            case 1:
                FirebaseCrashlytics reporter2 = (FirebaseCrashlytics) this.target;
                Throwable th = (Throwable) this.firstArg;
                // The verbose line is written only when the tag is loggable at level 2, which is
                // verbose.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Persisting non-fatal event", null);
                }
                // Crashlytics itself skips the event while its crash handler is busy or no
                // session is open.
                reporter2.recordException(th);
                break;
            case 2:
                ViewGroup viewGroup = (ViewGroup) this.target;
                View view = (View) this.firstArg;
                Runnable effectInfo = (Runnable) this.secondArg;
                // Null check on the container before use.
                viewGroup.getClass();
                // The container ends the view's transition before the effect is marked complete.
                viewGroup.endViewTransition(view);
                effectInfo.run();
                break;
            case 3:
                // target: the shared element callback of the fragment that the transition ends on.
                SharedElementCallback callback = (SharedElementCallback) this.target;
                Map<String, View> sharedElements = (Map<String, View>) this.firstArg;
                // A null callback does nothing; keys and views are copied in the map's iteration
                // order, so names and views stay paired by position.
                if (callback != null) {
                    callback.onSharedElementEnd(new ArrayList<>(sharedElements.keySet()), new ArrayList<>(sharedElements.values()), null);
                }
                break;
            case 4:
                BaseDeviationReportDialog baseDeviationReportDialog = (BaseDeviationReportDialog) this.target;
                List list = (List) this.firstArg;
                ArrayList arrayList = (ArrayList) this.secondArg;
                // The dialog and fragment branches hand the same two lists to their view model's
                // updateReasonCode.
                BaseDeviationReportViewModel viewModel = baseDeviationReportDialog.getMViewModel();
                viewModel.updateReasonCode(list, arrayList);
                break;
            case 5:
                BaseDeviationReportFragment baseDeviationReportFragment = (BaseDeviationReportFragment) this.target;
                List list2 = (List) this.firstArg;
                ArrayList arrayList2 = (ArrayList) this.secondArg;
                BaseDeviationReportViewModel viewModel2 = baseDeviationReportFragment.getViewModel();
                viewModel2.updateReasonCode(list2, arrayList2);
                break;
            case 6:
                FragmentActivity activity = (FragmentActivity) this.target;
                Consumer<String> listener = (Consumer<String>) this.firstArg;
                GenericEditTextView genericEditTextView = (GenericEditTextView) this.secondArg;
                // The keyboard is hidden before the listener receives the field's current text.
                KeyboardUtils.hideSoftKeyboard(activity);
                listener.accept(genericEditTextView.getText().toString());
                break;
            case 7:
                AppEnvironment appEnvironment = (AppEnvironment) this.target;
                EmojiCompat.InitCallback reflectionFactory = (EmojiCompat.InitCallback) this.firstArg;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.secondArg;
                try {
                    FontRequestEmojiCompatConfig fontConfig = DefaultEmojiCompatConfig.create(appEnvironment.getContext());
                    // A null config means no font provider on this device; the throw is caught
                    // below and reported through the callback.
                    if (fontConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // The executor is set before load starts.
                    fontConfig.setLoadingExecutor(threadPoolExecutor);
                    fontConfig.registerInitCallback(reflectionFactory);
                    // Once loading ends either way the executor is shut down.
                    fontConfig.registerInitCallback(new EmojiCompat.InitCallback() {
                        @Override
                        public void onInitialized() {
                            threadPoolExecutor.shutdown();
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            threadPoolExecutor.shutdown();
                        }
                    });
                    EmojiCompat.init(fontConfig);
                } catch (Throwable th2) {
                    // Any setup failure reaches the caller's callback, and the executor is shut
                    // down here as well.
                    reflectionFactory.onFailed(th2);
                    threadPoolExecutor.shutdown();
                }
                break;
            case 8:
                FirebaseMessagingService service = (FirebaseMessagingService) this.target;
                Intent intent = (Intent) this.firstArg;
                TaskCompletionSource<Void> signal = (TaskCompletionSource<Void>) this.secondArg;
                try {
                    service.handleIntent(intent);
                } finally {
                    signal.setResult(null);
                }
                break;
            case 9:
                MainActivity mainActivity = (MainActivity) this.target;
                WorkOrder workOrder = (WorkOrder) this.firstArg;
                WorkOrderTask workOrderTask = (WorkOrderTask) this.secondArg;
                int i = MainActivity.DEFAULT_FLAG;
                int version = AppSettings.getInstance().getServiceProtocolVersion();
                Responder responderRole = workOrder.getResponderRole();
                // With a responder role and a protocol version above 330, the state update carries
                // the role id; otherwise the plain work-order update is used, so version 330 takes
                // the plain path.
                if (responderRole != null && version > 330) {
                    mainActivity.workDataManager.updateWorkOrderState(workOrder.getId(), "Started", null, responderRole.getId());
                } else {
                    mainActivity.workDataManager.updateWorkOrder(workOrder.getId(), "Started", null);
                }
                // The task update passes its status and executed time with a final true flag, and
                // then that one task is sent as a single-item list.
                mainActivity.workDataManager.updateWorkOrderTask(workOrderTask.getId(), workOrder.getId(), null, workOrderTask.getStatus(), null, workOrderTask.getExecutedTime(), true);
                ArrayList arrayList3 = new ArrayList(1);
                arrayList3.add(workOrderTask);
                mainActivity.workDataManager.sendDataValueScanned(arrayList3);
                break;
            case 10:
                WorkDataComponent workDataComponent = (WorkDataComponent) this.target;
                String str4 = (String) this.firstArg;
                Date date = (Date) this.secondArg;
                // Type 10 queues an acknowledgement change for the work order, with the given time
                // and the localized acknowledged label as its name.
                String string = workDataComponent.context.getString(R.string.GTDOMAIN_ACKNOWLEDGED);
                Dto.AcknowledgementTask acknowledgementTask = new Dto.AcknowledgementTask();
                acknowledgementTask.setWorkOrderId(str4);
                acknowledgementTask.setExecutedTime(date);
                acknowledgementTask.setPresentationName(string);
                workDataComponent.changesManager.storeChangeData(acknowledgementTask, "acknowledge_workorder", true);
                break;
            case 11:
                WorkDataComponent workDataComponent2 = (WorkDataComponent) this.target;
                LatLng latLng = (LatLng) this.firstArg;
                GTALocation gTALocation = (GTALocation) this.secondArg;
                ArrayList arrayList4 = new ArrayList();
                // Collects started orders whose client location lies closer to latLng than
                // onLocationTolerance; orders without a position are skipped.
                for (WorkOrder workOrder2 : (ArrayList<WorkOrder>) workDataComponent2.pendingOrders) {
                    LatLng clientLocationPosition = workOrder2.getClientLocationPosition();
                    if (clientLocationPosition != null && workOrder2.getWorkFlowState().isStarted()) {
                        double dE = ThemeColors.distanceBetween(latLng, clientLocationPosition);
                        workOrder2.getName();
                        if (dE < workDataComponent2.onLocationTolerance) {
                            arrayList4.add(workOrder2);
                        }
                    }
                }
                // When no order is close, nothing is sent, stored or rescheduled.
                if (arrayList4.size() > 0) {
                    Iterator it = arrayList4.iterator();
                    while (it.hasNext()) {
                        WorkOrder workOrder3 = (WorkOrder) it.next();
                        // The distance sent is measured from gTALocation's position, not from
                        // latLng, so it is a separate figure from the one tested.
                        double dE2 = ThemeColors.distanceBetween(gTALocation.getPosition(), workOrder3.getClientLocationPosition());
                        BaseManager baseManager = workDataComponent2.workDataManager;
                        baseManager.getClass();
                        workOrder3.getName();
                        Bundle bundle = new Bundle();
                        bundle.putDouble("extra_distance", dE2);
                        bundle.putParcelable("extra_workorder", Parcels.wrap(workOrder3));
                        // Each nearby order is sent separately, with its distance and the
                        // parcel-wrapped order.
                        baseManager.sendResponse(bundle, "on_close_to_onlocation");
                    }
                    OrmLiteDatabaseHelper ormLiteDatabaseHelperJ = DatabaseProvider.getHelper();
                    // A database error stops recording the remaining notifications.
                    try {
                        Iterator it2 = arrayList4.iterator();
                        while (it2.hasNext()) {
                            NotifiedCloseToOnLocation notifiedCloseToOnLocation = new NotifiedCloseToOnLocation(((WorkOrder) it2.next()).getId());
                            DaoCache daoCache = ormLiteDatabaseHelperJ.daoProvider;
                            Dao dao = daoCache.notifiedCloseToOnLocationDao;
                            // The DAO is created on first use and kept on the DAO cache for later
                            // calls.
                            if (dao == null) {
                                dao = DaoManager.createDao(daoCache.databaseHelper.getConnectionSource(), NotifiedCloseToOnLocation.class);
                                daoCache.notifiedCloseToOnLocationDao = dao;
                            }
                            dao.createOrUpdate(notifiedCloseToOnLocation);
                        }
                    } catch (SQLException e2) {
                        Logger.logError("OrmLiteDatabaseHelper", e2);
                    } catch (java.sql.SQLException e3) {
                        Logger.logError("OrmLiteDatabaseHelper", e3);
                    }
                    // Alarms are refreshed even when storing the notifications failed.
                    workDataComponent2.updateCloseToLocationAlarms();
                }
                break;
            case 12:
                com.valvazo.android.ui.features.workorder.WorkOrderDetailsFragment workOrderDetailsFragment = (com.valvazo.android.ui.features.workorder.WorkOrderDetailsFragment) this.target;
                EditText editText = (EditText) this.secondArg;
                String str5 = (String) this.firstArg;
                String string2 = editText.getText().toString();
                // Blank or whitespace-only text is saved as an empty string, while other text
                // keeps its spaces.
                if (string2.trim().length() < 1) {
                    string2 = "";
                }
                workOrderDetailsFragment.workDataManager.updateWorkOrderWithComment(str5, null, null, string2, null);
                break;
            case 13:
                WorkOrderPropertyFragment workOrderPropertyFragment = (WorkOrderPropertyFragment) this.target;
                EditText editText2 = (EditText) this.firstArg;
                WorkOrderProperty workOrderProperty = (WorkOrderProperty) this.secondArg;
                workOrderPropertyFragment.getClass();
                String string3 = editText2.getText().toString();
                // Same blank-to-empty rule as type 12, then the property is saved.
                if (string3.trim().length() < 1) {
                    string3 = "";
                }
                workOrderPropertyFragment.saveProperty(workOrderProperty, string3);
                break;
            default:
                com.valvazo.android.ui.fragments.WorkshiftDetailsFragment workshiftDetailsFragment = (com.valvazo.android.ui.fragments.WorkshiftDetailsFragment) this.target;
                EditText editText3 = (EditText) this.secondArg;
                String str6 = (String) this.firstArg;
                // Unlike types 12 and 13, the comment is sent as typed, whitespace included, in
                // one bundle with the workshift id.
                String string4 = editText3.getText().toString();
                BaseManager baseManager2 = workshiftDetailsFragment.workshiftManager;
                baseManager2.getClass();
                baseManager2.sendRequest(StringUtils.bundleOf("extra_workshift_id", str6, "extra_comment", string4), "update_workshift");
                break;
        }
    }

    /**
     * Puts the string in firstArg and the edit text in secondArg, the order the type 12 and
     * default branches read them.
     */
    public SpinnerAdapterRunnable(GtaFragment gtaFragment, EditText editText, String str, int i) {
        this.type = i;
        this.target = gtaFragment;
        this.secondArg = editText;
        this.firstArg = str;
    }

    /**
     * General form: target is the receiver, followed by the two arguments in the order run() reads
     * them.
     */
    public SpinnerAdapterRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }
}
