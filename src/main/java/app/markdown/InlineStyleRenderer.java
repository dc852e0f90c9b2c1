/*
 * Applies block and inline styling spans for HTML elements, with the kind set at construction
 * choosing blockquote, list, strikethrough or underline handling. Most kinds render the element's
 * children and then set one span over the element's start-to-end range. The list kind differs. It
 * renders each child separately and gives a list-item span to each child whose name matches the
 * item tag. Before each of those spans is created, it writes the item type and either a running
 * number or the nesting depth into the shared RenderBuilder props.
 */
package app.markdown;

import props.RenderBuilder;

import app.core.RenderVisitor;

import spans.ListSpanFactory;
import spans.RenderState;
import spans.NodeHandler;
import spans.NodeWriter;

import coreprops.SpanProps;

import html.BaseRenderer;
import html.MarkdownNode;
import html.ElementNode;

import android.text.style.UnderlineSpan;

import strikethrough.StrikethroughNode;

import com.google.android.gms.internal.mlkit_vision_common.C_2;

import io.noties.markwon.core.CoreProps$ListItemType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import nodes.BlockQuoteNode;
import nodes.OrderedListNode;

public final class InlineStyleRenderer extends BaseRenderer {
    /**
     * 0 is blockquote, 1 is ordered or bullet lists, 2 is strikethrough, and any other value is
     * underline.
     */
    public final int kind;

    public InlineStyleRenderer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void render(RenderVisitor renderVisitor, C_2 context, ElementNode elementNode) {
        switch (this.kind) {
            case 0: {
                // Children are rendered first; the blockquote span is set only when a handler for
                // BlockQuoteNode is registered.
                if (elementNode.isBlock()) {
                    BaseRenderer.visitChildren(renderVisitor, context, elementNode.asBlock());
                }
                RenderState renderState = (RenderState) renderVisitor.state;
                NodeHandler handler = renderState.spanFactories.get(BlockQuoteNode.class);
                if (handler != null) {
                    Object span = handler.createSpan(renderState, (RenderBuilder) renderVisitor.props);
                    int end = elementNode.end;
                    NodeWriter.setSpans((NodeWriter) renderVisitor.writer, span, elementNode.start, end);
                }
                return;
            }
            case 1:
                // A non-block element, or a block whose name is neither list name, returns without
                // rendering anything, its children included.
                if (elementNode.isBlock()) {
                    MarkdownNode block = elementNode.asBlock();
                    // ordered is tested first below, so if both names match, the list is treated
                    // as ordered.
                    boolean ordered = "".equals((String) block.name);
                    boolean bullet = "".equals((String) block.name);
                    if (ordered || bullet) {
                        RenderState renderState2 = (RenderState) renderVisitor.state;
                        // A missing handler does not stop the loop: children are still rendered,
                        // only without item spans.
                        NodeHandler handler2 = renderState2.spanFactories.get(OrderedListNode.class);
                        // Nesting depth: number of list ancestors.
                        int level = 0;
                        MarkdownNode markdownNode = block;
                        // Walks every ancestor up to the root, counting those named as lists. A
                        // list directly inside one other list gets level 1; a top-level list gets
                        // 0.
                        while (true) {
                            markdownNode = markdownNode.parent;
                            if (markdownNode == null) {
                                break;
                            }
                            String name = (String) markdownNode.name;
                            if (!"".equals(name) && !"".equals(name)) {
                                continue;
                            }
                            level++;
                        }
                        // A null child list is treated as empty, so the list produces no spans.
                        ArrayList children = block.children;
                        int number = 1;
                        for (Iterator it = (children == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(children))
                                .iterator(); it.hasNext();) {
                            MarkdownNode child = (MarkdownNode) it.next();
                            // Each child is rendered on its own rather than through the block as a
                            // whole.
                            BaseRenderer.visitChildren(renderVisitor, context, child);
                            // Only children named as list items get a span; other children are
                            // rendered but not marked.
                            if (handler2 != null && "".equals((String) child.name)) {
                                ListSpanFactory listSpanFactory = SpanProps.LIST_ITEM_TYPE;
                                RenderBuilder renderBuilder = (RenderBuilder) renderVisitor.props;
                                if (ordered) {
                                    listSpanFactory.set(renderBuilder, CoreProps$ListItemType.ORDERED);
                                    // The number starts at 1 and advances only for marked items.
                                    // Items, then a non-item child, then an item are numbered 1
                                    // and 2.
                                    SpanProps.ORDERED_NUMBER.set(renderBuilder, Integer.valueOf(number));
                                    number++;
                                } else {
                                    listSpanFactory.set(renderBuilder, CoreProps$ListItemType.BULLET);
                                    SpanProps.BULLET_LEVEL.set(renderBuilder, Integer.valueOf(level));
                                }
                                // createSpan reads the type and number or level just written, so
                                // the spans must be created in this loop order.
                                Object span = handler2.createSpan(renderState2, renderBuilder);
                                int end = child.end;
                                NodeWriter.setSpans((NodeWriter) renderVisitor.writer, span, child.start, end);
                            }
                        }
                        return;
                    }
                }
                return;
            case 2: {
                if (elementNode.isBlock()) {
                    BaseRenderer.visitChildren(renderVisitor, context, elementNode.asBlock());
                }
                NodeWriter nodeWriter = (NodeWriter) renderVisitor.writer;
                RenderState renderState3 = (RenderState) renderVisitor.state;
                NodeHandler handler3 = renderState3.spanFactories.get(StrikethroughNode.class);
                // The strikethrough handler is optional; without it span is null.
                Object span = handler3 == null ? null : handler3.createSpan(renderState3, (RenderBuilder) renderVisitor.props);
                int end = elementNode.end;
                NodeWriter.setSpans(nodeWriter, span, elementNode.start, end);
                return;
            }
            default: {
                if (elementNode.isBlock()) {
                    BaseRenderer.visitChildren(renderVisitor, context, elementNode.asBlock());
                }
                NodeWriter nodeWriter = (NodeWriter) renderVisitor.writer;
                // Underline needs no registered handler, so this kind always sets a span.
                UnderlineSpan span = new UnderlineSpan();
                int end = elementNode.end;
                NodeWriter.setSpans(nodeWriter, span, elementNode.start, end);
                return;
            }
        }
    }

    @Override
    public final Collection supportedTags() {
        switch (this.kind) {
            case 0:
                return Collections.singleton("blockquote");
            case 1:
                return Arrays.asList("", "");
            case 2:
                return Arrays.asList("", "del");
            default:
                return Arrays.asList("", "");
        }
    }
}
