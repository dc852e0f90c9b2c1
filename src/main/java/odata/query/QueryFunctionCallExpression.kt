package odata.query

import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import odata.support.StringUtils

/**
 * Internal class to represent function call.
 *
 * The number of arguments is verified against the minimum and maximum specified by the provided QueryFunction.
 */
public class QueryFunctionCallExpression(
    val queryFunction: QueryFunction,
    callArguments: DataValueCollection
) : DataValue() {

    public lateinit var callArguments:DataValueCollection
        private  set

    init {
        // This must be assigned before the count check, because the lateinit property is read at
        // the next size lookup.
        this.callArguments = callArguments
        // verify the number of callArguments passed against the queryFunction
        val minArgs: Int = this.queryFunction.minArgs
        val maxArgs: Int = this.queryFunction.maxArgs
        val argCount: Int = this.callArguments.size // compute arg count only once
        // Both bounds are inclusive. With minArgs 1 and maxArgs 2, three arguments fail with "Bad
        // argument count (3) for ... (expected 1..2)".
        if (argCount < minArgs || argCount > maxArgs) {
            val sb = StringBuilder("Bad argument count (")
                .append(argCount)
                .append(") for ")
                .append(StringUtils.describe(this.queryFunction))
                .append(" (expected ")
                .append(minArgs)
                .append("..")
                .append(maxArgs)
                .append(")")

            val base: ExceptionBase = UsageException()
            base.message = sb.toString()
            // Because the throw happens during construction, no instance can exist with an
            // argument count outside the function's range.
            throw base
        }
    }


    /**
     * Copy the given expression.
     *
     * @return the copied expression.
     */
    override fun copy(): DataValue {
        // The copy goes through the constructor, so its argument count is checked again.
        val copied = QueryFunctionCallExpression(this.queryFunction, callArguments.copy() as DataValueCollection)
        return copied
    }

    /**
     * Return this expression's data type.
     *
     * @return the data type.
     */
    public override fun getDataType(): EdmTypeDescriptor = QueryFunctionType.QUERY_FUNCTION


    /**
     * Provide intermediate JSON-friendly description of this object.
     *
     * @return the JSON-friendly representation of this object
     */
    public override fun toString(): String {
        // The output has the form
        // {"@type":"QueryFunctionCall","queryFunction":"<name>","callArguments":<described
        // arguments>}.
        val sb = StringBuilder("{").append("\"@type\":\"QueryFunctionCall\"")
        sb.append(",\"queryFunction\":\"").append(queryFunction.name).append("\"")
        sb.append(",\"callArguments\":").append(StringUtils.describe(callArguments))
        sb.append("}")
        return sb.toString()
    }
}
