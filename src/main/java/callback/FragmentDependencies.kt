package callback

import java.io.Serializable

/**
 * Gives a text when asked: a filter chip's display text, worked out from its filters' current values. Kept with the
 * chip when it is parcelled, as its click action is.
 */
fun interface FragmentDependencies : Serializable {
    fun run(): String
}
