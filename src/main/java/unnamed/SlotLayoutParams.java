/*
 * Layout params that carry a width and height, the SlotModifier they were built with, and a slot
 * index set after construction.
 */
package unnamed;

public final class SlotLayoutParams extends SizedLayoutParams {
    public final SlotModifier model;
    public int slot;

    public SlotLayoutParams(int width, int height, SlotModifier slotTableModifier) {
        super(width, height);
        this.model = slotTableModifier;
    }
}
