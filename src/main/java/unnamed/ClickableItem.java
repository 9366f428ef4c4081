/*
 * Marker interface joining ItemBase and ItemHandle into one type without adding members.
 */
package unnamed;

public interface ClickableItem extends ItemBase, ItemHandle {

}
