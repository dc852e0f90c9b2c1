/*
 * Builds a service model from a CSDL document and checks what the builder resolves. The document
 * has a complex type, an entity type derived from a base type, a collection navigation, an action
 * and an action import. Types are referred to both by the alias P and by the full namespace, and
 * the tests assert that both resolve to the same objects. Entity creation is checked to assign
 * entity sets from the type and from navigation bindings, and to fail when a type has two sets
 * until the set is named.
 */
package odata.model

import com.google.android.gms.internal.mlkit_vision_document_scanner.j
import com.google.android.gms.internal.mlkit_vision_document_scanner.EntityFactory
import com.sap.cloud.mobile.kotlin.odata.csdl.CsdlException
import odata.query.EntityCollection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ServiceModelBuilderTest {
    private val metadata = """<?xml version="1.0" encoding="utf-8"?>
<edmx:Edmx Version="4.01" xmlns:edmx="http://docs.oasis-open.org/odata/ns/edmx">
  <edmx:DataServices>
    <Schema Namespace="com.example.procurement" Alias="P" xmlns="http://docs.oasis-open.org/odata/ns/edm">
      <ComplexType Name="Money">
        <Property Name="Amount" Type="Edm.Decimal"/>
        <Property Name="Currency" Type="Edm.String" MaxLength="3"/>
      </ComplexType>
      <EntityType Name="Document">
        <Key><PropertyRef Name="ID"/></Key>
        <Property Name="ID" Type="Edm.Guid" Nullable="false"/>
      </EntityType>
      <EntityType Name="Requisition" BaseType="P.Document">
        <Property Name="Title" Type="Edm.String"/>
        <Property Name="Total" Type="P.Money"/>
        <NavigationProperty Name="Lines" Type="Collection(P.Line)"/>
      </EntityType>
      <EntityType Name="Line">
        <Key><PropertyRef Name="LineId"/></Key>
        <Property Name="LineId" Type="Edm.Int32" Nullable="false"/>
      </EntityType>
      <Action Name="Submit">
        <Parameter Name="Comment" Type="Edm.String"/>
        <ReturnType Type="P.Requisition"/>
      </Action>
      <EntityContainer Name="Service">
        <EntitySet Name="Requisitions" EntityType="P.Requisition">
          <NavigationPropertyBinding Path="Lines" Target="Lines"/>
        </EntitySet>
        <EntitySet Name="Lines" EntityType="com.example.procurement.Line"/>
        <ActionImport Name="SubmitRequisition" Action="P.Submit" EntitySet="Requisitions"/>
      </EntityContainer>
    </Schema>
  </edmx:DataServices>
</edmx:Edmx>"""

    @Test
    fun metadataLoadsTypesSetsBindingsAndActions() {
        val model = ServiceModelBuilder().build(metadata, "Procurement")
        // Version 4.01 in the Edmx root is read as the integer 401.
        assertEquals(401, model.version)
        val requisition = model.getEntityType("com.example.procurement.Requisition")
        val set = model.getEntitySet("Requisitions")
        assertSame(requisition, set.entityType)
        // The inherited key ID comes first, followed by the derived type's own properties and then
        // its navigation, in document order.
        assertEquals(listOf("ID", "Title", "Total", "Lines"), (0 until requisition.propertyList.size()).map { requisition.propertyList.get(it).name })
        val id = requisition.getProperty("ID")
        assertTrue(id.isKey)
        assertFalse(id.isNullable)
        // ID is declared Edm.Guid and non-nullable, and it is a key through the base type
        // Document.
        assertEquals(17, id.type.getCode())
        // Total is declared as P.Money, but the lookup uses the full namespace. assertSame shows
        // that the alias resolved to the one ComplexType instance.
        assertSame(model.getComplexType("com.example.procurement.Money"), requisition.getProperty("Total").type)
        val lines = requisition.getProperty("Lines")
        assertTrue(lines.isNavigation() && lines.type.isEntityList())
        // The NavigationPropertyBinding with Target Lines makes the set's Lines navigation point
        // at the Lines entity set.
        assertSame(model.getEntitySet("Lines"), set.getNavigationProperty("Lines"))
        val submit = model.getDataMethod("SubmitRequisition")
        // The import's EntitySet attribute binds it to Requisitions, and the Submit action's
        // parameters are reached through the import.
        assertSame(set, submit.entitySet)
        assertEquals("Comment", submit.getParameters().getParameter(0).name)
        // Validation runs after the model is fully built and must not throw for this metadata.
        model.validateFields()
    }

    @Test
    fun createdEntitiesGetTheSetOfTheirTypeAndTheirNavigationTarget() {
        val model = ServiceModelBuilder().build(metadata, "Procurement")
        // The entity starts without an entity set; createEntity fills one in.
        val requisition = EntityFactory.create(model.getEntityType("com.example.procurement.Requisition"))
        val line = EntityFactory.create(model.getEntityType("com.example.procurement.Line"))
        val lines = requisition.entityType.getProperty("Lines")
        // The Lines value is an EntityCollection for the navigation's collection type, holding the
        // one line.
        requisition.setPropertyValue(lines, (j.d(lines.type) as EntityCollection).also { it.add(line) })
        // The requisition gets the only set of its type, and the nested line gets the binding
        // target of Lines.
        model.createEntity(requisition)
        assertSame(model.getEntitySet("Requisitions"), requisition.entitySet)
        assertSame(model.getEntitySet("Lines"), line.entitySet)
    }

    @Test
    fun creationCanBeRetriedOnceTheEntitySetIsGiven() {
        // A second set, OldLines, of type Line is inserted before Lines, so the Line type now
        // belongs to two sets.
        val model = ServiceModelBuilder().build(metadata.replace("<EntitySet Name=\"Lines\"",
            "<EntitySet Name=\"OldLines\" EntityType=\"P.Line\"/><EntitySet Name=\"Lines\""), "Procurement")
        val line = EntityFactory.create(model.getEntityType("com.example.procurement.Line"))
        // With two candidate sets, the set cannot be chosen from the type alone, so creation fails
        // with a message mentioning multiple.
        assertTrue(runCatching { model.createEntity(line) }.exceptionOrNull()!!.message!!.contains("multiple"))
        // Naming the set through setKind lets the same entity be created afterwards.
        line.setKind = model.getEntitySet("Lines")
        model.createEntity(line)
        assertSame(model.getEntitySet("Lines"), line.entitySet)
    }

    @Test(expected = CsdlException::class)
    fun anUndefinedTypeIsRejected() {
        // Total's type is renamed to P.Cost, which no schema defines, so build throws
        // CsdlException.
        ServiceModelBuilder().build(metadata.replace("Type=\"P.Money\"", "Type=\"P.Cost\""), "Procurement")
    }
}
