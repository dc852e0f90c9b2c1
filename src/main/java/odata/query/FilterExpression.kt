package odata.query

/**
 * A node of a $search expression: a search term (type 0) or a logical expression over other nodes
 * (type 1 NOT, 2 AND, 3 OR).
 */
abstract class FilterExpression : DataValue() {
    override fun getDataType(): EdmTypeDescriptor = QueryFunctionType.FILTER_EXPRESSION

    open val type: Int
        get() = 0

    abstract val operands: SearchExpressionList

    /** The words of a search term; empty for a logical expression. */
    open val parts: StringList
        get() = StringList.EMPTY

    /** Whether the words of a text (its parts) satisfy this expression. */
    abstract fun matches(parts: StringList): Boolean

    /** This node as it is written in a URL's $search option. */
    abstract fun toUrlLiteral(): String

    /** The $search text in URL form; a nested logical expression is put in parentheses. */
    fun toUrlString(top: Boolean): String = format(top, true)

    /** The $search text; a nested logical expression is put in parentheses. */
    fun toFilterString(top: Boolean): String = format(top, false)

    private fun format(top: Boolean, url: Boolean): String {
        if (type == 0) {
            return if (url) toUrlLiteral() else toString()
        }
        val space = if (url) "%20" else " "
        val list = operands
        val text = if (type == 1) {
            "NOT" + space + list.getLast().format(false, url)
        } else {
            val word = space + (if (type == 2) "AND" else "OR") + space
            (0 until list.size()).joinToString(word) { list.get(it).format(false, url) }
        }
        return if (top) text else "($text)"
    }
}
