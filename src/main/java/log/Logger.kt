package log

import timber.log.Timber

/** The app's log of failures that are handled where they happen (the accounting pickers' fetches). */
object Logger {
    fun error(throwable: Throwable) = Timber.e(throwable)
}
