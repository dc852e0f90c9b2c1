/*
 * Pins down the order of ReduxStore.dispatch: the reducer runs first, then the middlewares from
 * last in the list to first, each passing on through next. A middleware may dispatch again from
 * inside the chain, and one that never calls next ends the chain without undoing the reduced
 * state.
 */
package com.sap.ariba.ibx.sarm.redux

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ReduxStoreTest {

    @Test
    fun dispatchReducesThenRunsTheChainFromTheLastMiddleware() = runBlocking {
        val seen = mutableListOf<String>()
        val first: suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit = { store, action, next ->
            seen += "first:$action:${store.state.value}"
            next(action)
        }
        val second: suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit = { store, action, next ->
            seen += "second:$action:${store.state.value}"
            next(action)
        }
        // State 1 plus action 2 gives 3, and both middlewares already see 3.
        val store = ReduxStore({ state, action -> (state as Int) + (action as Int) }, listOf(first, second), 1)

        store.dispatch(2)

        assertEquals(3, store.state.value)
        // second is listed last yet runs first.
        assertEquals(listOf("second:2:3", "first:2:3"), seen)
    }

    @Test
    fun middlewareCanDispatchAFollowUpActionWithoutDeadlock() = runBlocking {
        // A middleware that answers "load" with "loaded", as the fetch middlewares do.
        val fetch: suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit = { store, action, next ->
            next(action)
            if (action == "load") store.dispatch("loaded")
        }
        // The reducer appends ">" and the action, so the string records every reduction in order.
        val store = ReduxStore({ state, action -> "$state>$action" }, listOf(fetch), "idle")

        store.dispatch("load")

        // "load" is reduced first, then "loaded" from inside the middleware, and the nested
        // dispatch returns.
        assertEquals("idle>load>loaded", store.state.value)
    }

    @Test
    fun middlewareThatStopsTheChainKeepsTheReducedState() = runBlocking {
        var reachedEnd = false
        val guard: suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit = { _, _, _ -> }
        val tail: suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit = { _, action, next ->
            reachedEnd = true
            next(action)
        }
        // guard is last in the list, so it runs first, and because it never calls next, tail never
        // runs.
        val store = ReduxStore({ _, action -> action }, listOf(tail, guard), 0)

        store.dispatch(5)

        assertEquals(5, store.state.value)
        assertEquals(false, reachedEnd)
    }
}
