/*
 * Wires markdown rendering into the host. configureSpansFactory registers a CoreSpanFactory for
 * each node type, configureVisitor registers the visitor that renders each node type, and
 * configureTheme copies the constructor's text size, soft-break flag and color into the theme. The
 * visitors built here receive this plugin, so the text visitor reads linkSpecs at render time.
 * Before text is set, beforeSetText measures the measured-text spans and attaches the view to the
 * text. renderInlineCode is the shared layout for both kinds of code block.
 */
package app.markdown.render

import androidx.compose.ui.graphics.Color
import app.core.Renderer
import app.markdown.core.ActionButton
import app.markdown.core.BlockVisitor
import app.markdown.core.SpannableBuilder
import app.markdown.factory.CoreSpanFactory
import app.markdown.nodes.Block
import app.markdown.nodes.BlockQuote
import app.markdown.nodes.BulletList
import app.markdown.nodes.Code
import app.markdown.nodes.Emphasis
import app.markdown.nodes.FencedCodeBlock
import app.markdown.nodes.HardLineBreak
import app.markdown.nodes.Heading
import app.markdown.nodes.Image
import app.markdown.nodes.IndentedCodeBlock
import app.markdown.nodes.Link
import app.markdown.nodes.ListItem
import app.markdown.nodes.OrderedList
import app.markdown.nodes.Paragraph
import app.markdown.nodes.SoftLineBreak
import app.markdown.nodes.StrongEmphasis
import app.markdown.nodes.Text
import app.markdown.nodes.ThematicBreak
import app.markdown.props.RenderProps
import app.markdown.registry.NodeRegistry
import app.markdown.spans.MeasuredTextSpan
import app.markdown.spans.TextViewSpan
import app.markdown.style.NodeProps
import app.markdown.style.ThemeBuilder
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import androidx.compose.ui.graphics.E_2
import app.plugin.PluginOption

/**
 * Plugin that registers the span factories and node visitors, passes the text size,
 * text color and soft-break setting to the theme and prepares the text view.
 */
class MarkdownRenderPlugin(textSize: Int, textColor: Int, softBreaks: Boolean) : ActionButton() {

    val textSize: Int = textSize
    val textColor: Int = textColor
    val softBreaks: Boolean = softBreaks

    /**
     * This list stays empty unless it is filled elsewhere; while it is empty, Text nodes get no
     * autolinking. Each entry's value is passed to Linkify as its link mask.
     */
    val linkSpecs: MutableList<PluginOption> = ArrayList(0)

    override fun configureSpansFactory(registry: NodeRegistry) {
        // One factory instance serves both fenced and indented blocks, so both kinds of code block
        // get spans from the same factory.
        val codeBlockFactory = CoreSpanFactory(1)
        registry.setFactory(StrongEmphasis::class.java, CoreSpanFactory(7))
        registry.setFactory(Emphasis::class.java, CoreSpanFactory(3))
        registry.setFactory(BlockQuote::class.java, CoreSpanFactory(0))
        registry.setFactory(Code::class.java, CoreSpanFactory(2))
        registry.setFactory(FencedCodeBlock::class.java, codeBlockFactory)
        registry.setFactory(IndentedCodeBlock::class.java, codeBlockFactory)
        registry.setFactory(ListItem::class.java, CoreSpanFactory(6))
        registry.setFactory(Heading::class.java, CoreSpanFactory(4))
        registry.setFactory(Link::class.java, CoreSpanFactory(5))
        registry.setFactory(ThematicBreak::class.java, CoreSpanFactory(8))
    }

    override fun configureTheme(props: ThemeBuilder) {
        // Text size and soft breaks are always copied; the color is copied only when it is set.
        props.textSize = this.textSize
        props.softBreaks = this.softBreaks
        // an unspecified color leaves the theme's color untouched
        if (this.textColor != E_2.B(Color.Unspecified)) {
            props.textColor = this.textColor
        }
    }

