/*
 * A plain holder: an id and two lists the caller fills. The list references are final, but their
 * contents are not.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One level of a layered menu: the items of its row and the items shown centred below them.
 */
public final class LayeredMenu {

    public final String id;
    public final ArrayList<LayeredMenuItem> items = new ArrayList<>();
    public final ArrayList<LayeredMenuItem> centerItems = new ArrayList<>();

    public LayeredMenu(String id) {
        this.id = id;
    }
}
