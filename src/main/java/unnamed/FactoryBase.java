/*
 * Holds one shared source object whose type depends on the constructor: a queue capped at 20
 * items, an AppMeasurementImpl, or any object the caller supplies. Methods cast source to whatever
 * type they need. Subclasses supply typed reads and writes against a target object at a long
 * offset.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayDeque;

public abstract class FactoryBase implements ComponentBuilder2, MeasurementServices {

    public final Object source;

    public FactoryBase() {
        // The capacity of 20 matches the limit that enqueue enforces.
        this.source = new ArrayDeque(20);
    }

    @Override
    public MeasurementLog getLog() {
        // throw null raises NullPointerException, so this accessor returns a value only through a
        // subclass override.
        throw null;
    }
    @Override
    public MeasurementWorker getWorker() {
        throw null;
    }
    @Override
    public ValueProvider2 getValueProvider() {
        throw null;
    }
    public void enqueue(PageContent item) {
        // Once 20 items are queued, further items are dropped without notice.
        if(((ArrayDeque) this.source).size() < 20) {
            ((ArrayDeque) this.source).offer(item);
        }
    }
    @Override
    public SourceLoader createChannel(HtmlTextRenderer accessibilityDelegate) {
        return new MultiSourceModelLoader((FileDecoder)source, 2);
    }
    public FactoryBase(AppMeasurementImpl appMeasurementImpl) {
        ArgumentChecks.checkNotNull(appMeasurementImpl);
        this.source = appMeasurementImpl;
    }
    /**
     * Works only when source came from the AppMeasurementImpl constructor, otherwise the cast
     * throws ClassCastException; the worker is disconnected before it is released.
     */
    public void release() {
        MeasurementWorker worker = ((AppMeasurementImpl) this.source).worker;
        AppMeasurementImpl.disconnect(worker);

        worker.release();
    }

    @Override
    public Context zzaY() {
        throw null;
    }
    @Override
    public MeasurementClock zzaZ() {
        throw null;
    }

    public abstract void putByte(Object target, long offset, byte value);

    public FactoryBase(Object obj) {
        this.source = obj;
    }

    public abstract boolean getBoolean(Object target, long offset);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract float getFloat(Object target, long offset);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract double getDouble(Object target, long offset);

    public abstract void putDouble(Object target, long offset, double value);
}
