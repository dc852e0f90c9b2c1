package model

/** The list row that stands for the next page of requested items while it loads. */
typealias LoadingCardCell = card.LoadingMoreItem
