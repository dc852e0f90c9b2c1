package uistate

/** A paged list's state while its next page loads (the requisitions to approve). */
typealias PagingLoadingState = screen.LoadingState
