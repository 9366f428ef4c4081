/*
 * Mutable holder for one raw ArrayList field that callers access directly.
 */
package unnamed;

import java.util.ArrayList;

public final class Buffer3 {

    public ArrayList items;
}
