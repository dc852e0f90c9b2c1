// Part of the stand-in of the company's server (StandInServer.kt): the procurement service's addresses and choosers.
// It stands in for the ship-to addresses (AdHocAddressSet: list, search, create; the ship-to chooser's schema in
// RequisitionSchemaSet), the signed-in user's delivery address and deliver-to (UserInfoSet), the choosers' values of a
// requisition's header fields (RequisitionValueSet) and of its lines (LineItemValueSet), and the non-catalog item's
// suppliers, commodity codes and units (NonCatalogRequisitionValueSet), from its own data beside the store.
package standin

import org.json.JSONObject

class Address(val id: String, val uniqueName: String, val name: String, val lines: String, val city: String,
              val state: String, val postalCode: String, val country: String, val phone: String = "") {
    /** The address as a row of the ship-to chooser: its id, then one value per field of the chooser's schema. */
    fun row() = listOf(id, name, uniqueName, lines, city, postalCode, country)

    fun node() = Node(props("AdHocAddressId" to id, "Name" to name, "Lines" to lines, "City" to city, "State" to state,
        "PostalCode" to postalCode, "Country" to country, "Phones" to phone, "Fax" to ""), mapOf(
        "AdHocAddressValueSet" to row().mapIndexed { i, v -> Node(props("AdHocAddressDataId" to "${i + 1}", "Value" to v)) }))
}

/** The fields of each chooser: the header's custom fields, the ship-to, the lines' accounting fields. */
class Choosers {
    val addresses = mutableListOf(
        Address("A1", "HL-NORTH-DOCK", "North warehouse dock", "12 Harbor Road", "Portland", "ME", "04101", "US", "+1 207 555 0101"),
        Address("A2", "HL-MAIN", "Main office reception", "400 Lane Street, Floor 3", "Portland", "ME", "04102", "US", "+1 207 555 0102"),
        Address("A3", "HL-SOUTH", "South site mail room", "7 Quay Street", "Boston", "MA", "02110", "US"))
    private var next = 4

    fun add(json: JSONObject) = Address("A${next++}", "ADHOC-${next - 1}", json.optString("Name"), json.optString("Lines"),
        json.optString("City"), json.optString("State"), json.optString("PostalCode"), json.optString("Country"),
        json.optString("Phones")).also { addresses += it }

    /** The values of the header's and lines' choosers by field name: (id, label). */
    val values = mapOf(
        "cus_Project" to listOf("PRJ-100" to "Office move", "PRJ-200" to "New hires 2027", "PRJ-300" to "Warehouse upgrade"),
        "CostCenter" to listOf("CC-200" to "Purchasing", "CC-300" to "Finance", "CC-400" to "Logistics"),
        "BusinessUnit" to listOf("BU-1" to "Harbor Lane North", "BU-2" to "Harbor Lane South"),
        "CompanyCode" to listOf("1000" to "Harbor Lane Supplies"),
        "ProcurementUnit" to listOf("PU-1" to "Central purchasing"))

    /** The non-catalog item's value classes: each row as the app reads it by position. */
    val suppliers = listOf(
        listOf("northwind", "SUP-NW", "Northwind", "LOC-1", "US", "ME", "Portland", "1 Dock Road"),
        listOf("contoso", "SUP-CO", "Contoso", "LOC-2", "US", "MA", "Boston", "20 Market Street"),
        listOf("fabrikam", "SUP-FA", "Fabrikam", "LOC-3", "US", "NY", "New York", "5 Fifth Avenue"))
    val commodityCodes = listOf(
        listOf("4321", "Computer equipment", "43210000", "IT"),
        listOf("5612", "Office furniture", "56120000", "Furniture"),
        listOf("4412", "Office supplies", "44120000", "Supplies"))
    val units = listOf(listOf("each", "EA", "Each"), listOf("box", "BX", "Box"), listOf("hour", "HUR", "Hour"))
}

fun Call.choosers() = store.part { Choosers() }

/** A page of value rows, as SchemaValuesSet with one SchemaValueSet per row. */
private fun valueRows(key: Pair<String, String>, rows: List<List<String>>, query: Query): Node {
    val page = rows.drop(query.skip).let { rest -> query.top?.let { rest.take(it) } ?: rest }
    return Node(props(key), mapOf("SchemaValuesSet" to page.mapIndexed { i, row ->
        Node(props("SchemaValuesId" to "${query.skip + i + 1}"), mapOf("SchemaValueSet" to row.map { Node(props("Value" to it)) }))
    }))
}

/** Rows that hold the search text (chooserFieldAttributeValue) in any of their values. */
private fun List<List<String>>.matching(query: Query) = query["chooserFieldAttributeValue"]?.lowercase()?.takeIf { it.isNotBlank() }
    ?.let { text -> filter { row -> row.any { it.lowercase().contains(text) } } } ?: this

