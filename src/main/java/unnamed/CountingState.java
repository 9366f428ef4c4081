/*
 * CommonMark list block parser that can mark its list as loose after a blank line. Every line
 * continues the block at the current index. A blank line starts a count of the following non-blank
 * lines, and a list item that arrives when exactly one such line has passed sets the list to
 * non-tight.
 */
package unnamed;

import org.commonmark.node.Block;
import org.commonmark.node.ListBlock;
import org.commonmark.node.ListItem;
import org.commonmark.parser.block.AbstractBlockParser;
import org.commonmark.parser.block.BlockContinue;
import org.commonmark.parser.block.ParserState;

/**
 * Counts events after a start event and switches the wrapped state off when a
 * completed state arrives exactly one event after that start.
 */
public final class CountingState extends AbstractBlockParser {

    public final ListBlock state;
    public int count;
    public boolean pending;

    public CountingState(ListBlock newState) {
        state = newState;
    }

    @Override
    public final Block getBlock() {
        return state;
    }

    @Override
    public final boolean isContainer() {
        return true;
    }

    @Override
    public final BlockContinue tryContinue(ParserState event) {
        // A blank line restarts the count, so a blank line followed by a new item line gives count
        // 1 by the time canContain sees that item.
        if (event.isBlank()) {
            pending = true;
            count = 0;
        } else if (pending) {
            count++;
        }
        return BlockContinue.atIndex(event.getIndex());
    }

    @Override
    public final boolean canContain(Block state) {
        if (state instanceof ListItem) {
            if (pending && count == 1) {
                this.state.setTight(false);
                // Clearing pending means one blank line can loosen the list at most once.
                pending = false;
            }
            return true;
        }
        return false;
    }
}
