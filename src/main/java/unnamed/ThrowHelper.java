/*
 * Gathers static helpers that build a message and throw, none returning normally, with an instance
 * whose int mode picks its behavior in three callback roles. As a predicate, it keeps material
 * usages whose quantity is above zero. As a component factory, it initializes the data transport
 * runtime and returns a factory for the CCT destination: current for mode 7 and legacy otherwise.
 * As an event consumer, modes 19 and 20 run a background task for unrepeated work order or work
 * offer events, and every other mode logs the event as a throwable.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.Destination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.common.base.Predicate;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.valvazo.android.model.entities.MaterialUsage;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataComponent;
import com.valvazo.android.services.support.event.events.WorkOfferNeedsAcknowledgementEvent;
import com.valvazo.android.services.support.event.events.WorkOrderNeedsAcknowledgementEvent;

import java.io.IOException;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class ThrowHelper
        implements Predicate<Object>, EventConsumer, ComponentFactory<Object>
{
    /**
     * Shared instances for modes 1 to 5, which all reach default branches: apply filters usages,
     * create uses the legacy destination, and onEvent logs with tag um2.
     */
    public static final ThrowHelper
            MODE_1 = new ThrowHelper(1),
            MODE_2 = new ThrowHelper(2),
            MODE_3 = new ThrowHelper(3),
            MODE_4 = new ThrowHelper(4),
            MODE_5 = new ThrowHelper(5);

    public final int mode;

    public ThrowHelper( int mode )
    {
        super();

        this.mode = mode;
    }

    public ThrowHelper( WorkDataComponent _component, int mode )
    {
        super();

        this.mode = mode;
    }



    /** Throws the checked exception wrapped in a RuntimeException. */
    public static void rethrow(final Throwable e)
    {
        // Wrapping lets any throwable, checked or not, leave a method that declares none, with the
        // original kept as the cause.
        throw new RuntimeException(e);
    }

    public static void throwNoSuchElement()
    {
        throw new NoSuchElementException();
    }



    /**
     * @param b symbol that was to be written
     * @param idx index where it was tried to be placed
     */
    public static void throwWriteFailure(final int b ,
                                         final int idx )
            throws ArrayIndexOutOfBoundsException
    {
        // b is cast to char for the message, so 65 and index 4 give "Failed writing A at index 4".
        throw new ArrayIndexOutOfBoundsException(
                "Failed writing " + (char)b + " at index " + idx
        );
    }



    public static void throwIllegalArgument(final Object next, final String msg1)
    {
        // Prefix and value are joined without a separator: "bad: " and 3 give "bad: 3".
        final String
                mesage = new StringBuilder(msg1)
                .append(next)
                .toString();

        throw new IllegalArgumentException(mesage.toString());
    }



    public static void throwIllegalArgumentWithInts (
            final String message,
                        final Object o ,
            int _1st,
                        final Object o2,
            int _2nd
    ) throws IllegalArgumentException
    {
        // Parts are joined in argument order with no separators, so "x", "[", 1, ",", 2 gives
        // "x[1,2".
        final String s = new StringBuilder(message)
                .append(o ).append(_1st)
                .append(o2).append(_2nd)
                .toString();
        throw new IllegalArgumentException(s);
    }



    public static void throwIllegalArgumentWithThreeValues(String _s1,
                                                           Object _o2,
                                                           Object _o3,
                                                           Object _o4)
            throws IllegalArgumentException
    {
        String s = new StringBuilder(_s1)
                .append(_o2)
                .append(_o3)
                .append(_o4)
                .toString();
        throw new IllegalArgumentException(s);
    }



    public static void appendAndThrowIllegalArgument (
            final StringBuilder valueBuilder,
                                final Object value,
                                final Object mode
    ) throws IllegalArgumentException
    {
        // The caller's builder is appended to, so it also holds the full message afterwards.
        final StringBuilder resultBuffer = valueBuilder
                .append(value)
                .append(mode);
        final String message = resultBuffer.toString();

        throw new IllegalArgumentException(message );
    }



    public static void throwRuntimeRemoteException( final RemoteException e )
    {
        throw new RuntimeRemoteException(e);
    }



    public static void throwClassCastException()
    {
        throw new ClassCastException();
    }


    public static void throwIOException(final Object sth,
                                        final String expl)
            throws IOException
    {
        // Checked IOException with the explanation first and the object appended; for example,
        // "bad header: " and 7 give "bad header: 7".
        throw new IOException(
                new StringBuilder(expl)
                        .append(sth)
                        .toString()
        );
    }


    public void onError(Exception e)
    {
    }

    @Override
    public boolean apply( final Object _t )
    {
        // Every mode takes the same path, so any instance filters usages; an input that is not a
        // MaterialUsage fails the cast.
        switch(this.mode) {
            case 1:
            default:
                // Only regard material usages with a quantity greater than zero
                final boolean _is_used =
                        ((MaterialUsage)_t).getQuantity() > 0.0;
                return _is_used;
        }
    }

    @Override
    public Object create( final ComponentContainer _core_record )
    {
        switch(this.mode) {
            // Mode 7 targets the current CCT destination; 8, 2 and all other modes use the legacy
            // one.
            case 7:
                return newTransportFactory(_core_record, CCTDestination.INSTANCE);

            case 8:
                return newTransportFactory(_core_record, CCTDestination.LEGACY_INSTANCE);

            case 2:
            default:
                return newTransportFactory(_core_record, CCTDestination.LEGACY_INSTANCE);
        }
    }


    @Override
    public void onEvent(Object _e)
    {
        WorkOrderNeedsAcknowledgementEvent wo_ev;
        WorkOfferNeedsAcknowledgementEvent wof_ev;
        BackgroundTask task;



        switch(this.mode) {
            case 19:
                wo_ev = (WorkOrderNeedsAcknowledgementEvent)_e;
                // Repeated events are skipped; others run a background task for the event on the
                // io scheduler.
                if (
                        ! wo_ev.repeated
                ) {
                    task = new BackgroundTask(wo_ev, 3);
                    final Observable stream = Observable.fromCallable(task).subscribeOn(Schedulers.io());
                    final Observable empty = Observable.empty();
                    // onErrorResumeNext swaps any failure for an empty stream, so subscribe
                    // without an error handler does not raise the task's error.
                    stream.onErrorResumeNext(empty)
                            .subscribe();
                }
                return;

            case 20:
                wof_ev = (WorkOfferNeedsAcknowledgementEvent)_e;
                if (
                        ! wof_ev.repeated
                ) {
                    task = new BackgroundTask(wof_ev, 4);
                    final Observable stream = Observable.fromCallable(task).subscribeOn(Schedulers.io());
                    final Observable empty = Observable.empty();
                    stream.onErrorResumeNext(empty)
                            .subscribe();
                }
                return;

            case 0:
            default:
                // Any unmatched mode logs the event as a throwable, so an event that is not a
                // Throwable throws ClassCastException here.
                AppLogger.logThrowable( "um2", (Throwable)_e );
                return;
            case 21:
                // Modes 21 to 26 differ from the default only in using the tag "a".
                AppLogger.logThrowable("a", (Throwable)_e );
                return;
            case 22:
                AppLogger.logThrowable("a", (Throwable)_e  );
                return;
            case 23:
                AppLogger.logThrowable("a", (Throwable)_e );
                return;
            case 24:
                AppLogger.logThrowable("a", (Throwable)_e );
                return;
            case 25:
                AppLogger.logThrowable("a", (Throwable)_e );
                return;
            case 26:
                AppLogger.logThrowable("a", (Throwable)_e );
                return;
        }
    }

    /** The transport factory for one destination, as the data transport registrar builds it. */
    private static Object newTransportFactory(final ComponentContainer container, final Destination destination)
    {
        // The runtime is initialized with the container's Context before getInstance, which
        // requires that setup.
        TransportRuntime.initialize(container.get(Context.class));
        return TransportRuntime.getInstance().newFactory(destination);
    }

}
