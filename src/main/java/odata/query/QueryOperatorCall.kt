/*
 * Represents a call of a query operator on a list of argument values, rejecting at construction
 * any argument count that differs from the operator's arity. copy keeps the same operator and
 * copies the arguments. toString renders a JSON-like description.
 */
package odata.query

import odata.support.StringUtils
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UsageException

class QueryOperatorCall(val queryOperator: OperatorTable, val callArguments: DataValueCollection) : DataValue() {
    init {
        val c = queryOperator.arity
        val w = callArguments.size
        // Example: an operator with arity 2 given 3 arguments raises UsageException with the
        // message "Bad argument count (3) for ... (expected 2)".
        if (w == c) {
        } else {
            val c1 = UsageException.defaultCode
            val base: ExceptionBase = UsageException()
            base.message = "Bad argument count ("+w.toString()+") for "+StringUtils.describe(queryOperator)+" (expected "+c.toString()+")"
            throw base
        }
    }

    override fun copy(): DataValue {
      // The operator is shared while the argument collection is copied, and the constructor's
      // arity check runs again on the copy.
      return QueryOperatorCall(queryOperator, callArguments.copy() as DataValueCollection)
    }

    override fun getDataType(): EdmTypeDescriptor = QueryFunctionType.OPERATOR_CALL

  override fun toString(): String {
return "{\"@type\":\"QueryOperatorCall\",\"queryOperator\":\""+queryOperator.name+"\",\"callArguments\":"+StringUtils.describe(callArguments)+"}"
}
}
