/*
 * This is the Java form of a suspend lambda body: a coroutine calls invoke with its scope and
 * continuation. invoke passes the continuation into requestWorkResources and returns whatever that
 * call returns, either the result itself or the coroutine suspension marker. The coroutine resumes
 * when the request finishes.
 */
package unnamed;

import com.valvazo.android.services.gta.components.GTAMapComponent.GTAMapComponent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that asks the work resource repository for the active shift's work resources;
 * the result reaches the map component through the repository's flow.
 */
public final class WorkResourcesBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final GTAMapComponent component;
    public final int kind;

    public WorkResourcesBlock(GTAMapComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return component.workResourceRepository.requestWorkResources(continuation);
    }
}
