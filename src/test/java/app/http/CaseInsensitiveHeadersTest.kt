/*
 * Tests CaseInsensitiveHeaders. Lookups, has and remove ignore a name's case, and a later set
 * under another case replaces the value. toString and equals work on the stored entries.
 */
package app.http

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CaseInsensitiveHeadersTest {
    private fun headers(vararg pairs: Pair<String, String>) =
        CaseInsensitiveHeaders().also { h -> pairs.forEach { h[it.first] = it.second } }

    @Test
    fun namesMatchInAnyCaseAndTheLastSetWins() {
        val h = headers("Accept" to "text/plain", "ACCEPT" to "application/json", "X-Token" to "t")

        assertEquals("application/json", h["accept"])
        assertTrue(h.has("x-TOKEN"))
        // The name keeps the case of its last set, ACCEPT, and the entries print as a JSON object
        // in insertion order.
        assertEquals("{\"ACCEPT\":\"application/json\",\"X-Token\":\"t\"}", h.toString())
        assertEquals(headers("accept" to "application/json", "x-token" to "t"), h)
        // Values, unlike names, compare with their case.
        assertNotEquals(headers("accept" to "APPLICATION/JSON", "x-token" to "t"), h)

        h.remove("x-token")
        assertFalse(h.has("X-Token"))
        assertNull(h["X-Token"])
    }
}
