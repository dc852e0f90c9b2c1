package app.requesteditems.dto

/**
 * One page of the user's requested items: the items, the server's total across all pages, and
 * the page number (from 1).
 */
data class RequestedItemsPage(
    val items: List<Any?>,
    val count: Int,
    val pageNumber: Int,
)
