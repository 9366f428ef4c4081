package unnamed;

/** Base of the generated component classes; it holds no state of its own. */
public abstract class BaseComponent {
}
