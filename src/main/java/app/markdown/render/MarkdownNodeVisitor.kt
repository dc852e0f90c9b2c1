/*
 * Renders one kind of markdown node per instance, chosen by kind. Kinds 0 and 1 send fenced and
 * indented code blocks to MarkdownRenderPlugin.renderInlineCode, 2 handles list items and 3
 * paragraphs, and any other value treats the node as Text. The list-item and paragraph branches
 * follow one pattern: note the output length, visit the children, write values into the renderer's
 * shared RenderProps, then call setSpansForNode from the noted start, so the props must be set
 * before that call. The text branch reads the plugin's linkSpecs to add link spans over URLs found
 * in the literal.
 */
package app.markdown.render

import app.core.Renderer
import app.markdown.core.CardStyles
import app.markdown.core.RenderConfig
import app.markdown.core.SpannableBuilder
import app.markdown.nodes.Block
import app.markdown.nodes.FencedCodeBlock
import app.markdown.nodes.IndentedCodeBlock
import app.markdown.nodes.Link
import app.markdown.nodes.ListBlock
import app.markdown.nodes.ListItem
import app.markdown.nodes.OrderedList
import app.markdown.nodes.Paragraph
import app.markdown.nodes.Text
import app.markdown.props.RenderProps
import app.markdown.style.NodeProps
import app.tree.Node
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.text.util.Linkify
import io.noties.markwon.core.CoreProps.ListItemType

/**
 * Visitor for code blocks, list items, paragraphs and text nodes, selected by [kind].
 */
class MarkdownNodeVisitor(
    val plugin: MarkdownRenderPlugin,
    val kind: Int,
) : CardStyles {
    override fun visit(renderer: Renderer, node: Node) {
        val inTightList: Int
        when (kind) {
            0 -> {
                val codeBlock = node as FencedCodeBlock
                // Fenced blocks pass their info string, which renderInlineCode stores as the code
                // block info; indented blocks below pass null instead.
                MarkdownRenderPlugin.renderInlineCode(renderer, codeBlock.info, codeBlock.literal, codeBlock)
                return
            }

            1 -> {
                val codeBlock = node as IndentedCodeBlock
                MarkdownRenderPlugin.renderInlineCode(renderer, null, codeBlock.literal, codeBlock)
                return
            }

            2 -> {
                val listItem = node as ListItem
                // The start offset is taken before the children are rendered, so the list item's
                // spans cover all of the item's content.
                val start = renderer.length()
                renderer.visitChildren(listItem)
                val parent = listItem.parent as Block
                val orderedList: OrderedList? = if (parent is OrderedList) parent else null
                val itemType = NodeProps.LIST_ITEM_TYPE
                val props = renderer.renderProps as RenderProps
                if (orderedList != null) {
                    // The item number comes from the list node itself, and advancing startNumber
                    // gives the next sibling item the following number: a list starting at 3
                    // numbers its items 3, 4 and 5 and leaves startNumber at 6, so rendering
                    // changes the node.
                    val number = orderedList.startNumber
                    itemType.set(props, ListItemType.ORDERED)
                    NodeProps.ORDERED_LIST_ITEM_NUMBER.set(props, number)
                    orderedList.startNumber += 1
                } else {
                    itemType.set(props, ListItemType.BULLET)
                    val levelProp = NodeProps.BULLET_LIST_ITEM_LEVEL
                    // nesting level: number of list items among the ancestors
                    var max = 0
                    // The walk starts at the list block rather than the item, so a top-level item
                    // gets level 0 and an item of a list nested inside that item gets 1.
                    var temp: Node? = listItem.parent as Block?
                    while (temp != null) {
                        if (temp is ListItem) {
                            max++
                        }
                        temp = temp.getParent()
                    }
                    levelProp.set(props, max)
                }
                renderer.setSpansForNode(listItem, start)
                // Only an item with a following sibling forces a new line; the last item leaves
                // line handling to whatever renders after the list.
                if (listItem.next != null) {
                    renderer.ensureNewLine()
                    return
                }
                return
            }

            3 -> {
                val paragraph = node as Paragraph
                val parentBlock = paragraph.parent as Block?
                if (parentBlock == null) {
                    inTightList = 0
                } else {
                    // The paragraph counts as tight only when its grandparent is a tight
                    // ListBlock, as for a paragraph directly inside a list item; a missing parent
                    // or any other grandparent gives 0.
                    val grandParent = parentBlock.parent as Block?
                    inTightList = if (grandParent is ListBlock) {
                        if (grandParent.tight) 1 else 0
                    } else {
                        0
                    }
                }
                // Tight-list paragraphs skip both ensureNewLine here and blockEnd below, so no
                // block-start or block-end handling is applied around them.
                if (inTightList == 0) {
                    renderer.ensureNewLine()
                }
                val start = renderer.length()
                renderer.visitChildren(paragraph)
                val tightProp = NodeProps.PARAGRAPH_IS_IN_TIGHT_LIST
                val props = renderer.renderProps as RenderProps
                // The tight flag goes into the shared props before setSpansForNode, so the spans
                // built there can read it.
                tightProp.set(props, inTightList != 0)
                renderer.setSpansForNode(paragraph, start)
                if (inTightList != 0) {
                    return
                }
                renderer.blockEnd(paragraph)
                return
            }

            else -> {

                val textNode = node as Text
                val string = textNode.literal
                val builder = renderer.builder as SpannableBuilder
                val stringBuilder = builder.builder
                // The literal is appended straight to the underlying string builder and gets no
                // spans here; link spans are added afterwards only when linkSpecs has entries.
                stringBuilder.append(string)
                if (plugin.linkSpecs.isNotEmpty()) {
                    // start is where the literal begins in the output: with 10 characters before
                    // it and the 9-character literal "see a.com", the length is 19 and start is
                    // 10.
                    val start = renderer.length() - string.length
                    for (linkSpec in plugin.linkSpecs) {
                        // The Link factory lookup is repeated for each spec; when no Link factory
                        // is registered, every spec is skipped and the text stays plain.
                        val linkFactory = (renderer.configuration as RenderConfig).spansFactory.find(Link::class.java) ?: continue
                        // Linkify runs on a fresh copy of just the literal, so the URLSpan offsets
                        // it finds are relative to the literal and are shifted by start below; in
                        // the example, a URL at 4..9 becomes 14..19 in the output.
                        val spannableStringBuilder = SpannableStringBuilder(string)
                        val type = linkSpec.value
                        // addLinks returns false when nothing matches the spec's mask, and the
                        // span lookup is then skipped.
                        if (Linkify.addLinks(spannableStringBuilder, type)) {
                            val length = spannableStringBuilder.length
                            val spans =
                                spannableStringBuilder.getSpans(0, length, URLSpan::class.java)
                            if (spans != null && spans.isNotEmpty()) {
                                for (span in spans) {
                                    // Each URL is written into the shared render props just before
                                    // the factory is asked for spans, so each set of spans is
                                    // built with its own destination.
                                    val destinationProp = NodeProps.LINK_DESTINATION
                                    val url = span.url
                                    val c2 = renderer.renderProps as RenderProps
                                    destinationProp.set(c2, url)
                                    SpannableBuilder.setSpans(
                                        builder,
                                        linkFactory.getSpans(renderer.configuration as RenderConfig, c2),
                                        spannableStringBuilder.getSpanStart(span) + start,
                                        start + spannableStringBuilder.getSpanEnd(span)
                                    )
                                }
                            }
                        }
                    }
                }
                return
            }
        }
    }
}
