package com.sap.ariba.ibx.sarm.redux

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * A redux-inspired store for Android.
 *
 * @param[reducer] The central reducer function, handling all the state changes.
 * @param[initialState] The initial state of the application.
 * @param[middlewares] Functional middlewares that are chained together. Each middleware is put in
 * front of the chain, so the chain starts with the last item in the list of middlewares.
 */
class ReduxStore(
    private val reducer: (state: Any, action: Any) -> Any,
    middlewares: List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
    initialState: Any,
) {
  private val _state: MutableStateFlow<Any> = MutableStateFlow(initialState)

  val state: StateFlow<Any> = _state

  // Serializes state updates of concurrent dispatches
  private val stateMutex = Mutex()

  private val middlewareChain = mutableListOf<suspend (Any) -> Unit>()

  init {
    // The last "next" is the end of the chain
    middlewareChain.add { action -> Timber.d("Dispatch finished -> Action was: $action") }

    // Each middleware wraps the current head and becomes the new head, so for [a, b] the call
    // order is b, then a, then the end of the chain.
    middlewares.map {
      val next = middlewareChain.first()
      middlewareChain.add(0) { action -> it.invoke(this@ReduxStore, action, next) }
    }
  }

  /**
   * Dispatch the given action, running the central reducer function on the current state.
   *
   * @param[action] Action to be dispatched, potentially modifying the state.
   */
  suspend fun dispatch(action: Any) {
    Timber.d("Store invoke: $action")

    coroutineScope {
      // coroutineScope waits for this job, so dispatch returns only after the reducer and the
      // whole chain have run.
      launch {
        // Only the reducer holds the lock; middlewares run afterwards, see the new state and can
        // dispatch again without deadlocking.
        stateMutex.withLock {
          val newState = reducer(state.value, action)

          while (!_state.compareAndSet(_state.value, newState)) {
            // Loop
          }
        }

        // Start traversing the chain of middlewares/functions
        middlewareChain.first().invoke(action)
      }
    }
  }
}
