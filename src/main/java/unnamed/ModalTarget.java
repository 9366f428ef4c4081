/*
 * Parses CommonMark blocks in one of two roles picked by mode. In mode 0 the parser is the
 * Document root: a container that accepts any child block and continues on every line. In any
 * other mode it yields a ThematicBreak that never continues past its own line. addLine stores
 * nothing, so neither role keeps any text.
 */
package unnamed;

import org.commonmark.node.Block;
import org.commonmark.node.Document;
import org.commonmark.node.ThematicBreak;
import org.commonmark.parser.block.AbstractBlockParser;
import org.commonmark.parser.block.BlockContinue;
import org.commonmark.parser.block.ParserState;

public final class ModalTarget extends AbstractBlockParser {
    public final int mode;
    public final Block delegate;

    public ModalTarget(int i) {
        this.mode = i;
        // Mode 1 builds a ThematicBreak and every other value builds a Document; getBlock splits
        // on 0 instead and casts to match.
        switch (i) {
            case 1:
                this.delegate = new ThematicBreak();
                return;
            default:
                this.delegate = new Document();
                return;
        }
    }

    private final void appendText(CharSequence text) {
    }

    @Override
    public void addLine(CharSequence text) {
        int currentMode = this.mode;
    }

    @Override
    public final BlockContinue tryContinue(ParserState state) {
        if (this.mode != 0) {
            // A null BlockContinue is CommonMark's "none", so the break closes after the line that
            // opened it.
            return null;
        }
        // Continuing at the current index consumes nothing, so the document stays open for every
        // line.
        return BlockContinue.atIndex(state.getIndex());
    }

    @Override
    public final Block getBlock() {
        int currentMode = this.mode;
        Block node = this.delegate;
        switch (currentMode) {
            case 0:
                return (Document) node;
            default:
                return (ThematicBreak) node;
        }
    }

    @Override
    public boolean isContainer() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                // The base parser is not a container, so a break can hold no children.
                return super.isContainer();
        }
    }

    @Override
    public boolean canContain(Block node) {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return super.canContain(node);
        }
    }
}
