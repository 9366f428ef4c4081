/*
 * A plain mutable holder with no checks; the one-argument constructor sets only the name, leaving
 * id and iconName null and hasChildren false.
 */
package unnamed;

/**
 * An entry of the tree navigation: the label shown for it in the path and in the list, with the
 * id of what it stands for, its icon, and whether it has entries below it.
 */
public class TreeItem {

    public String name;
    public String id;
    public String iconName;
    public boolean hasChildren;

    public TreeItem() {
    }

    public TreeItem(String name) {
        this.name = name;
    }
}
