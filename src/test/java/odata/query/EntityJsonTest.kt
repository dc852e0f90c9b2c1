/*
 * Reads requisitions from JSON into a small model and writes them back. It checks each property
 * kind, nested complex and navigation values, the entity sets given to nested entities, and a
 * type's own factory. read pushes the Requisitions set onto a fresh DataContext before each parse,
 * so the top-level entity gets that set and nested lines get the binding target. The second test
 * feeds broken or mistyped JSON and requires a JsonException for each.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import com.sap.cloud.mobile.kotlin.odata.json.JsonException
import odata.JsonWriter
import odata.model.ServiceModelBuilder
import odata.support.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class EntityJsonTest {
    private val model = ServiceModelBuilder().build("""<?xml version="1.0" encoding="utf-8"?>
<edmx:Edmx Version="4.0" xmlns:edmx="http://docs.oasis-open.org/odata/ns/edmx">
  <edmx:DataServices>
    <Schema Namespace="P" xmlns="http://docs.oasis-open.org/odata/ns/edm">
      <ComplexType Name="Money">
        <Property Name="Amount" Type="Edm.Decimal"/>
        <Property Name="Currency" Type="Edm.String"/>
      </ComplexType>
      <EntityType Name="Requisition">
        <Key><PropertyRef Name="ID"/></Key>
        <Property Name="ID" Type="Edm.Int64" Nullable="false"/>
        <Property Name="Title" Type="Edm.String"/>
        <Property Name="Urgent" Type="Edm.Boolean"/>
        <Property Name="Total" Type="P.Money"/>
        <NavigationProperty Name="Lines" Type="Collection(P.Line)"/>
      </EntityType>
      <EntityType Name="Line">
        <Key><PropertyRef Name="LineId"/></Key>
        <Property Name="LineId" Type="Edm.Int32" Nullable="false"/>
      </EntityType>
      <EntityContainer Name="Service">
        <EntitySet Name="Requisitions" EntityType="P.Requisition">
          <NavigationPropertyBinding Path="Lines" Target="Lines"/>
        </EntitySet>
        <EntitySet Name="Lines" EntityType="P.Line"/>
      </EntityContainer>
    </Schema>
  </edmx:DataServices>
</edmx:Edmx>""", "Procurement")

    /**
     * This subclass lets the test tell entities made by the type's factory apart from default
     * ones.
     */
    private class LineEntity(type: EntityType) : Entity(false, type, null)

    private fun read(text: String): Entity? {
        val set = model.getEntitySet("Requisitions")
        // JSON null reads as null, hence the nullable cast.
        return JsonValues.read(text, set.entityType, DataContext(model).also { it.pushEntitySet(set) }) as Entity?
    }

    @Test
    fun entityReadsFromJsonThroughTheTypesFactoryAndWritesBackAlike() {
        val lineType = model.getEntityType("P.Line")
        // With this factory on the Line type, the reader makes a LineEntity for every line it
        // reads.
        lineType.factory = object : StringUtils() {
            override fun create(): Any = LineEntity(lineType)
        }
        // ID is written as the string "42", which the reader accepts for the Edm.Int64 property.
        val text = """{"ID":"42","@odata.etag":"W/\"1\"","Title":"Desk \u00e9","Urgent":true,
            "Total":{"Amount":12.50,"Currency":"EUR"},"Lines":[{"LineId":1},{"LineId":2}]}"""
        val entity = read(text)!!
        val type = entity.entityType
        assertSame(model.getEntitySet("Requisitions"), entity.entitySet)
        assertEquals(42L, (entity.getRequiredValue(type.getProperty("ID")) as Int64Value).value)
        assertEquals("Desk \u00e9", (entity.getRequiredValue(type.getProperty("Title")) as StringValue).value)
        assertSame(BooleanValue.TRUE, entity.getRequiredValue(type.getProperty("Urgent")))
        val total = entity.getRequiredValue(type.getProperty("Total")) as ComplexValue2
        // toPlainString keeps the trailing zero of 12.50, showing the decimal was read with its
        // scale.
        assertEquals("12.50", (total.getRequiredValue(total.getStructureType().getProperty("Amount")) as Decimal).value.toPlainString())
        val lines = entity.getRequiredValue(type.getProperty("Lines")) as EntityCollection
        assertEquals(2, lines.size())
        val second = lines.getEntity(1)
        assertTrue(second is LineEntity)
        // The nested line gets the Lines set through the binding on Requisitions.
        assertSame(model.getEntitySet("Lines"), second.entitySet)
        assertEquals(2, (second.getRequiredValue(lineType.getProperty("LineId")) as Int32Value).value)

        // A parcel carries JsonValues.toText's text; reading it gives the same entity again.
        val written = JsonValues.toText(entity, JsonWriter(0))
        // Writing, reading and writing again give equal text, so the round trip keeps everything
        // the writer puts out.
        assertEquals(written, JsonValues.toText(read(written), JsonWriter(0)))
        // Whitespace around null is accepted.
        assertNull(read(" null "))
    }

    @Test
    fun malformedOrMistypedJsonIsRejected() {
        // Each text fails in its own way: a number for a string, a non-numeric Int64 string, a
        // missing comma, an unclosed object, and a second value after the first.
        for (text in listOf("""{"Title":5}""", """{"ID":"4x"}""", """{"Title":"a" "Urgent":true}""", """{"Lines":[{"LineId":1}""", """{} {}""")) {
            try {
                read(text)
                fail("read $text")
            } catch (expected: JsonException) {
            }
        }
    }
}
