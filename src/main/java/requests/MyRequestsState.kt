package requests

import app.state.NetworkOperation

/** The two counts the my-requests screen shows. */
data class MyRequestsState(
    val requisitionsCount: NetworkOperation,
    val myRequestedItemsCount: NetworkOperation,
)
