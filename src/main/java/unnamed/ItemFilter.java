package unnamed;

/**
 * A test on one menu item. Implementations return true when the item matches.
 */
public interface ItemFilter {
    boolean matches(androidx.appcompat.view.menu.MenuItemImpl item);
}
