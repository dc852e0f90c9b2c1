/*
 * Tests EntryComparator's key order in its two modes by sorting entries built from shuffled keys.
 */
package app.json

import org.junit.Assert.assertEquals
import org.junit.Test

class EntryComparatorTest {
    private fun order(mode: Int, vararg keys: String): List<String> {
        val comparator = EntryComparator(mode)
        val entries = keys.map { JsonEntry().also { e -> e.key = it } }
        return entries.sortedWith { a, b -> comparator.compare(a, b) }.map { it.key }
    }

    @Test
    fun odataAnnotationsFrameThePropertiesAndVariantsPrecedeTheirName() {
        // Mode 1 puts context, type and etag first, puts a property's own annotation just before
        // it, and puts deltaLink then nextLink last.
        assertEquals(
            listOf("@odata.context", "@odata.type", "@odata.etag", "Name@odata.type", "Name", "Price", "@odata.deltaLink", "@odata.nextLink"),
            order(1, "Price", "@odata.nextLink", "Name", "@odata.deltaLink", "Name@odata.type", "@odata.etag", "@odata.type", "@odata.context"))
    }

    @Test
    fun verboseKeysComeFirstAndNextLinkLast() {
        // Mode 0 puts __metadata first, __next last, and other keys between.
        assertEquals(listOf("__metadata", "Name", "__next"), order(0, "__next", "Name", "__metadata"))
    }
}
