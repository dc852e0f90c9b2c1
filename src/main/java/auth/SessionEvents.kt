package auth

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** What happens to the user's session that other parts of the app follow. */
sealed interface SessionEvent

/** The user signed out (the profile's sign-out, before onboarding starts again). */
data object SignedOut : SessionEvent

/** The session's events: published by the screens, followed through [events]. */
class SessionEvents {
    private val flow = MutableSharedFlow<SessionEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<SessionEvent> = flow.asSharedFlow()

    fun publish(event: SessionEvent) {
        flow.tryEmit(event)
    }
}
