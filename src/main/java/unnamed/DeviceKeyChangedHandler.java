/*
 * An rx Action1 subscriber whose constructor-fixed kind decides what an incoming bus event does.
 * For kind 9 it casts the event to DeviceKeyChangedEvent and writes its key into the component's
 * deviceKey field, which later work then reads.
 */
package unnamed;

import com.valvazo.android.services.gta.components.DeviceComponent.DeviceComponent;
import com.valvazo.android.services.support.event.events.DeviceKeyChangedEvent;

import rx.functions.Action1;

/**
 * Bus handler of DeviceComponent chosen by kind (9: the device key changed, so later pings carry
 * the new key).
 */
public final class DeviceKeyChangedHandler implements Action1<Object> {

    private final DeviceComponent component;
    private final int kind;

    public DeviceKeyChangedHandler(DeviceComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public void call(Object event) {
        switch (kind) {
            case 9:
                // Unchecked cast: a kind-9 handler that receives any other event type throws
                // ClassCastException.
                component.deviceKey = ((DeviceKeyChangedEvent) event).deviceKey;
                break;
            // Every kind other than 9 ignores the event.
            default:
                break;
        }
    }
}
