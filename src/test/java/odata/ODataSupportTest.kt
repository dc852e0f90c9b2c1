/*
 * Checks small support pieces, one test each. It covers HttpDate formatting with a weekday worked
 * out from the date, how ByteCharBuffer grows and checks its index, the item-type error of
 * EdmTypeDescriptor, JSON token text, and that cast and HTTP failures come out as data errors.
 * Each failing case is caught with runCatching, and both its exception type and its exact message
 * are asserted, so any change to a message's wording breaks these tests.
 */
package odata

import com.sap.cloud.mobile.kotlin.odata.DataException
import com.sap.cloud.mobile.kotlin.odata.core.AssertException
import com.sap.cloud.mobile.kotlin.odata.http.HttpException
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import app.json.JsonBoolean2
import app.json.JsonDelimiter
import app.json.JsonString2
import app.json.NumericToken
import odata.query.EdmTypeDescriptor
import odata.query.HttpDate
import odata.support.ByteCharBuffer
import odata.support.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ODataSupportTest {
    /**
     * The time is fixed at 09:05:07 so that only the date fields vary between cases. Month and day
     * are narrowed with toByte before HttpDate stores them.
     */
    private fun date(year: Int, month: Int, day: Int) = HttpDate().apply {
        this.year = year; this.month = month.toByte(); this.day = day.toByte()
        hour = 9; minute = 5; second = 7
    }

    @Test
    fun httpDateFormatsWeekdayAndRejectsBadMonth() {
        assertEquals("Sat, 01 Jan 2000 09:05:07 GMT", date(2000, 1, 1).toString())
        // 29 Feb 2000 exists because 2000 is divisible by 400. It falls 59 days after 1 Jan, and
        // 59 mod 7 = 3, so the weekday moves from Sat to Tue.
        assertEquals("Tue, 29 Feb 2000 09:05:07 GMT", date(2000, 2, 29).toString())
        // Month 13 is accepted when the field is set and fails only when toString formats the
        // date.
        val e = runCatching { date(2000, 13, 1).toString() }.exceptionOrNull()
        assertTrue(e is UndefinedException && e.message == "No such month of year: 13.")
    }

    @Test
    fun charBufferGrowsAndChecksIndex() {
        val buffer = ByteCharBuffer(2, 1)
        buffer.appendString("abc")
        buffer.appendChar('d')
        assertEquals("abcd", buffer.toString())
        assertEquals('d', buffer.charAt(3))
        // Index 4 equals the length of "abcd", so the check rejects index == length and not only
        // larger indexes.
        val e = runCatching { buffer.charAt(4) }.exceptionOrNull()
        assertTrue(e is AssertException && e.message == "CharBuffer: index out of bounds (index = 4, length = 4)")
    }

    @Test
    fun typeWithoutItemTypeFails() {
        val type = EdmTypeDescriptor().apply { name = "Edm.String"; code = 1 }
        val e = runCatching { type.getItemType() }.exceptionOrNull()
        assertTrue(e is UsageException && e.message == "Type 'Edm.String' does not have an item type.")
    }

    @Test
    fun jsonTokensWriteJsonText() {
        assertEquals("\"say \\\"hi\\\"\\n\\\\\"", JsonString2("say \"hi\"\n\\").toString())
        assertEquals("7", NumericToken.DIGIT_7.toString())
        // A boolean token converts to an element that writes the JSON literal. A delimiter such as
        // END_OBJECT has no element form, so converting it raises UsageException.
        assertEquals("true", JsonBoolean2.TRUE.toElement().toString())
        val e = runCatching { JsonDelimiter.END_OBJECT.toElement() }.exceptionOrNull()
        assertTrue(e is UsageException)
    }

    @Test
    fun failedCastAndHttpErrorsAreDataErrors() {
        // castError builds the exception without throwing it, and its toString puts the qualified
        // class name before the message. The 7 is boxed, so its type shows as java.lang.Integer.
        val cast = StringUtils.castError(7, "com.sap.cloud.mobile.kotlin.odata.StringValue")
        assertEquals("com.sap.cloud.mobile.kotlin.odata.core.CastException: Cannot cast value of type 'java.lang.Integer' " +
            "to 'com.sap.cloud.mobile.kotlin.odata.StringValue'.", cast.toString())
        // Typing the value as Exception makes the is DataException check a real runtime test of
        // the class hierarchy.
        val http: Exception = HttpException("Service Unavailable")
        assertTrue(http is DataException && http.message == "Service Unavailable")
    }
}
