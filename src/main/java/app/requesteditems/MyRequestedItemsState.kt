/*
 * Immutable snapshot of requested items, their network operation, the current page number and an
 * end-reached flag; of simply mirrors the constructor.
 */
package app.requesteditems

import app.state.NetworkOperation

data class MyRequestedItemsState(
    val myRequestedItems: List<Any?>,
    val networkOperation: NetworkOperation,
    val actualPageNumber: Int,
    val isEndReached: Boolean,
) {
    companion object {
        fun of(
            myRequestedItems: List<Any?>,
            networkOperation: NetworkOperation,
            actualPageNumber: Int,
            isEndReached: Boolean,
        ) =
            MyRequestedItemsState(
                myRequestedItems,
                networkOperation,
                actualPageNumber,
                isEndReached,
            )
    }
}

/**
 * Builds a new state that keeps items, page and end flag and replaces only the operation.
 */
fun MyRequestedItemsState.copyWithNetworkOperation(operation: NetworkOperation) = MyRequestedItemsState.of(
    myRequestedItems,
    operation,
    actualPageNumber,
    isEndReached,
)
