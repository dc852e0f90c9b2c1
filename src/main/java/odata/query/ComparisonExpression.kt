/*
 * Holds a named comparison of amount against compareValue, with kind as a flag, and supports a
 * deep copy.
 */
package odata.query

class ComparisonExpression(

    val name: String,
    val amount: DataValue?,
    val compareValue: DataValue?,
    val kind: Int

) : Transformation() {

    override fun copy(): DataValue {
        // Both values are copied, not shared, and a null amount or compareValue throws
        // UninitializedPropertyAccessException. Kind 0 stays 0, and every other kind, for example
        // 2 or -1, becomes 1 in the copy.
        when (kind) {
            0 -> return ComparisonExpression(
                name,
                (amount ?: throw UninitializedPropertyAccessException(
                    "lateinit property _amount_ has not been initialized"
                )).copy(),
                (compareValue ?: throw UninitializedPropertyAccessException(
                    "lateinit property _compareValue_ has not been initialized"
                )).copy(),
                0
            )
            else -> return ComparisonExpression(
                name,
                (amount ?: throw UninitializedPropertyAccessException(
                    "lateinit property _amount_ has not been initialized"
                )).copy(),
                (compareValue ?: throw UninitializedPropertyAccessException(
                    "lateinit property _compareValue_ has not been initialized"
                )).copy(),
                1
            )
        }
    }
}
