/*
 * Contract for anything that takes and hands back one MenuItemImpl.
 */
package unnamed;

public interface MenuItemHolder {
    void setItemData(androidx.appcompat.view.menu.MenuItemImpl itemData);

    androidx.appcompat.view.menu.MenuItemImpl getItemData();
}
