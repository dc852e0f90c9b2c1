package actions

/**
 * What the sarm navigation host hands down to the home screen: the scroll state of its requested
 * items carousel, kept above the graph so the carousel keeps its place when the user comes back.
 */
typealias ActionHandler = androidx.compose.foundation.lazy.LazyListState
