package app.errors

import kotlinx.coroutines.channels.c_2
import kotlinx.coroutines.channels.l_2
import uf.Logger3

class ErrorForwarder : ErrorInterceptor, ErrorBroadcaster {
    private val errorChannel: c_2<Throwable> = l_2.a(0, 7, null)

    override fun onError(error: Throwable) {
        // Every error is logged before it is handed to the channel.
        Logger3.e("Error: $error")
        errorChannel.p(error)
    }
}
