package app.markdown.render

import app.core.Renderer
import app.markdown.core.CardStyles
import app.markdown.core.RenderConfig
import app.markdown.core.SpannableBuilder
import app.markdown.image.ImageProps
import app.markdown.nodes.Image
import app.markdown.nodes.Link
import app.markdown.props.RenderProps
import app.tree.Node

/**
 * Visitor for image nodes. Renders the children and, when a span factory is registered
 * for images, sets the image spans with the destination and whether the image sits in a link.
 */
class ImageVisitor : CardStyles {
    override fun visit(renderer: Renderer, node: Node) {
        val visitorImg = node as Image
        val ops = renderer.configuration as RenderConfig
        val renderer2 = ops.spansFactory.find(Image::class.java)
        // Without an image span factory, only the children are rendered, and no props or spans are
        // set.
        if (renderer2 == null) {
            renderer.visitChildren(visitorImg)
            return
        }
        val originalImg = renderer.length()
        renderer.visitChildren(visitorImg)
        // An image with no rendered children would leave a zero-length range, so one placeholder
        // character gives the spans something to cover.
        if (originalImg == renderer.length()) {
            (renderer.builder as SpannableBuilder).append(65532.toChar()) // object replacement character
        }
        val t = visitorImg.parent is Link
        val e = visitorImg.destination
        val f = renderer.renderProps as RenderProps
        ImageProps.DESTINATION.set(f, e)
        ImageProps.IN_LINK.set(f, t)
        // Size is always reset to null here, so no earlier size is passed to the factory.
        ImageProps.SIZE.set(f, null)
        renderer.setSpans(originalImg, renderer2.getSpans(ops, f))
    }
}
