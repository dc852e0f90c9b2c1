package odata.query

/**
 * A function of the OData query language: its code (which the query evaluator switches on), its
 * name in a URL and the number of arguments it takes.
 */
class QueryFunction(@JvmField val code: Int, @JvmField val name: String, @JvmField val minArgs: Int, @JvmField val maxArgs: Int) {
    override fun toString(): String = name

    companion object {
        /** The standard functions (the evaluator's codes 1 to 26). */
        @JvmField val ALL: List<QueryFunction> = listOf(
            QueryFunction(1, "contains", 2, 2), QueryFunction(2, "endswith", 2, 2), QueryFunction(3, "startswith", 2, 2),
            QueryFunction(4, "length", 1, 1), QueryFunction(5, "indexof", 2, 2), QueryFunction(6, "substring", 2, 3),
            QueryFunction(7, "tolower", 1, 1), QueryFunction(8, "toupper", 1, 1), QueryFunction(9, "trim", 1, 1),
            QueryFunction(10, "concat", 2, 2), QueryFunction(11, "year", 1, 1), QueryFunction(12, "month", 1, 1),
            QueryFunction(13, "day", 1, 1), QueryFunction(14, "hour", 1, 1), QueryFunction(15, "minute", 1, 1),
            QueryFunction(16, "second", 1, 1), QueryFunction(17, "fractionalseconds", 1, 1), QueryFunction(18, "date", 1, 1),
            QueryFunction(19, "time", 1, 1), QueryFunction(20, "totaloffsetminutes", 1, 1), QueryFunction(21, "now", 0, 0),
            QueryFunction(22, "mindatetime", 0, 0), QueryFunction(23, "maxdatetime", 0, 0), QueryFunction(24, "round", 1, 1),
            QueryFunction(25, "floor", 1, 1), QueryFunction(26, "ceiling", 1, 1)
        )

        /** The function of a name in a URL, or null. */
        fun forName(name: String): QueryFunction? = ALL.firstOrNull { it.name == name }
    }
}
