/*
 * Both fields are final. fragment is typed Object, so whoever reads it must cast it back to the
 * opener's type.
 */
package unnamed;

/**
 * What a dialog reports back to: the screen (or callback) that opened it and which of its
 * actions the report runs.
 */
public final class ActionWrapper {
    public final Object fragment;
    public final int kind;

    public ActionWrapper(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
