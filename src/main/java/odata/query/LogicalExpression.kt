/*
 * Combines filter expressions by operator. Operator 0 needs every operand to match, 1 negates the
 * last operand, and any other value needs at least one match. type reports 2, 1 and 3 for these
 * cases.
 */
package odata.query

class LogicalExpression internal constructor(private var operator: Int) : FilterExpression() {
    internal constructor() : this(0)
    /**
     * The single-operand form uses operator 1 and locks the list once the operand is added.
     */
    internal constructor(operand: FilterExpression) : this(1) {
        val result = SearchExpressionList(4)
        result.add(operand)
        result.lock()
        value = result
    }

    private var value: SearchExpressionList = SearchExpressionList.EMPTY

    override var operands: SearchExpressionList
        get() {
            return value
        }
        set(list) {
            value = list
        }

    override val type: Int
        get() = when (operator) {
            0 -> 2
            1 -> 1
            else -> 3
        }

    override fun matches(value: StringList): Boolean {
        when (operator) {
            // Stops at the first failing operand; an empty list matches.
            0 -> {
                val list = this.value
                for (i in 0 until list.size()) {
                    val item = list.get(i)
                    if (!item.matches(value)) {
                        return false
                    }
                }
                return true
            }
            1 -> {
                // Only the last operand counts, and it is the sole operand that the single-operand
                // constructor adds.
                return !this.value.getLast().matches(value)
            }
            else -> {
                val list = this.value
                for (i in 0 until list.size()) {
                    val item = list.get(i)
                    if (item.matches(value)) {
                        return true
                    }
                }
                return false
            }
        }
    }

    override fun toUrlLiteral(): String {
        return toUrlString(true)
    }

    override fun toString(): String {
        return toFilterString(true)
    }
}
