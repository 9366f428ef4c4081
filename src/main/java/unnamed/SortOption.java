/*
 * Immutable pairing, one per entry of the sort choice; sorting uses only sortMethod, and the label
 * is just the text shown.
 */
package unnamed;

import com.valvazo.android.model.entities.Message;

/**
 * One entry of the message list's sort choice: the sort method and the label shown for it.
 */
public final class SortOption {
    public final Message.SortMethod sortMethod;
    public final String label;

    public SortOption(Message.SortMethod sortMethod, String label) {
        this.sortMethod = sortMethod;
        this.label = label;
    }
}
