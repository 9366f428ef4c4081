/*
 * Serves three Google Maps binder callbacks from one class: marker clicks, finish or cancel of a
 * cancelable callback, and map ready. The constructor fixes both the interface descriptor and the
 * branch. handleTransaction reads arguments from the incoming parcel, calls the stored listener,
 * and writes a no-exception header into the reply. For marker clicks it also writes the listener's
 * boolean as an int. Unhandled transaction codes return false and handled ones return true.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class MarkerClickStub extends BinderStub
{
    /**
     * 0 for marker click, 1 for cancelable callback, any other value for map ready; it must match
     * the listener's type or the casts in handleTransaction fail.
     */
    public final int branch;
    public final Object listener;

    public MarkerClickStub(MapTapListener listener)
    {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 1);
        this.branch = 0;
        this.listener = listener;
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply)
    {
        int branch = this.branch;
        Object listener = this.listener;
        switch(branch) {
            case 0: {
                if(code != 1) return false;
                MarkerDelegate marker = BinderHelper.asInterface(data.readStrongBinder());
                com.google.android.gms.internal.maps.zzc.zzd(data);
                boolean result = ((MapTapListener)listener).onMarkerClick(new ClickEventWrapper(marker));
                reply.writeNoException();
                // The boolean result goes into the parcel as the int 1 or 0.
                reply.writeInt(result ? 1 : 0);
                // After break, control reaches the shared return true at the end.
                break;
            }
            case 1: {
                // Code 1 means finish and code 2 means cancel; any other code is left unhandled.
                switch(code) {
                    case 1: {
                        ((CancellationListener)listener).onFinish();
                        reply.writeNoException();
                        break;
                    }
                    case 2: {
                        ((CancellationListener)listener).onCancel();
                        reply.writeNoException();
                        break;
                    }
                    default : {
                        return false;
                    }
                }

                return true;
            }
            default: {
                if(code != 1) return false;
                IBinder binder = data.readStrongBinder();
                GoogleMapDelegateStub delegate;
                // A null binder yields a null delegate, which is still wrapped and passed to
                // onMapReady.
                if(binder == null) {
                    delegate = null;
                } else {
                    // If the binder lives in this process, its local object is reused; otherwise a
                    // proxy is wrapped around the remote binder.
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                    delegate = local instanceof GoogleMapDelegateStub ? (GoogleMapDelegateStub)local : new GoogleMapDelegateStub(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 1);
                }
                com.google.android.gms.internal.maps.zzc.zzd(data);
                ((MapReadyCallback)listener).onMapReady(new KeyRingLocationsState(delegate));
                reply.writeNoException();
                break;
            }
        }

        return true;
    }

    public MarkerClickStub(CancellationListener listener)
    {
        super("com.google.android.gms.maps.internal.ICancelableCallback", 1);
        this.branch = 1;
        this.listener = listener;
    }

    public MarkerClickStub(MapReadyCallback listener)
    {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 1);
        this.branch = 2;
        this.listener = listener;
    }
}
