/*
 * Abstract step that turns a TaskCallback2 into a TraceComponent.
 */
package unnamed;

public abstract class Translator {
    public abstract TraceComponent translate(TaskCallback2 callback);
}
