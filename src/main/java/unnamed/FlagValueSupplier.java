/*
 * One class that fills several callback roles, with instances told apart by the int kind passed to
 * the constructor. resolveFlag switches on kind to read one configuration flag from a flags holder
 * and return it boxed. accept fetches the device's last location over a binder and completes a
 * task with it. The remaining callbacks are small fixed behaviours that ignore kind.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.internal.location.zzee;
import com.google.android.gms.location.LastLocationRequest;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.util.List;

public final class FlagValueSupplier implements ClientCall, ComponentCreator, ResultHandler, TaskContinuation, FlagSupplier, ValueSupplier, Resolver {

    public static final FlagValueSupplier FLAG_1 = new FlagValueSupplier(1);
    public static final FlagValueSupplier FLAG_2 = new FlagValueSupplier(2);
    public static final FlagValueSupplier FLAG_3 = new FlagValueSupplier(3);
    public static final FlagValueSupplier FLAG_4 = new FlagValueSupplier(4);
    public static final FlagValueSupplier FLAG_5 = new FlagValueSupplier(5);
    public static final FlagValueSupplier FLAG_6 = new FlagValueSupplier(6);
    public static final FlagValueSupplier FLAG_7 = new FlagValueSupplier(7);

    public static final FlagValueSupplier FLAG_8 = new FlagValueSupplier(8);
    public static final FlagValueSupplier FLAG_9 = new FlagValueSupplier(9);
    public static final FlagValueSupplier FLAG_10 = new FlagValueSupplier(10);
    public static final FlagValueSupplier FLAG_11 = new FlagValueSupplier(11);
    public static final FlagValueSupplier FLAG_12 = new FlagValueSupplier(12);
    public static final FlagValueSupplier FLAG_13 = new FlagValueSupplier(13);
    public static final FlagValueSupplier FLAG_14 = new FlagValueSupplier(14);
    public static final FlagValueSupplier FLAG_15 = new FlagValueSupplier(15);

    public static final FlagValueSupplier FLAG_16 = new FlagValueSupplier(16);
    public static final FlagValueSupplier FLAG_17 = new FlagValueSupplier(17);
    public static final FlagValueSupplier FLAG_18 = new FlagValueSupplier(18);
    public static final FlagValueSupplier FLAG_19 = new FlagValueSupplier(19);
    public static final FlagValueSupplier FLAG_20 = new FlagValueSupplier(20);
    public static final FlagValueSupplier FLAG_21 = new FlagValueSupplier(21);
    public static final FlagValueSupplier FLAG_22 = new FlagValueSupplier(22);
    public static final FlagValueSupplier FLAG_23 = new FlagValueSupplier(23);

    public static final FlagValueSupplier FLAG_25 = new FlagValueSupplier(25);
    public static final FlagValueSupplier FLAG_26 = new FlagValueSupplier(26);
    public static final FlagValueSupplier FLAG_27 = new FlagValueSupplier(27);
    public static final FlagValueSupplier FLAG_28 = new FlagValueSupplier(28);
    public static final FlagValueSupplier FLAG_29 = new FlagValueSupplier(29);

    /**
     * Used only by resolveFlag to choose which flag to read.
     */
    public final int kind;

    public FlagValueSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * The client must be a LocationClientImpl and the completion a TaskResultSource; other types
     * throw ClassCastException.
     */
    @Override
    public void accept(final Object client, final Object completion) {
        final TaskResultSource callback = (TaskResultSource) completion;
        final LocationClientImpl locationClient = (LocationClientImpl) client;
        // Both feature-gated paths write this same request; the fallback path sends no request at
        // all.
        final LastLocationRequest request = new LastLocationRequest(Long.MAX_VALUE, 0, false, null);
        // Pick the newest last-location call the connected service supports
        if (locationClient.hasFeature(LocationFeatures.LAST_LOCATION_CALLBACK)) {
            // The features are checked newest first, so a service that supports both uses the
            // callback path.
            final BinderProxy service = (LocationServiceProxy) locationClient.getService();
            final LastLocationCallback listener = new LastLocationCallback(callback);
            final zzee callbackHolder = new zzee(4, null, listener, null, null);
            final Parcel data = service.obtainData();
            ParcelHelper.writeTyped(data, request);
            ParcelHelper.writeTyped(data, callbackHolder);
            // The call returns as soon as the parcel is sent; the location arrives later through
            // the listener, which completes the callback.
            service.transact(data, 90);
        } else if (locationClient.hasFeature(LocationFeatures.LAST_LOCATION_REQUEST)) {
            final BinderProxy service = (LocationServiceProxy) locationClient.getService();
            final LastLocationCallback listener = new LastLocationCallback(callback);
            final Parcel data = service.obtainData();
            ParcelHelper.writeTyped(data, request);
            data.writeStrongBinder(listener);
            service.transact(data, 82);
        } else {
            final BinderProxy service = (LocationServiceProxy) locationClient.getService();
            // The fallback path waits for the reply, reads the Location from it, recycles the
            // reply parcel and then completes the callback in the same call.
            final Parcel data = service.transactForReply(service.obtainData(), 7);
            final Location result = (Location) ParcelHelper.readTyped(data, Location.CREATOR);
            data.recycle();
            callback.setResult(result);
        }
    }

    /**
     * Component creation is handed wholly to AnalyticsConnectorRegistrar.zza with the given
     * lookup.
     */
    @Override
    public Object create(final ComponentLookup lookup) {
        return AnalyticsConnectorRegistrar.zza(lookup);
    }

    /**
     * Only checks the result: a value of another type throws ClassCastException, and null throws
     * NullPointerException at getClass.
     */
    @Override
    public void onResult(final Object result) {
        final ResultPayload that = (ResultPayload) result;
        that.getClass();
    }

    /**
     * Ignores the task and always continues with null.
     */
    @Override
    public Object then(final PendingTask task) {
        return null;
    }

    /**
     * Each case reads FlagRegistry.FLAGS and gets its flags holder before reading a value; the
     * getClass calls throw NullPointerException when the holder gives null.
     */
    @Override
    public Object resolveFlag() {
        // Kinds with no case of their own, such as 1, 2, 7, 8 and 29, fall through to the default
        // branch.
        switch (kind) {
            case 3: {
                ((DialogFlags) DialogFlagsHolder.INSTANCE.delegate.get()).getClass();
                final boolean booleanValue = (Boolean) DialogFlags.DIALOG_WORK.getValue();
                // Unboxing throws if the flag holds null; otherwise a new Boolean object is
                // returned rather than Boolean.TRUE or Boolean.FALSE.
                return new Boolean(booleanValue);
            } case 4: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                final Long value = (Long) SessionFlags.FULL_DISCONNECT_TIMEOUT.getValue();
                // Makes a null flag value fail here instead of reaching the caller; the String
                // cases have no such check and may return null.
                value.getClass();
                return value;
            } case 5: {
                final List flags = FlagRegistry.FLAGS;
                ((ConnectivityFlags) ConnectivityFlagsHolder.INSTANCE.delegate.get()).getClass();
                final Boolean value = (Boolean) ConnectivityFlags.USE_CONNECTIVITY_MANAGER.getValue();
                value.getClass();
                return value;
            } case 6: {
                final List flags = FlagRegistry.FLAGS;
                ((AlarmFlags) AlarmFlagsHolder.INSTANCE.delegate.get()).getClass();
                final Boolean value = (Boolean) AlarmFlags.USE_EXACT_ALARMS.getValue();
                value.getClass();
                return value;
            } case 9: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                return (String) SessionFlags.CLIENT_PARAMETERS.getValue();
            } case 10: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                final Long value = (Long) SessionFlags.CONNECT_CHECK_AND_SEND_SLEEP.getValue();
                value.getClass();
                return value;
            } case 11: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                final Long value = (Long) SessionFlags.CONNECT_CHECK_AND_SEND_TIMEOUT.getValue();
                value.getClass();
                return value;
            } case 12: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                // The long flag is narrowed to int by keeping its low 32 bits, so 4294967297 (2^32
                // + 1) becomes 1; cases 23 and 26 narrow the same way.
                return (int) ((Long) SessionFlags.FETCHING_THD.getValue()).longValue();
            } case 13: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                final Long value = (Long) SessionFlags.MANUAL_RECONNECT_TIMEOUT.getValue();
                value.getClass();
                return value;
            } case 14: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                final Long value = (Long) SessionFlags.BLUETOOTH_TIMEOUT.getValue();
                value.getClass();
                return value;
            } case 15: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                final Long value = (Long) SessionFlags.INTERNAL_CONNECTION_TIMEOUT.getValue();
                value.getClass();
                return value;
            } case 16: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                final Long value = (Long) SessionFlags.SLEEP_AFTER_CPU_STATE_IDLE.getValue();
                value.getClass();
                return value;
            } case 17: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                final Long value = (Long) SessionFlags.KEEPALIVE_TIMEOUT.getValue();
                value.getClass();
                return value;
            } case 18: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                final Long value = (Long) SessionFlags.SEND_START_NOTIFICATION_SLEEP.getValue();
                value.getClass();
                return value;
            } case 19: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                final Long value = (Long) SessionFlags.FULL_DISCONNECT_SLEEP.getValue();
                value.getClass();
                return value;
            } case 20: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                final Long value = (Long) SessionFlags.UDP_TIMEOUT.getValue();
                value.getClass();
                return value;
            } case 21: {
                final List flags = FlagRegistry.FLAGS;
                OutlineFlagsHolder.INSTANCE.get().getClass();
                return (String) OutlineFlags.API_BASE_URL.getValue();
            } case 22: {
                final List flags = FlagRegistry.FLAGS;
                OutlineFlagsHolder.INSTANCE.get().getClass();
                final Long value = (Long) OutlineFlags.FETCH_TIMEOUT.getValue();
                value.getClass();
                return value;
            } case 23: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                return (int) ((Long) SessionFlags.FETCHING_ATTEMPTS.getValue()).longValue();
            } case 25: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                final Long value = (Long) SessionFlags.RECONNECT_SLEEP.getValue();
                value.getClass();
                return value;
            } case 26: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                return (int) ((Long) SessionFlags.PACKET_HANDLER_ATTEMPTS.getValue()).longValue();
            } case 27: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                return (String) SessionFlags.CLIENT_PULL_TYPE.getValue();
            } case 28: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                return (String) SessionFlags.CLIENT_PARAMETERS_LOCATION.getValue();
            } default: {
                final List flags = FlagRegistry.FLAGS;
                SessionFlagsHolder.INSTANCE.get().getClass();
                return (String) SessionFlags.AGENT_IDENTIFIER_LOCATION.getValue();
            }
        }
    }
}
