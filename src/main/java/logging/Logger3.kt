package logging

import timber.log.Timber

/**
 * The app's log: every call goes to Timber, which hands it to the trees the app has planted.
 */
object Logger3 {
    val instance: Logger3 get() = this
    val logger: Logger3 get() = this
    val tree: Logger3 get() = this

    fun d(message: String) = Timber.d(message)

    fun d(t: Throwable?, message: String) = Timber.d(t, message)

    fun debug(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun e(message: String) = Timber.e(message)

    fun error(message: String) = Timber.e(message)

    fun error(t: Throwable?, message: String) = Timber.e(t, message)

    fun log(message: String) = Timber.d(message)

    fun log(t: Throwable) = Timber.e(t)
}

/** The same log under the name the settings checkers import. */
val logger: Logger3 get() = Logger3
