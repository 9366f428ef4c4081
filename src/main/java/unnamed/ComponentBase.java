package unnamed;

/** Base of the components built by the component factories; it holds no state of its own. */
public abstract class ComponentBase {
}
