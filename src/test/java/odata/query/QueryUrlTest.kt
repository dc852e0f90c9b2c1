/*
 * Builds a service model from the inline metadata and sets up two QueryBuilder queries on the
 * Orders set, then checks the request URL that each writes through toString. The first query
 * carries filter, select, expand, order and paging options; the second addresses an entity by key
 * and follows a navigation path.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values
import odata.model.ServiceModelBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

class QueryUrlTest {
    private val metadata = """<edmx:Edmx Version="4.0" xmlns:edmx="http://docs.oasis-open.org/odata/ns/edmx"><edmx:DataServices>
      <Schema Namespace="Shop" xmlns="http://docs.oasis-open.org/odata/ns/edm">
        <EntityType Name="Order"><Key><PropertyRef Name="ID"/></Key>
          <Property Name="ID" Type="Edm.Int32"/><Property Name="Title" Type="Edm.String"/><Property Name="Total" Type="Edm.Int32"/>
          <NavigationProperty Name="Lines" Type="Collection(Shop.Line)"/></EntityType>
        <EntityType Name="Line"><Key><PropertyRef Name="No"/></Key><Property Name="No" Type="Edm.Int32"/></EntityType>
        <EntityContainer Name="C"><EntitySet Name="Orders" EntityType="Shop.Order"><NavigationPropertyBinding Path="Lines" Target="Lines"/></EntitySet>
          <EntitySet Name="Lines" EntityType="Shop.Line"/></EntityContainer>
      </Schema></edmx:DataServices></edmx:Edmx>"""

    /**
     * Looks the operator up by its code and wraps the arguments in a DataValueCollection, in the
     * order given.
     */
    private fun call(name: String, vararg arguments: DataValue): QueryOperatorCall =
        QueryOperatorCall(OperatorTable.operatorsByCode.items[name] as OperatorTable, DataValueCollection().also { list -> arguments.forEach { list.add(it) } })

    @Test
    fun aQueryIsWrittenAsItsRequestUrl() {
        val model = ServiceModelBuilder().build(metadata, "Shop")
        val orders = model.getEntitySet("Orders")
        val type = orders.entityType
        val query = QueryBuilder()
        query.setEntitySet(orders)
        query.filter = QueryFilter().also {
            // In the expected URL the quote in Pen's is doubled and the ampersand becomes %26, and
            // the nested or and the operand of not are each wrapped in parentheses.
            it.value = call("and", call("eq", type.getProperty("Title"), StringValue().also { s -> s.value = "Pen's & ink" }),
                call("or", call("gt", type.getProperty("Total"), Int32Values.of(5)), call("not", call("eq", type.getProperty("ID"), Int32Values.of(1)))))
        }
        // In the expected URL, selecting the navigation property shows up as a $select of the
        // Order's three plain properties plus $expand=Lines($select=No).
        query.addSelect(type.getProperty("Lines"))
        query.orderByDescending(type.getProperty("Title"))
        query.limit = 20
        query.top = 40
        query.hasSkip = true
        query.resolveSelect(400)

        assertEquals("Orders?\$filter=Title%20eq%20'Pen''s%20%26%20ink'%20and%20(Total%20gt%205%20or%20not%20(ID%20eq%201))" +
            "&\$select=ID,Title,Total&\$expand=Lines(\$select=No)&\$orderby=Title%20desc&\$top=20&\$skip=40&\$count=true", query.toString())

        val count = QueryBuilder()
        count.setEntitySet(orders)
        // A single-property key is written as (7), without the property name.
        count.setEntityKey(EntityKey().also { it.put("ID", Int32Values.of(7)) })
        count.expression = type.getProperty("Lines").toDataPath()
        count.hasTop = true
        assertEquals("Orders(7)/Lines/\$count", count.toString())
    }
}
