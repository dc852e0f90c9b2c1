package paging

/**
 * One page of a paged list: the items of the page, its number, the total count the source reports
 * and whether no page follows.
 */
data class AddressListResult<T>(
    val items: List<T>,
    val page: Int,
    val totalCount: Int,
    val isLastPage: Boolean
) {
    val hasNextPage: Boolean
        get() = !isLastPage
}
