package unnamed;

/**
 * A test on one MenuEntry. Implementations return true when the item matches.
 */
public interface ItemFilter {
    boolean matches(MenuEntry item);
}
