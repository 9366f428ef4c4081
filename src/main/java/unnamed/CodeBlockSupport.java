/*
 * Renders a Markwon code block node into the visitor's text builder, then attaches the node's
 * spans to the whole range it wrote.
 */
package unnamed;

import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.core.CoreProps;

import org.commonmark.node.Node;

/**
 * Writes a code block: the highlighted code between lines holding a no-break space, with the
 * block's info string in the render props for its spans.
 */
public final class CodeBlockSupport {
    private CodeBlockSupport() {
    }

    public static void visitCodeBlock(MarkwonVisitor visitor, String info, String code, Node node) {
        visitor.blockStart(node);
        // This is the start offset of the block, so the spans cover both no-break-space lines as
        // well as the code.
        int length = visitor.length();
        visitor.builder()
                .append('\u00A0').append('\n')
                .append(visitor.configuration().syntaxHighlight().highlight(info, code));
        // A line break is added only if the highlighted code did not already end with one, so the
        // closing space always sits on its own line.
        visitor.ensureNewLine();
        visitor.builder().append('\u00A0');
        // The info string is set before setSpansForNodeOptional so that the node's span factories
        // can read it.
        visitor.renderProps().set(CoreProps.CODE_BLOCK_INFO, info);
        visitor.setSpansForNodeOptional(node, length);
        visitor.blockEnd(node);
    }
}
