package windowsize

/** The width class of a window: 0 compact, 1 medium, 2 expanded. */
@JvmInline
value class WindowWidthSizeClass(val value: Int)

/** The height class of a window: 0 compact, 1 medium, 2 expanded. */
@JvmInline
value class WindowHeightSizeClass(val value: Int)
