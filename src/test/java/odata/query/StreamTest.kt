/*
 * Checks that a byte stream decodes as UTF-8 into a char source, and that a string char source
 * honours unread, its limit and an empty text.
 */
package odata.query

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class StreamTest {
    private fun bytes(text: String) = ByteArrayStream().apply {
        data = text.toByteArray(Charsets.UTF_8)
        limit = data.size
    }

    @Test
    fun byteStreamReadsAsUtf8Chars() {
        // Eight chars in twelve bytes: ö and ß take two bytes each and € takes three, so the
        // decoder must join multi-byte sequences.
        val text = "Größe €5"
        val source = bytes(text).toCharSource()
        val read = StringBuilder()
        while (true) {
            val c = source.read()
            if (c == -1) break
            read.append(c.toChar())
        }
        assertEquals(text, read.toString())
        assertEquals(text, bytes(text).toCharSource().readAll())
        assertSame(CharSource.EMPTY_CHAR, ByteStream.EMPTY_STREAM.toCharSource())
    }

    @Test
    fun stringSourceUnreadStepsBack() {
        val source = StringCharSource()
        source.text = "ab"
        source.limit = 2
        assertEquals('a'.code, source.read())
        // Unread steps back one char, so readAll starts again at a.
        source.unread('a')
        assertEquals("ab", source.readAll())
        assertEquals(-1, StringCharSource().also { it.text = ""; it.limit = 0 }.read())
    }

    @Test
    fun stringSourceReadsAllOnlyUpToItsLimit() {
        assertEquals("ab", StringCharSource().also { it.text = "abc"; it.limit = 2 }.readAll())
    }
}
