/*
 * Markwon node visitor whose type code picks how one CommonMark node is rendered into the
 * visitor's spannable builder. Most cases follow one pattern: record the current length as start,
 * render the node's text or children, set render props, then call setSpansForNodeOptional so the
 * configured spans cover [start, current length). Block cases add ensureNewLine before and
 * blockEnd after; inline cases do neither.
 */
package unnamed;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.SpannableBuilder;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.image.ImageProps;

import org.commonmark.node.Block;
import org.commonmark.node.BlockQuote;
import org.commonmark.node.Code;
import org.commonmark.node.Emphasis;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.Heading;
import org.commonmark.node.Image;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.Link;
import org.commonmark.node.ListBlock;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.commonmark.node.OrderedList;
import org.commonmark.node.Paragraph;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.ThematicBreak;

public final class NodeRenderer implements MarkwonVisitor.NodeVisitor {
    public final int type;

    public NodeRenderer(int index) {
        this.type = index;
    }

    @Override
    public final void visit(MarkwonVisitor provider, Node markdownNode) {
        switch (this.type) {
            case 0: {
                ThematicBreak thematicBreak = (ThematicBreak) markdownNode;
                provider.ensureNewLine();
                int start = provider.length();
                // A single non-breaking space gives the break's span a character to cover, since
                // the node has no text of its own.
                provider.builder().append('\u00A0');
                provider.setSpansForNodeOptional(thematicBreak, start);
                provider.blockEnd(thematicBreak);
                break;
            }
            case 1: {
                Heading heading = (Heading) markdownNode;
                provider.ensureNewLine();
                int start = provider.length();
                provider.visitChildren(heading);
                // Props are set after the children render and just before the spans are created,
                // so the span factory receives this heading's level.
                provider.renderProps().set(CoreProps.HEADING_LEVEL, heading.getLevel());
                provider.setSpansForNodeOptional(heading, start);
                provider.blockEnd(heading);
                break;
            }
            // Cases 2 and 3 emit only a space or a line break and create no spans.
            case 2:
                provider.builder().append(' ');
                break;
            case 3:
                provider.ensureNewLine();
                break;
            case 4: {
                Node paragraph = (Paragraph) markdownNode;
                boolean inTightList = false;
                // A paragraph counts as tight only when its grandparent is a ListBlock reporting
                // isTight. Any other ancestry, including a missing parent, leaves it loose.
                Node parent = (Block) paragraph.getParent();
                if (parent != null) {
                    Block grandParent = (Block) parent.getParent();
                    if (grandParent instanceof ListBlock) {
                        inTightList = ((ListBlock) grandParent).isTight();
                    }
                }
                // Tight paragraphs skip both the leading newline and blockEnd, so list-item text
                // gets no paragraph spacing.
                if (!inTightList) {
                    provider.ensureNewLine();
                }
                int start = provider.length();
                provider.visitChildren(paragraph);
                provider.renderProps().set(CoreProps.PARAGRAPH_IS_IN_TIGHT_LIST, inTightList);
                provider.setSpansForNodeOptional(paragraph, start);
                if (!inTightList) {
                    provider.blockEnd(paragraph);
                }
                break;
            }
            case 5: {
                Link link = (Link) markdownNode;
                int start = provider.length();
                provider.visitChildren(link);
                String destination = link.getDestination();
                provider.renderProps().set(CoreProps.LINK_DESTINATION, destination);
                provider.setSpansForNodeOptional(link, start);
                break;
            }
            case 6: {
                StrongEmphasis strongEmphasis = (StrongEmphasis) markdownNode;
                int start = provider.length();
                provider.visitChildren(strongEmphasis);
                provider.setSpansForNodeOptional(strongEmphasis, start);
                break;
            }
            case 7: {
                Emphasis emphasis = (Emphasis) markdownNode;
                int start = provider.length();
                provider.visitChildren(emphasis);
                provider.setSpansForNodeOptional(emphasis, start);
                break;
            }
            case 8: {
                BlockQuote blockQuote = (BlockQuote) markdownNode;
                provider.ensureNewLine();
                int start = provider.length();
                provider.visitChildren(blockQuote);
                provider.setSpansForNodeOptional(blockQuote, start);
                provider.blockEnd(blockQuote);
                break;
            }
            case 9: {
                Code code = (Code) markdownNode;
                int start = provider.length();
                SpannableBuilder builder = provider.builder();
                // Inline code is padded with a non-breaking space on each side, inside the span.
                // For example, literal "ab" becomes 4 characters covering start to start + 4.
                builder.append('\u00A0').append(code.getLiteral());
                builder.append('\u00A0');
                provider.setSpansForNodeOptional(code, start);
                break;
            }
            case 10: {
                FencedCodeBlock fencedCodeBlock = (FencedCodeBlock) markdownNode;
                CodeBlockSupport.visitCodeBlock(provider, fencedCodeBlock.getInfo(), fencedCodeBlock.getLiteral(), fencedCodeBlock);
                break;
            }
            case 11: {
                IndentedCodeBlock indentedCodeBlock = (IndentedCodeBlock) markdownNode;
                // Indented blocks have no info string, so null is passed where fenced blocks pass
                // theirs.
                CodeBlockSupport.visitCodeBlock(provider, null, indentedCodeBlock.getLiteral(), indentedCodeBlock);
                break;
            }
            case 12: {
                SpannableBuilder builder = provider.builder();
                Image image = (Image) markdownNode;
                MarkwonConfiguration configuration = provider.configuration();
                SpanFactory factory = configuration.spansFactory().get(Image.class);
                // With no Image span factory registered, the children render as plain text and no
                // spans are set.
                if (factory == null) {
                    provider.visitChildren(image);
                } else {
                    int start = provider.length();
                    provider.visitChildren(image);
                    if (start == provider.length()) {
                        // object replacement character so the image spans have text to cover
                        builder.append('\uFFFC');
                    }
                    boolean isLink = image.getParent() instanceof Link;
                    String destination = image.getDestination();
                    RenderProps props = provider.renderProps();
                    props.set(ImageProps.DESTINATION, destination);
                    props.set(ImageProps.REPLACEMENT_TEXT_IS_LINK, isLink);
                    // IMAGE_SIZE is set to null, so the factory receives no size for this image.
                    props.set(ImageProps.IMAGE_SIZE, null);
                    Object spans = factory.getSpans(configuration, props);
                    int length = builder.length();
                    int length2 = builder.length();
                    // Spans are applied only when [start, length) is non-empty and start is
                    // non-negative. For an image with no child text, the appended placeholder
                    // makes the range one character long.
                    if (length > start && start >= 0 && length <= length2) {
                        SpannableBuilder.setSpans(builder, spans, start, length);
                    }
                }
                break;
            }
            case 13: {
                Node listItem = (ListItem) markdownNode;
                int start = provider.length();
                RenderProps props = provider.renderProps();
                provider.visitChildren(listItem);
                Block parent = (Block) listItem.getParent();
                if (parent instanceof OrderedList) {
                    OrderedList orderedList = (OrderedList) parent;
                    // The list's start number serves as a running counter: each item takes the
                    // current number and increments the list's. A list starting at 3 numbers its
                    // items 3, 4, 5.
                    int number = orderedList.getStartNumber();
                    props.set(CoreProps.LIST_ITEM_TYPE, CoreProps.ListItemType.ORDERED);
                    props.set(CoreProps.ORDERED_LIST_ITEM_NUMBER, number);
                    orderedList.setStartNumber(number + 1);
                } else {
                    props.set(CoreProps.LIST_ITEM_TYPE, CoreProps.ListItemType.BULLET);
                    // nesting level: number of enclosing list items
                    int level = 0;
                    // Counts ListItem ancestors. A top-level item gets level 0; an item nested
                    // inside one other item gets 1.
                    for (Node ancestor = (Block) listItem.getParent(); ancestor != null; ancestor = ancestor.getParent()) {
                        if (ancestor instanceof ListItem) {
                            level++;
                        }
                    }
                    props.set(CoreProps.BULLET_LIST_ITEM_LEVEL, level);
                }
                provider.setSpansForNodeOptional(listItem, start);
                // Only items with a following sibling end with a newline, so the last item adds
                // none.
                if (listItem.getNext() != null) {
                    provider.ensureNewLine();
                }
                break;
            }
            // Generic block rendering for any node given this code: newline, children, spans, then
            // blockEnd.
            case 14: {
                provider.ensureNewLine();
                int start = provider.length();
                provider.visitChildren(markdownNode);
                provider.setSpansForNodeOptional(markdownNode, start);
                provider.blockEnd(markdownNode);
                break;
            }
            // Unrecognised codes only ensure a new line.
            default:
                provider.ensureNewLine();
                break;
        }
    }
}
