/*
 * An immutable pair of display name and icon text: both fields are final and set only by the
 * constructor.
 */
package unnamed;

/**
 * A kind of work order task offered for picking: its name and the icon font text shown beside it.
 */
public final class WorkOrderTaskType {

    public final String name;
    public final String iconText;

    public WorkOrderTaskType(final String name, final String iconText) {
        this.name = name;
        this.iconText = iconText;
    }
}
