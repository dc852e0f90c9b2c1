package app.player.base

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers that the use cases run on. */
class UseCaseDependencies(val dispatcher: CoroutineDispatcher, val io: CoroutineDispatcher)
