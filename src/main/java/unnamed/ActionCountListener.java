package unnamed;

/**
 * The screen an action counter reports its count changes to.
 */
public interface ActionCountListener {
}
