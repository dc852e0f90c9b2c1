package app.action

import timber.log.Timber

/**
 * The app's action logger. No monitoring agent runs here, so each action goes to the app log:
 * failures with their cause, other actions by name.
 */
open class DynatraceLogger : Logger2 {
    override fun log(action: NamedAction) {
        if (action is ErrorAction) {
            Timber.e(action.getError(), action.name)
        } else {
            Timber.i(action.name)
        }
    }
}
