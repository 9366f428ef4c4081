package unnamed;

import java.util.ArrayList;

public final class ListHolder {
    /**
     * Starts empty. The list's contents can change, but the field always refers to the same list.
     */
    public final ArrayList items = new ArrayList();
}