    override fun configureVisitor(visitors: NodeRegistry) {
        // Text, fenced, indented, list item and paragraph nodes share MarkdownNodeVisitor, told
        // apart by kind, and kind 4 for Text lands in its else branch. Both list types use an
        // equal BlockVisitor(1).
        visitors.addVisitor(Text::class.java, MarkdownNodeVisitor(this, 4))
        visitors.addVisitor(StrongEmphasis::class.java, NodeVisitors.STRONG_EMPHASIS)
        visitors.addVisitor(Emphasis::class.java, NodeVisitors.EMPHASIS)
        visitors.addVisitor(BlockQuote::class.java, NodeVisitors.BLOCK_QUOTE)
        visitors.addVisitor(Code::class.java, NodeVisitors.CODE)
        visitors.addVisitor(FencedCodeBlock::class.java, MarkdownNodeVisitor(this, 0))
        visitors.addVisitor(IndentedCodeBlock::class.java, MarkdownNodeVisitor(this, 1))
        visitors.addVisitor(Image::class.java, ImageVisitor())
        visitors.addVisitor(BulletList::class.java, BlockVisitor(1))
        visitors.addVisitor(OrderedList::class.java, BlockVisitor(1))
        visitors.addVisitor(ListItem::class.java, MarkdownNodeVisitor(this, 2))
        visitors.addVisitor(ThematicBreak::class.java, NodeVisitors.THEMATIC_BREAK)
        visitors.addVisitor(Heading::class.java, NodeVisitors.HEADING)
        visitors.addVisitor(SoftLineBreak::class.java, NodeVisitors.SOFT_LINE_BREAK)
        visitors.addVisitor(HardLineBreak::class.java, NodeVisitors.HARD_LINE_BREAK)
        visitors.addVisitor(Paragraph::class.java, MarkdownNodeVisitor(this, 3))
        visitors.addVisitor(Link::class.java, NodeVisitors.LINK)
    }

    override fun configureTextView(view: dev.jeziellago.compose.markdowntext.a_2) {
        // A movement method already on the view is kept; LinkMovementMethod is installed only when
        // there is none, so that link spans react to taps.
        if (view.getMovementMethod() == null) {
            view.setMovementMethod(LinkMovementMethod.getInstance())
        }
    }

    override fun beforeSetText(view: dev.jeziellago.compose.markdowntext.a_2, spanned: SpannableStringBuilder) {
        val measuredSpans = spanned.getSpans(0, spanned.length, MeasuredTextSpan::class.java)
        if (measuredSpans != null) {
            val paint = view.paint
            // Each width is measured with the view's own paint, so it matches the font the view
            // draws with; for example, 12.6 plus 0.5 truncates to 13, and 12.4 gives 12.
            for (span in measuredSpans) {
                // measured width, rounded to the nearest pixel
                span.width = (paint.measureText(span.text) + 0.5f).toInt()
            }
        }
        val viewSpans =
            spanned.getSpans(0, spanned.length, TextViewSpan::class.java)
        if (viewSpans != null) {
            // Old TextViewSpans are removed first, so the text carries exactly one, covering the
            // whole text and pointing at this view, even when the same builder is prepared again.
            for (span in viewSpans) {
                spanned.removeSpan(span)
            }
        }
        spanned.setSpan(TextViewSpan(view), 0, spanned.length, 18)
    }

    companion object {
        /**
         * Lays out a code block as a non-breaking space and a newline, then the code, then a
         * newline when one is needed, then another non-breaking space. copySpans gets the offset
         * where the code will begin, so it must run before the code is appended.
         */
        @JvmStatic
        fun renderInlineCode(renderer: Renderer, str: String?, code: String, node: Block) {
            renderer.ensureNewLine()
            val start = renderer.length()
            val builder = renderer.builder as SpannableBuilder
            val stringBuilder = builder.builder
            stringBuilder.append('\u00A0')
            stringBuilder.append('\n')
            builder.copySpans(stringBuilder.length, code)
            stringBuilder.append(code as CharSequence)
            renderer.ensureNewLine()
            builder.append('\u00A0')
            // The info string, which is null for indented blocks, goes into the props before
            // setSpansForNode, whose spans cover everything from start, both padding characters
            // included.
            NodeProps.CODE_BLOCK_INFO.set(renderer.renderProps as RenderProps, str)
            renderer.setSpansForNode(node, start)
            renderer.blockEnd(node)
        }
    }
}
