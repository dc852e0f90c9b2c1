/*
 * Tests the JSON reader and writer. Text is parsed into objects and arrays, typed members are
 * read, and the result is written back with escapes. It also checks OrderedJsonObject's order and
 * the errors for malformed text and unknown element kinds.
 */
package app.json

import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import com.sap.cloud.mobile.kotlin.odata.core.UnexpectedException
import com.sap.cloud.mobile.kotlin.odata.json.JsonException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class JsonDocumentTest {
    private fun number(value: String) = JsonNumber().also { it.value = value }

    @Test
    fun parsesEditsAndWritesDocument() {
        val text = "{ \"items\": [1.5, null, true], \"b\": {\"name\": \"say \\\"hi\\\"\\\\\\n\\tend\\u0001\"} }"

        val document = JsonParser.parseObject(JsonSource.of(text))

        val items = document.requireArray("items")
        assertEquals(3, items.size())
        // A JSON null in an array reads as a Kotlin null.
        assertNull(items.get(1))
        assertEquals("say \"hi\"\\\n\tend\u0001", document.requireObject("b").requireString("name"))
        document.put("path", JsonPathString().also { it.path = "a" })
        val written = document.toString()
        assertEquals(
            "{\"b\":{\"name\":\"say \\\"hi\\\"\\\\\\n\\tend\\u0001\"},\"items\":[1.5,null,true],\"path\":\"\\/a\\/\"}",
            written)
        // Parsing the written text gives the path back as a plain string with its slashes.
        assertEquals("/a/", JsonParser.parseObject(JsonSource.of(written)).requireString("path"))
    }

    @Test
    fun orderedObjectKeepsInsertionOrderAndMovesARepeatedKeyLast() {
        val ordered = OrderedJsonObject(4)
        ordered.put("z", number("1"))
        ordered.put("a", number("2"))
        // Putting z again drops its first place, so z now follows a.
        ordered.put("z", number("3"))
        val list = JsonArray2(1)
        list.add(ordered)

        assertEquals("[{\"a\":2,\"z\":3}]", list.toString())
        assertEquals("{\"a\":2,\"z\":3}", ordered.toString())
    }

    @Test
    fun rejectsTextThatIsNotOneObject() {
        // Each text breaks one rule: an array at the top, text after the object, a missing colon,
        // a trailing comma.
        for (text in listOf("[1]", "{\"a\":1} 2", "{\"a\" 1}", "{\"a\":1,}")) {
            try {
                JsonParser.parseObject(JsonSource.of(text))
                fail("parsed $text")
            } catch (expected: JsonException) {
            }
        }
    }

    @Test
    fun elementOfUnknownKindFailsTheWrite() {
        val list = JsonArray2(1)
        list.add(object : JsonElement() {
            // The writer has no case for kind 9, so the write fails with UnexpectedException
            // wrapping UndefinedException.
            override fun kind() = 9
            override fun toString() = "?"
        })
        try {
            list.toString()
            fail("written")
        } catch (e: UnexpectedException) {
            assertTrue(e.cause is UndefinedException)
        }
    }
}
