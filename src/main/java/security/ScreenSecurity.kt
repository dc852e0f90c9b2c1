package security

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A reason to keep the app's screens out of screenshots and screen recordings. */
sealed interface ScreenRestriction

/** The user has turned screenshots off in the settings. */
object ScreenshotRestriction : ScreenRestriction

/**
 * The restrictions in force on capturing the app's screens. The windows themselves follow the stored
 * screenshot setting (global/security/DisableScreenShotCallback), which the settings screen writes beside it.
 */
class ScreenSecurity {
    private val active = MutableStateFlow<Set<ScreenRestriction>>(emptySet())
    val restrictions: StateFlow<Set<ScreenRestriction>> get() = active

    fun addRestriction(restriction: ScreenRestriction) {
        active.value = active.value + restriction
    }

    fun removeRestriction(restriction: ScreenRestriction) {
        active.value = active.value - restriction
    }
}
