package unnamed;

/**
 * Binds one MenuEntry to its holder through a setter and getter pair.
 */
public interface MenuItemHolder {
    void setItemData(MenuEntry itemData);

    MenuEntry getItemData();
}
