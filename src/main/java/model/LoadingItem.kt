package model

/** The list row that stands for the next page while it loads: the footer a requisitions list ends with. */
typealias LoadingItem = cards.PaginationFooter
