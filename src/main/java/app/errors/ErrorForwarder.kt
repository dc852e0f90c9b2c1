/*
 * Logs each reported error via Timber, then queues it on an unbounded channel for errorChannel's
 * collectors.
 */
package app.errors

import kotlinx.coroutines.channels.Channel
import timber.log.Timber

class ErrorForwarder : ErrorInterceptor, ErrorBroadcaster {
    override val errorChannel: Channel<Throwable> = Channel(Channel.UNLIMITED)

    override fun onError(error: Throwable) {
        Timber.e("Error: $error")
        errorChannel.trySend(error)
    }
}
