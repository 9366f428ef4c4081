/*
 * One object serves many callback interfaces. Each method casts the shared target to the type its
 * role needs and forwards to it, so a call fails with a cast error if the instance was built for
 * another role. The kind field picks a branch where one interface serves two roles, as in
 * onPrepareMenu and toString. Several methods drive a measurement session: resetSession and
 * checkForeground decide whether a session has expired and mark it pending, and beginSession
 * records the new session id and logs the start events.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import androidx.appcompat.view.menu.MenuBuilder;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Result;

public final class CallbackDispatcher2 implements ResultListener, LogSink, MenuCallback, AttachCallback, EventHandler, MessageSink, OnSuccessListener, StatusListener, TaskCallback2, FactoryProvider, MessageFactory, ServiceCallbacks {
    /**
     * Role selector fixed at construction: 14, 16 and 10 come from the dedicated constructors, and
     * any other value from the (Object, int) one.
     */
    public final int kind;
    /**
     * Held as Object because its real type changes with the role, from a Toolbar to an array of
     * MessageFactory.
     */
    public final Object target;

    public CallbackDispatcher2(ResultSink source, ResultHandler handler) {
        this.kind = 14;
        this.target = handler;
        // Registration comes last so the binding, which receives this object, sees kind and target
        // already set.
        source.register(new DispatcherBinding(this, 1));
    }

    @Override
    public void onStatus(int i) {
        ((StatusRelay) this.target).onStatus(i);
    }

    @Override
    public boolean advancePage(View view) {
        ViewPager2 pager = (ViewPager2) view;
        PageScroller scroller = (PageScroller) this.target;
        // The next index is the view's current item plus one. The scroller's pager moves only when
        // its C flag is set, and the method returns true either way.
        int next = pager.getCurrentItem() + 1;
        ViewPager2 targetPager = (ViewPager2) scroller.pagerView;
        if (targetPager.C) {
            targetPager.c(next, true);
        }
        return true;
    }

    @Override
    public void onStop() {
        ((StatusRelay) this.target).onStop();
    }

    public void setDataCollectionEnabled(boolean z) {
        try {
            RemoteProxy proxy = (MeasurementServiceProxy) this.target;
            Parcel data = proxy.obtainData();
            int marker = ParcelUtils.marker;
            // The boolean travels as int 1 or 0, then the parcel goes out under transaction code
            // 18. A RemoteException is passed to CollectionUtil instead of propagating.
            data.writeInt(z ? 1 : 0);
            proxy.sendTransaction(data, 18);
        } catch (RemoteException e) {
            CollectionUtil.handleRemoteException(e);
        }
    }

    public boolean isDebugLoggable() {
        MeasurementLogger logger = ((AppMeasurementImpl) this.target).logger;
        AppMeasurementImpl.ensureLogger(logger);
        // Level 3 is Log.DEBUG, so this is true when debug output is enabled for the logger's tag.
        return Log.isLoggable(logger.getLogTag(), 3);
    }

    @Override
    public void logEvent(String str, String str2, Bundle bundle) {
        boolean empty = TextUtils.isEmpty(str);
        com.google.android.gms.measurement.internal.b measurement = (com.google.android.gms.measurement.internal.b) this.target;
        // Only an empty or null event name is accepted. It is recorded as an "_err" event with
        // origin "auto" and the current wall-clock time, and any other name reaches Checks.fail.
        // The clock getClass call acts only as a null check.
        if (empty) {
            ((AppMeasurementImpl) measurement.c_2).clock.getClass();
            measurement.s("auto", "_err", bundle, true, true, System.currentTimeMillis());
        } else {
            Checks.fail("Unexpected call on client side");
        }
    }

    public void resetSession(long j) {
        MainThreadHandlerBase mainThreadHandlerBase = (MainThreadHandlerBase) this.target;
        mainThreadHandlerBase.verifyThread();
        mainThreadHandlerBase.verifyInitialized();
        AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) mainThreadHandlerBase.owner;
        MeasurementPrefs prefs = appMeasurementImpl.prefs;
        AppMeasurementImpl.ensurePrefs(prefs);
        // When the session at time j has expired, it is flagged pending and the session store is
        // reset.
        if (prefs.isSessionExpired(j)) {
            AppMeasurementImpl.ensurePrefs(prefs);
            prefs.sessionPending.set(true);
            appMeasurementImpl.getSessionStore().reset();
        }
        AppMeasurementImpl.ensurePrefs(prefs);
        prefs.lastActivityTime.set(j);
        // The pending flag may also be left over from an earlier call such as checkForeground, so
        // a session can start here even when j itself expired none.
        if (prefs.sessionPending.get()) {
            beginSession(j);
        }
    }

    @Override
    public void onCanceled() {
        RemoteCallback callback = (RemoteCallback) this.target;
        try {
            RemoteProxy proxy = (RemoteCallbackProxy) callback;
            Parcel data = proxy.obtainData();
            try {
                // Transaction code 2 is sent one-way (flag 1, IBinder.FLAG_ONEWAY) with no reply
                // parcel. The finally block recycles the data parcel even if transact throws, and
                // a RemoteException is dropped.
                proxy.remote.transact(2, data, null, 1);
            } finally {
                data.recycle();
            }
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void onResult(Object obj) {
        // The status value is not read; any result just notifies the held connection.
        InstallationStatus installationStatus = (InstallationStatus) obj;
        ((ConnectionHolder) this.target).connection.notifyResult();
    }

    public void checkForeground() {
        MainThreadHandlerBase mainThreadHandlerBase = (MainThreadHandlerBase) this.target;
        mainThreadHandlerBase.verifyThread();
        AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) mainThreadHandlerBase.owner;
        MeasurementPrefs prefs = appMeasurementImpl.prefs;
        AppMeasurementImpl.ensurePrefs(prefs);
        appMeasurementImpl.clock.getClass();
        // Uses the current wall-clock time, unlike resetSession, which takes its time from the
        // caller.
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            MeasurementPrefs currentPrefs = appMeasurementImpl.prefs;
            AppMeasurementImpl.ensurePrefs(currentPrefs);
            currentPrefs.sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // Importance 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. Only then does a
            // session start at once; otherwise it stays pending for a later resetSession.
            if (runningAppProcessInfo.importance == 100) {
                MeasurementLogger logger = appMeasurementImpl.logger;
                AppMeasurementImpl.ensureLogger(logger);
                logger.infoLog.log("Detected application was in foreground");
                beginSession(System.currentTimeMillis());
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // Every kind returns false, so no menu item is reported as handled.
        switch (this.kind) {
            case 2:
                return false;
            default:
                return false;
        }
    }

    public void logLevelEvent(int i, String str, List list, boolean z, boolean z2) {
        LogChannel channel;
        AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) ((MeasurementComponent) this.target).owner;
        // Shifting i down by one maps levels to channels: i = 1 is trace, 2 is error, 4 is info, 5
        // is warning, and any other value, including 3, is debug. For 2 and 5, z true picks the
        // primary channel; otherwise z2 false picks the secondary one and z2 true the plain one.
        // For example, i = 5, z = false, z2 = true selects warnLog.
        int level = i - 1;
        if (level != 0) {
            if (level != 1) {
                if (level != 3) {
                    if (level != 4) {
                        MeasurementLogger logger = appMeasurementImpl.logger;
                        AppMeasurementImpl.ensureLogger(logger);
                        channel = logger.debugLog;
                    } else if (z) {
                        MeasurementLogger logger = appMeasurementImpl.logger;
                        AppMeasurementImpl.ensureLogger(logger);
                        channel = logger.warnLogPrimary;
                    } else if (!z2) {
                        MeasurementLogger logger = appMeasurementImpl.logger;
                        AppMeasurementImpl.ensureLogger(logger);
                        channel = logger.warnLogSecondary;
                    } else {
                        MeasurementLogger logger = appMeasurementImpl.logger;
                        AppMeasurementImpl.ensureLogger(logger);
                        channel = logger.warnLog;
                    }
                } else {
                    MeasurementLogger logger = appMeasurementImpl.logger;
                    AppMeasurementImpl.ensureLogger(logger);
                    channel = logger.infoLog;
                }
            } else if (z) {
                MeasurementLogger logger = appMeasurementImpl.logger;
                AppMeasurementImpl.ensureLogger(logger);
                channel = logger.errorLogPrimary;
            } else if (!z2) {
                MeasurementLogger logger = appMeasurementImpl.logger;
                AppMeasurementImpl.ensureLogger(logger);
                channel = logger.errorLogSecondary;
            } else {
                MeasurementLogger logger = appMeasurementImpl.logger;
                AppMeasurementImpl.ensureLogger(logger);
                channel = logger.errorLog;
            }
        } else {
            MeasurementLogger logger = appMeasurementImpl.logger;
            AppMeasurementImpl.ensureLogger(logger);
            channel = logger.traceLog;
        }
        // Up to three list items go out with the message. An empty list, or one with four or more
        // items, logs only the message text.
        int size = list.size();
        if (size == 1) {
            channel.logValue(list.get(0), str);
            return;
        }
        if (size == 2) {
            channel.logPair(str, list.get(0), list.get(1));
            return;
        }
        if (size != 3) {
            channel.log(str);
        } else {
            channel.logTriple(str, list.get(0), list.get(1), list.get(2));
        }
    }

    @Override
    public void logMessage(String str, int i, Throwable th, byte[] bArr, Map map) {
        ((com.google.android.gms.measurement.internal.d) this.target).y(str, i, th, bArr, map);
    }

    public void beginSession(long j) {
        MainThreadHandlerBase mainThreadHandlerBase = (MainThreadHandlerBase) this.target;
        mainThreadHandlerBase.verifyThread();
        AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) mainThreadHandlerBase.owner;
        // Nothing is recorded while measurement is disabled, and the pending flag then stays as it
        // was.
        if (appMeasurementImpl.isEnabled()) {
            MeasurementPrefs prefs = appMeasurementImpl.prefs;
            AppMeasurementImpl.ensurePrefs(prefs);
            prefs.lastActivityTime.set(j);
            appMeasurementImpl.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            MeasurementLogger logger = appMeasurementImpl.logger;
            AppMeasurementImpl.ensureLogger(logger);
            logger.infoLog.logValue(elapsedRealtime, "Session started, time");
            // The session id is j in whole seconds, truncated, so j = 5,250 ms gives 5. It is
            // logged as "_sid", stored in prefs and sent with the "_s" event.
            long seconds = j / 1000;
            Long sessionIdValue = seconds;
            com.google.android.gms.measurement.internal.b eventLogger = appMeasurementImpl.eventLogger;
            AppMeasurementImpl.ensureEventLogger(eventLogger);
            eventLogger.y(j, sessionIdValue, "auto", "_sid");
            AppMeasurementImpl.ensurePrefs(prefs);
            prefs.sessionId.set(seconds);
            // Clearing pending here stops resetSession from starting the same session again.
            prefs.sessionPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", seconds);
            AppMeasurementImpl.ensureEventLogger(eventLogger);
            eventLogger.v(j, bundle, "auto", "_s");
            String storedValue = prefs.sessionStringPref.get();
            // The "_ssr" event, carrying the stored string as "_ffr", is sent only when that
            // preference is non-empty.
            if (TextUtils.isEmpty(storedValue)) {
                return;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", storedValue);
            AppMeasurementImpl.ensureEventLogger(eventLogger);
            eventLogger.v(j, bundle2, "auto", "_ssr");
        }
    }

    @Override
    public void onComplete(TaskHandle task) {
        Exception exception = task.getException();
        // An exception takes priority and resumes the continuation with a Result.Failure. Without
        // one, a canceled task cancels the continuation and any other task resumes it with the
        // task result.
        if (exception == null) {
            boolean canceled = ((TaskImpl) task).canceled;
            PendingContinuation continuation = (PendingContinuation) this.target;
            if (canceled) {
                continuation.cancel(null);
                return;
            }
            int i = Result.c;
            continuation.resumeWith(task.getResult());
            return;
        }
        PendingContinuation continuation2 = (PendingContinuation) this.target;
        int i2 = Result.c;
        continuation2.resumeWith(new Result.Failure(exception));
    }

    @Override
    public void onSuccess(Object obj) {
        // The success value is ignored, and the target's onCanceled runs in its place.
        Void unused = (Void) obj;
        ((TaskCallback2) this.target).onCanceled();
    }

    @Override
    public void onAttached() {
        ((CollectionItem) this.target).handleAttached();
    }

    @Override
    public void onPrepareMenu(MenuBuilder menu) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 2 targets a Toolbar. Its menu providers prepare the menu unless the presenter
            // at toolbar.c.E exists and k() returns true. After that, the toolbar's own c0
            // dispatcher, when set, gets the same menu.
            case 2:
                Toolbar toolbar = (Toolbar) obj;
                androidx.appcompat.widget.b presenter = toolbar.c.E;
                if (presenter == null || !presenter.k()) {
                    for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.R.providers) {
                        ((MenuProviderAdapter) entry).provider.prepareMenu(menu);
                    }
                }
                CallbackDispatcher2 callbackDispatcher2 = toolbar.c0;
                if (callbackDispatcher2 != null) {
                    callbackDispatcher2.onPrepareMenu(menu);
                    break;
                }
                break;
            default:
                // Other kinds close panel 108 if the bar's menu is showing. Otherwise panel 108 is
                // opened only when onPreparePanel for panel 0 accepts the menu.
                PanelCallbackHolder holder = (PanelCallbackHolder) obj;
                boolean menuShowing = holder.barWrapper.barView.isMenuShowing();
                Window.Callback callback = holder.windowCallback;
                if (menuShowing) {
                    callback.onPanelClosed(108, menu);
                    break;
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu);
                    break;
                }
                break;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // Kind 0 adds the held fragment to the default text; every other kind uses
                // Object.toString alone.
                return super.toString() + "{fragment=" + ((HostFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public boolean isFactorySupported(Class cls) {
        // The target must be an array of at least two MessageFactory entries, and only the first
        // two are asked, in order.
        for (int i = 0; i < 2; i++) {
            if (((MessageFactory[]) this.target)[i].isFactorySupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RawMessageInfo getFactory(Class cls) {
        for (int i = 0; i < 2; i++) {
            MessageFactory factory = ((MessageFactory[]) this.target)[i];
            // The first factory that supports the type wins, so array order decides when both do.
            // When neither does, the error is reported and, if reporting returns, null comes back.
            if (factory.isFactorySupported(cls)) {
                return factory.getFactory(cls);
            }
        }
        ErrorReporter.reportError("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    public CallbackDispatcher2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public CallbackDispatcher2(MeasurementScope scope, AppMeasurementImpl appMeasurementImpl) {
        this.kind = 16;
        this.target = appMeasurementImpl;
    }

    public CallbackDispatcher2() {
        this.kind = 10;
        Object marker = SparseDefaults.marker;
        // Kind 10 owns a fresh SparseIntArray as its target instead of one passed in.
        this.target = new SparseIntArray();
    }
}
