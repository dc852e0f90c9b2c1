package app.errors

import kotlinx.coroutines.channels.Channel

/** Hands the reported failures on to the screen that shows them. */
interface ErrorBroadcaster {
    val errorChannel: Channel<Throwable>
}
