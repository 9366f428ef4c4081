package unnamed;

import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.CoreProps.ListItemType;

import java.util.Map;

/**
 * One renderer per node kind. Each branch casts the node to its class, so a type paired with the
 * wrong node throws ClassCastException.
 */
public final class NodeRenderer implements ResultCallback {
    public final int type;

    public NodeRenderer(int index) {
        this.type = index;
    }

    @Override
    public final void onResult(ViewModelFactoryProvider provider, MarkdownNode markdownNode) {
        switch (this.type) {
            case 0: {
                ThematicBreakNode thematicBreak = (ThematicBreakNode) markdownNode;
                provider.ensureNewLine();
                // start is taken before any output, so the node's spans cover exactly the text it
                // added.
                int start = provider.length();
                ((TextBuilder) provider.builder).append('\u00A0');
                provider.setSpansForNodeOptional(thematicBreak, start);
                provider.blockEnd(thematicBreak);
                break;
            }
            case 1: {
                HeadingNode heading = (HeadingNode) markdownNode;
                provider.ensureNewLine();
                int start = provider.length();
                provider.visitChildren(heading);
                // The prop is set after the children are visited, so this node's value, not a
                // child's, is in the shared store when its spans are made.
                RenderProp headingLevel = BoolConverter.headingLevel;
                ((Store) provider.renderProps).set(headingLevel, heading.level);
                provider.setSpansForNodeOptional(heading, start);
                provider.blockEnd(heading);
                break;
            }
            case 2:
                ((TextBuilder) provider.builder).append(' ');
                break;
            case 3:
                provider.ensureNewLine();
                break;
            case 4: {
                MarkdownNode paragraph = (ParagraphNode) markdownNode;
                // A paragraph counts as tight when its grandparent (paragraph, then item, then
                // list) is a tight list. Tight paragraphs skip both the leading newline and the
                // block end.
                boolean inTightList = false;
                MarkdownNode parent = (BlockNode) paragraph.parent;
                if (parent != null) {
                    BlockNode grandParent = (BlockNode) parent.parent;
                    if (grandParent instanceof ListBlockNode) {
                        inTightList = ((ListBlockNode) grandParent).tight;
                    }
                }
                if (!inTightList) {
                    provider.ensureNewLine();
                }
                int start = provider.length();
                provider.visitChildren(paragraph);
                RenderProp tightListProp = BoolConverter.paragraphIsInTightList;
                ((Store) provider.renderProps).set(tightListProp, inTightList);
                provider.setSpansForNodeOptional(paragraph, start);
                if (!inTightList) {
                    provider.blockEnd(paragraph);
                }
                break;
            }
            case 5: {
                LinkNode link = (LinkNode) markdownNode;
                int start = provider.length();
                provider.visitChildren(link);
                String destination = link.destination;
                RenderProp linkDestination = BoolConverter.linkDestination;
                ((Store) provider.renderProps).set(linkDestination, destination);
                provider.setSpansForNodeOptional(link, start);
                break;
            }
            case 6: {
                StrongEmphasisNode strongEmphasis = (StrongEmphasisNode) markdownNode;
                int start = provider.length();
                provider.visitChildren(strongEmphasis);
                provider.setSpansForNodeOptional(strongEmphasis, start);
                break;
            }
            case 7: {
                EmphasisNode emphasis = (EmphasisNode) markdownNode;
                int start = provider.length();
                provider.visitChildren(emphasis);
                provider.setSpansForNodeOptional(emphasis, start);
                break;
            }
            case 8: {
                BlockQuoteNode blockQuote = (BlockQuoteNode) markdownNode;
                provider.ensureNewLine();
                int start = provider.length();
                provider.visitChildren(blockQuote);
                provider.setSpansForNodeOptional(blockQuote, start);
                provider.blockEnd(blockQuote);
                break;
            }
            case 9: {
                CodeNode code = (CodeNode) markdownNode;
                // start is taken before the leading no-break space, so the code span also covers
                // the padding on both sides.
                int start = provider.length();
                TextBuilder builder = (TextBuilder) provider.builder;
                builder.text.append('\u00A0').append(code.literal);
                builder.append('\u00A0');
                provider.setSpansForNodeOptional(code, start);
                break;
            }
            case 10: {
                FencedCodeBlockNode fencedCodeBlock = (FencedCodeBlockNode) markdownNode;
                CodeBlockSupport.visitCodeBlock(provider, fencedCodeBlock.info, fencedCodeBlock.literal, fencedCodeBlock);
                break;
            }
            case 11: {
                IndentedCodeBlockNode indentedCodeBlock = (IndentedCodeBlockNode) markdownNode;
                CodeBlockSupport.visitCodeBlock(provider, null, indentedCodeBlock.literal, indentedCodeBlock);
                break;
            }
            case 12: {
                TextBuilder builder = (TextBuilder) provider.builder;
                ImageNode image = (ImageNode) markdownNode;
                RenderConfiguration configuration = (RenderConfiguration) provider.configuration;
                SpanFactory factory = (SpanFactory) ((Map) ((SpanFactoryRegistry) configuration.spansFactory).factories).get(ImageNode.class);
                // With no image span factory registered, only the alt text is written, without
                // spans.
                if (factory == null) {
                    provider.visitChildren(image);
                } else {
                    int start = provider.length();
                    provider.visitChildren(image);
                    // Empty alt text still needs a character under the image spans.
                    if (start == provider.length()) {
                        // object replacement character so the image spans have text to cover
                        builder.append('\uFFFC');
                    }
                    boolean isLink = image.parent instanceof LinkNode;
                    String destination = image.destination;
                    Store props = (Store) provider.renderProps;
                    props.set(Logger.destination, destination);
                    props.set(Logger.replacementTextIsLink, isLink);
                    // The size is cleared so a value stored for an earlier image is not reused.
                    props.set(Logger.imageSize, null);
                    Object spans = factory.getSpans(configuration, props);
                    StringBuilder text = builder.text;
                    int length = text.length();
                    int length2 = text.length();
                    // Spans are applied only to a non-empty range with a non-negative start.
                    if (length > start && start >= 0 && length <= length2) {
                        TextBuilder.setSpans(builder, spans, start, length);
                    }
                }
                break;
            }
            case 13: {
                MarkdownNode listItem = (ListItemNode) markdownNode;
                RenderProp listItemType = BoolConverter.listItemType;
                int start = provider.length();
                Store props = (Store) provider.renderProps;
                provider.visitChildren(listItem);
                BlockNode parent = (BlockNode) listItem.parent;
                if (parent instanceof OrderedListNode) {
                    OrderedListNode orderedList = (OrderedListNode) parent;
                    // The item takes the list's current number, then bumps it on the node. A list
                    // starting at 3 numbers its items 3, 4, 5, and rendering the same tree again
                    // keeps counting.
                    int number = orderedList.startNumber;
                    props.set(listItemType, CoreProps.ListItemType.ORDERED);
                    props.set(BoolConverter.orderedListItemNumber, number);
                    orderedList.startNumber++;
                } else {
                    props.set(listItemType, CoreProps.ListItemType.BULLET);
                    RenderProp bulletLevel = BoolConverter.bulletListItemLevel;
                    // nesting level: number of enclosing list items
                    int level = 0;
                    // The count starts at the parent list, so a top-level bullet is level 0 and a
                    // bullet inside one item is level 1.
                    for (MarkdownNode ancestor = (BlockNode) listItem.parent; ancestor != null; ancestor = ancestor.getParent()) {
                        if (ancestor instanceof ListItemNode) {
                            level++;
                        }
                    }
                    props.set(bulletLevel, level);
                }
                provider.setSpansForNodeOptional(listItem, start);
                // Newlines go only between items. Nothing is added after the last one.
                if (listItem.next != null) {
                    provider.ensureNewLine();
                }
                break;
            }
            case 14: {
                provider.ensureNewLine();
                int start = provider.length();
                provider.visitChildren(markdownNode);
                provider.setSpansForNodeOptional(markdownNode, start);
                provider.blockEnd(markdownNode);
                break;
            }
            default:
                provider.ensureNewLine();
                break;
        }
    }
}
