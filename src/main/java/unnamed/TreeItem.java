package unnamed;

/**
 * An entry of the tree navigation: the label shown for it in the path and in the list.
 */
public class TreeItem {

    public String name;

    public TreeItem(String name) {
        this.name = name;
    }
}
