/*
 * A marker interface that adds nothing to ListenerBase.
 */
package unnamed;

public interface ListenerSource extends ListenerBase {
}
