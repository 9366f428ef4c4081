/*
 * Two callbacks that carry the affected TreeItem, one for opening an item and one for picking it;
 * both must accept a null item.
 */
package unnamed;

/**
 * Hears which item of a tree navigation sheet the user opened or picked; null stands for the top
 * level.
 */
public interface SelectionListener {
    void onItemOpened(TreeItem item);

    void onItemSelected(TreeItem item);
}