/** The delivery address of the signed-in user: the first of the store's addresses. */
private class DeliveryAddress(val a: Address) : ODataEntity {
    override fun properties() = props("DeliveryAddressId" to a.id, "UniqueName" to a.uniqueName, "Name" to a.name,
        "City" to a.city, "State" to a.state, "PostalCode" to a.postalCode, "Country" to a.country, "Phone" to a.phone)
    override fun navigation(name: String) = if (name == "LineSet") a.lines.split(", ").mapIndexed { i, l -> Node(props("ShipToLineId" to "${i + 1}", "ShipToLine" to l)) } else null
}

fun addressPart(server: StandInServer) {
    server.sets["AdHocAddressSet"] = Handler { call ->
        val choosers = call.choosers()
        when {
            call.method == "POST" -> {
                val body = call.json()
                if (body.optString("Name").isBlank()) return@Handler error(400, "NameRequired", "An address needs a name.")
                val address = choosers.add(body)
                Reply(201, address.node().full().toString(), headers = mapOf("Location" to "${call.server.url}AdHocAddressSet('${address.id}')"))
            }
            call.key != null -> choosers.addresses.firstOrNull { it.id == call.key }?.node().reply()
            else -> {
                // The checkout's address list sends its requisition's name as the search: all addresses serve it.
                val text = call.query["search"].orEmpty().lowercase().takeUnless { s -> call.requisitions().all.any { it.uniqueName.lowercase() == s } }.orEmpty()
                page(choosers.addresses.filter { a -> a.row().any { it.lowercase().contains(text) } }.map { it.node() }, call.query)
            }
        }
    }
    // A chooser's schema: the fields of its rows (after the id) and its key.
    server.sets["RequisitionSchemaSet"] = Handler { call ->
        val field = call.query["chooserFieldName"] ?: call.key ?: "ShipTo"
        val names = if (field.contains("ShipTo")) listOf("Name", "UniqueName", "Lines", "City", "PostalCode", "Country") else listOf("UniqueName", "Name")
        page(listOf(Node(props("TitleField" to field), mapOf(
            "FieldNameSet" to names.map { Node(props("FieldName" to it)) },
            "KeySet" to listOf(Node(props("Key" to "UniqueName")))))), call.query)
    }
    // A header field's chooser values for a requisition: (label, id) rows; the ship-to as the address rows.
    server.sets["RequisitionValueSet"] = Handler { call ->
        val choosers = call.choosers()
        val field = call.query["chooserFieldName"].orEmpty()
        val rows = if (field.contains("ShipTo")) choosers.addresses.map { it.row() }
            else choosers.values[field]?.map { (id, label) -> listOf(label, id) } ?: return@Handler notFound("No chooser $field.")
        valueRows("UniqueName" to call.key.orEmpty(), rows.matching(call.query), call.query).reply()
    }
    // A line field's chooser values: (id, label) rows, the field named by the option that the app picks.
    server.sets["LineItemValueSet"] = Handler { call ->
        val choosers = call.choosers()
        val field = call.query.params.values.firstOrNull { it in choosers.values } ?: return@Handler notFound("No chooser.")
        val rows = choosers.values.getValue(field).map { (id, label) -> listOf(id, label) }
        valueRows("UniqueName" to call.parameter("UniqueName").orEmpty(), rows.matching(call.query), call.query).reply()
    }
    server.sets["NonCatalogRequisitionValueSet"] = Handler { call ->
        val choosers = call.choosers()
        val rows = when (call.key) {
            "Supplier" -> choosers.suppliers
            "Description.CommonCommodityCode" -> choosers.commodityCodes
            "Description.UnitOfMeasure" -> choosers.units
            else -> return@Handler notFound("No values of ${call.key}.")
        }
        valueRows("ClassName" to call.key!!, rows.matching(call.query), call.query).reply()
    }
    // The signed-in user with the delivery address (UserInfoSet) and the deliver-to (UserInfoSet('1')).
    val user = server.sets.getValue("UserInfoSet")
    server.sets["UserInfoSet"] = Handler { call ->
        val address = call.choosers().addresses.first()
        val reply = user.handle(if (call.key == null) Call(call.server, call.method, "/UserInfoSet('1')", call.query,
            call.headers, call.body, call.user, call.site) else call)
        if (reply.status != 200) return@Handler reply
        val info = JSONObject(reply.body).put("DeliverTo", call.user?.fullName)
        if (call.query.expand.any { it.first() == "Address" }) info.put("Address", DeliveryAddress(address).toJson(listOf(listOf("LineSet"))))
        Reply(200, if (call.key == null) JSONObject().put("value", org.json.JSONArray().put(info)).toString() else info.toString())
    }
}
