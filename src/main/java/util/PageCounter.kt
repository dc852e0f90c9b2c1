package util

/**
 * The pages of a print job still to be written: each page's task counts down, and the one that reaches zero writes
 * the document. The tasks run on one thread, so the count needs no lock; [shared] tells whether other threads read it.
 */
class PageCounter(var count: Int, val shared: Boolean)
