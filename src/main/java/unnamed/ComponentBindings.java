package unnamed;

/** Marker for the holders of a component's provider and callback bindings. */
public interface ComponentBindings {
}
