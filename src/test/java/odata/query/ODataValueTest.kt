/*
 * Builds an entity type by hand, with an Int32 key ID and a String Title. propertyList,
 * propertyMap and keys hold the same Property2 objects, and each index equals the property's
 * position. The tests check an entity's JSON text, its key completeness, equality and typed
 * property setting. They also check that offsets do not change date-time equality or hashing, and
 * how NaN is ordered.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.DateTimeOffsetValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.DataDoubles
import com.google.android.gms.internal.mlkit_vision_document_scanner.FloatValues
import com.sap.cloud.mobile.kotlin.odata.core.CastException
import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ODataValueTest {
    /**
     * ID is the key and non-nullable, so setting it to null fails, and an entity with only ID set
     * has a complete key.
     */
    private val id = Property2().apply { name = "ID"; type = EdmKinds.INT32; index = 0; isNullable = false; isKey = true }
    private val title = Property2().apply { name = "Title"; type = EdmKinds.STRING; index = 1 }
    private val item = EntityType().apply {
        name = "ns.Item"
        propertyList = PropertyList(2).also { it.add(id); it.add(title) }
        propertyMap = PropertyArray(arrayOf(id, title))
        keys = PropertyList(1).also { it.add(id) }
    }

    private fun entity(key: Int, text: String) = Entity(false, item, null).also {
        it.setPropertyValue(id, Int32Values.of(key))
        it.setPropertyValue(title, StringValues.of(text))
    }

    @Test
    fun entityWritesItsSetPropertiesAsJson() {
        // Quotes inside Title are escaped in the output.
        assertEquals("{\"ID\":7,\"Title\":\"Pen \\\"blue\\\"\"}", entity(7, "Pen \"blue\"").toString())
        val partial = Entity(false, item, null).also { it.setPropertyValue(id, Int32Values.of(8)) }
        // Properties never set are left out of the text rather than written as null.
        assertEquals("{\"ID\":8}", partial.toString())
        assertTrue(partial.hasCompleteKey())
    }

    @Test
    fun valuesMatchDeeplyAndIncomparableTypesFail() {
        assertEquals(entity(7, "Pen"), entity(7, "Pen"))
        assertNotEquals(entity(7, "Pen"), entity(7, "Ink"))
        // deep.matches accepts the string "7" against the Int32 7, but a number against an entity
        // raises UsageException.
        assertTrue(DataEquality.deep.matches(StringValues.of("7"), Int32Values.of(7)))
        val e = runCatching { DataEquality.deep.matches(Int32Values.of(7), entity(7, "Pen")) }.exceptionOrNull()
        assertTrue(e is UsageException)
    }

    @Test
    fun sameInstantWithOtherOffsetIsOneHashKey() {
        // 10:00 at an offset of +60 minutes is 09:00 UTC, so the two values are the same instant.
        val berlin = DateTimeOffsetValues.ofUtc(2026, 12, 17, 10, 0, 0, 0).withOffset(60)
        val utc = DateTimeOffsetValues.ofUtc(2026, 12, 17, 9, 0, 0, 0)
        assertEquals(utc, berlin)
        // Equal instants must hash alike, so the set holds one element.
        assertEquals(1, hashSetOf(utc, berlin).size)
    }

    @Test
    fun propertyValuesAreCheckedAgainstTheirTypes() {
        val e = Entity(false, item, null)
        val wrongType = runCatching { e.setPropertyValue(id, StringValues.of("seven")) }.exceptionOrNull()
        // The message names the property, its type, the entity type and the rejected value's type.
        assertTrue(wrongType is CastException && wrongType.message ==
            "Cannot set property 'ID' of type 'Edm.Int32' in entity type 'ns.Item' to value of type 'Edm.String'.")
        // A null for the non-nullable key is also a cast error, and it leaves the property unset.
        val missing = runCatching { e.setPropertyValue(id, null) }.exceptionOrNull()
        assertTrue(missing is CastException)
        assertFalse(e.isPropertySet(id))
    }

    @Test
    fun nanComparesGreaterThanAnyDoubleOrFloatInBothOrders() {
        // NaN sorts above 1.0 on either side of the comparison and equal to itself, which keeps
        // the ordering consistent; floats follow the same rule.
        val comparator = ValueComparator.DATA_VALUE
        assertEquals(-1, comparator.compare(DataDoubles.of(1.0), DataDoubles.of(Double.NaN)))
        assertEquals(1, comparator.compare(DataDoubles.of(Double.NaN), DataDoubles.of(1.0)))
        assertEquals(0, comparator.compare(DataDoubles.of(Double.NaN), DataDoubles.of(Double.NaN)))
        assertEquals(-1, comparator.compare(FloatValues.of(1f), FloatValues.of(Float.NaN)))
    }
}
