/*
 * An empty final subclass of BaseHelper that adds no members of its own.
 */
package unnamed;

public final class ParcelableBase extends BaseHelper {
}
