/*
 * When inflateView runs, empties the container, asks a remote map delegate over Binder to create
 * its view from the inflater, parent and saved state captured at construction, and adds the
 * returned view to the container. The delegate is reached as a MapDelegateProxy through the
 * delegate field of delegate.state. StrictMode is relaxed only around the transaction, and a
 * RemoteException goes to ThrowHelper with no view added.
 */
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class MapViewCreator implements MapViewLifecycle {
    public final WorkFlowManager delegate;
    public final FrameLayout container;
    public final LayoutInflater inflater;
    public final ViewGroup parent;
    public final Bundle savedState;

    public MapViewCreator(WorkFlowManager delegate, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        this.delegate = delegate;
        this.container = container;
        this.inflater = inflater;
        this.parent = parent;
        this.savedState = savedState;
    }

    @Override
    public final int getStateCode() {
        return 2;
    }

    @Override
    public final void inflateView() {
        // Emptied before the call, so a failure leaves the container without any view.
        container.removeAllViews();
        LifecycleHolder delegate = (LifecycleHolder) this.delegate.state;
        LayoutInflater layoutInflater = this.inflater;
        ViewGroup viewGroup = this.parent;
        Bundle bundle = this.savedState;
        delegate.getClass();
        IObjectWrapper wrapper;
        try {
            Bundle savedInstanceState = new Bundle();
            // bundle and a fresh Bundle go through RxJavaHooks.G before the call and in swapped
            // order after it.
            RxJavaHooks.G(bundle, savedInstanceState);
            StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
            // Only this thread's policy is relaxed, and the finally block restores the old policy
            // even if the transaction throws.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(oldPolicy).permitAll().build());
            try {
                MapDelegateProxy proxy = (MapDelegateProxy) delegate.delegate;
                IObjectWrapper inflaterWrapper = ObjectWrapper.wrap(layoutInflater);
                IObjectWrapper parentWrapper = ObjectWrapper.wrap(viewGroup);
                Parcel args = proxy.obtainParcel();
                // Arguments are written in a fixed order: inflater, parent, then saved state.
                com.google.android.gms.internal.maps.zzc.zzg(args, inflaterWrapper);
                com.google.android.gms.internal.maps.zzc.zzg(args, parentWrapper);
                com.google.android.gms.internal.maps.zzc.zze(args, savedInstanceState);
                Parcel result = proxy.transactAndReadReply(args, 4);
                wrapper = IObjectWrapper.Stub.asInterface(result.readStrongBinder());
                // The reply parcel is recycled once the binder has been read from it.
                result.recycle();
            } finally {
                StrictMode.setThreadPolicy(oldPolicy);
            }
            RxJavaHooks.G(savedInstanceState, bundle);
        } catch (RemoteException remoteException) {
            ThrowHelper.throwRuntimeRemoteException(remoteException);
            return;
        }
        container.addView((View) ObjectWrapper.unwrap(wrapper));
    }
}
