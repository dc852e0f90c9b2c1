package app.player.base

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers that the use cases run on. */
class UseCaseDependencies(val dispatcher: CoroutineDispatcher, val io: CoroutineDispatcher) {
    /** The dispatcher the remote repositories run their service calls on: the IO one. */
    val coroutineDispatcher: CoroutineDispatcher get() = io
}
