/*
 * On release, closes the session of the component owned by the source AppMeasurementImpl, then
 * calls validate on that same component.
 */
package unnamed;

public abstract class SessionStopTask extends FactoryBase {
    public SessionStopTask(AppMeasurementImpl appMeasurement) {
        super(appMeasurement);
    }

    @Override
    public final void release() {
        MeasurementComponent component = ((AppMeasurementImpl) this.source).component;
        AppMeasurementImpl.closeSession(component);
        component.validate();
    }
}
