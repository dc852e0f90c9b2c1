/*
 * Checks that an operator is one shared entry whether it is found by upper- or lower-case code or
 * by list position, and that QueryOperatorCall throws UsageException when the argument count
 * differs from the operator's arity.
 */
package odata.query

import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

class QueryOperatorTest {
    @Test
    fun operatorsAreFoundByCodeAndAnyCaseOfTheirNameAndCallsCheckTheirArity() {
        val and = OperatorTable.operatorsByCode.items["AND"] as OperatorTable
        assertSame(and, OperatorTable.operatorsByCode.items["and"])
        assertSame(and, OperatorTable.operators.untypedList[7])
        assertEquals(listOf(2, 8), listOf(and.arity, and.priority))
        assertEquals("operator 'and'", and.toString())

        val not = OperatorTable.operators.untypedList[9] as OperatorTable
        // The one-argument call to the operator at index 9 must be accepted.
        QueryOperatorCall(not, DataValueCollection().also { it.add(StringValue()) })
        try {
            // One argument for and, whose arity is 2, must throw.
            QueryOperatorCall(and, DataValueCollection().also { it.add(StringValue()) })
            fail()
        } catch (e: UsageException) {
            assertEquals("Bad argument count (1) for operator 'and' (expected 2)", e.message)
        }
    }
}
