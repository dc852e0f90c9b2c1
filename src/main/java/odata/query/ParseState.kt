package odata.query

/** The state of the parser that a DataContext serves; EMPTY until a parser sets one. */
class ParseState {
    companion object {
        @JvmField val EMPTY = ParseState()
    }
}
