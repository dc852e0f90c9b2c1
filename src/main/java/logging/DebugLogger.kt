package logging

import timber.log.Timber

/** Debug messages of the screens (Timber's debug level). */
object DebugLogger {
    fun log(message: String) = Timber.d(message)
}
