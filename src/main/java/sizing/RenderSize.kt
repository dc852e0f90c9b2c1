package sizing

/** A length in pixels. */
@JvmInline
value class Pixels(val value: Int)

/** The size in pixels that a page is rendered at. */
data class RenderSize(val width: Pixels, val height: Pixels)
