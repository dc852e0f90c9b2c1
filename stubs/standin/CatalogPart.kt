// Part of the stand-in of the company's server (StandInServer.kt): the procurement service's catalog. It stands in for
// the catalog's category tree (CategoryNodeSet with CategorySubNodeSet), its product search (CatalogItemSet with
// ProductSet and the facets that the hits carry, by category node or by keyword with a facet filter), the product
// reads (ProductSet with prices, sustainability values and images), the kits (KitDetailSet), the search suggestions
// (Autosuggestions, SearchByKeyWord) and the guided-buying token (GuidedBuyingSet), from its own data beside the store.
package standin

import org.json.JSONObject

/** An entity of this part's data: its properties and navigation properties (each call gives a fresh copy). */
class Node(private val props: JSONObject, private val nav: Map<String, Any?> = emptyMap()) : ODataEntity {
    override fun properties() = JSONObject(props.toString())
    override fun navigation(name: String) = nav[name]

    /** The entity with every navigation property expanded, as a function's result carries it. */
    fun full(): JSONObject = properties().also { json ->
        nav.forEach { (name, value) ->
            when (value) {
                is Node -> json.put(name, value.full())
                is List<*> -> json.put(name, org.json.JSONArray(value.filterIsInstance<Node>().map { it.full() }))
            }
        }
    }
}

class Category(val id: String, val name: String, val parent: String)

class Product(
    val key: String, val name: String, val description: String, val category: String, val price: String,
    /** The product's supplier and manufacturer. */
    val facets: Map<String, String>, val leadTime: Int = 3, val green: Boolean = false, val carbon: String? = null,
    /** A punch-out product's level ("store": bought on the supplier's site); null for the others. */
    val punchOutLevel: String? = null,
) {
    val supplier get() = facets.getValue("Supplier")
    val supplierPartId get() = "SP-$key"
    /** The key the service gives out: the product's own, then "$$" and its supplier's id, by which the app looks it up. */
    val id get() = "$key$$${supplier.uppercase()}"

    fun node() = Node(props("Key" to id, "ShortName" to name, "Description" to description,
        "SupplierName" to supplier, "SupplierId" to supplier.uppercase(), "SupplierPartId" to supplierPartId,
        "ManufacturerName" to facets["Manufacturer"], "LeadTime" to leadTime, "Green" to green, "Uom" to "EA",
        "MinimumQuantity" to 1, "PunchOutItem" to (punchOutLevel != null), "PunchOutLevel" to punchOutLevel, "ImageUrl" to "", "ThumbnailUrl" to ""), mapOf(
        "UnitPrice" to unitPrice(),
        "CarbonFootPrint" to carbon?.let { Node(props("CarbonFootPrintId" to key, "Value" to it, "UnitOfMeasure" to "kg CO2e", "Description" to "Carbon footprint")) },
        "EnergyConsumption" to null, "Packaging" to null,
        "MandatoryItemSet" to emptyList<Node>(), "AuxImageSet" to emptyList<Node>()))

    fun unitPrice() = Node(props("UnitPriceId" to key, "Amount" to price, "Currency" to "USD", "CurrencySymbol" to "$", "CurrencyScale" to "2"))
}

/** A kit; with [required] its items can only be ordered as part of it, which the app refuses to add one by one. */
class Kit(val name: String, val description: String, val items: List<Pair<Product, Int>>, val required: Boolean = true) {
    fun node() = Node(props("KitName" to name, "KitDescription" to description, "AvailableForPurchase" to "true",
        "KitPartId" to name, "Uom" to "EA", "Image" to ""), mapOf(
        "KitItemSet" to items.map { (p, quantity) ->
            Node(props("KitItemId" to "$name-${p.key}", "ItemKey" to p.id, "SupplierPartId" to p.supplierPartId,
                "Description" to p.name, "KitSupplier" to p.supplier, "Quantity" to quantity, "Required" to required,
                "ThumbnailURL" to ""), mapOf("UnitPrice" to p.unitPrice()))
        },
        "UnitPrice" to Node(props("UnitPriceId" to name, "Amount" to items.sumOf { (p, q) -> p.price.toBigDecimal() * q.toBigDecimal() }.toPlainString(),
            "Currency" to "USD", "CurrencySymbol" to "$"))))
}

/** The catalog: categories under the root "-1", a dozen products with prices and facets, a punch-out store, two kits. */
class Catalog {
    val categories = listOf(
        Category("10", "Computers", "-1"), Category("11", "Laptops", "10"), Category("12", "Monitors", "10"),
        Category("20", "Furniture", "-1"), Category("21", "Chairs", "20"), Category("22", "Desks", "20"),
        Category("30", "Office supplies", "-1"))
    val products = listOf(
        Product("P1001", "Business laptop 14-inch", "Light business laptop, 16 GB memory.", "11", "1099.00", mapOf("Supplier" to "Northwind", "Manufacturer" to "Lumen"), carbon = "310"),
        Product("P1002", "Workstation laptop 16-inch", "Laptop for engineering work, 32 GB memory.", "11", "1899.00", mapOf("Supplier" to "Northwind", "Manufacturer" to "Vertex")),
        Product("P1003", "Ultralight laptop 13-inch", "Ultralight laptop for travel.", "11", "1399.00", mapOf("Supplier" to "Contoso", "Manufacturer" to "Lumen"), green = true),
        Product("P1004", "Monitor 27-inch", "27-inch monitor, adjustable stand.", "12", "329.00", mapOf("Supplier" to "Contoso", "Manufacturer" to "Vertex")),
        Product("P1005", "Monitor 24-inch", "24-inch monitor for the office.", "12", "199.00", mapOf("Supplier" to "Northwind", "Manufacturer" to "Lumen")),
        Product("P2001", "Ergonomic office chair", "Office chair with lumbar support.", "21", "249.00", mapOf("Supplier" to "Fabrikam", "Manufacturer" to "Sitwell")),
        Product("P2002", "Meeting room chair", "Stackable chair for meeting rooms.", "21", "89.00", mapOf("Supplier" to "Fabrikam", "Manufacturer" to "Sitwell"), green = true),
        Product("P2003", "Standing desk", "Height-adjustable standing desk.", "22", "549.00", mapOf("Supplier" to "Fabrikam", "Manufacturer" to "Oakline")),
        Product("P2004", "Office desk 160 cm", "Office desk, 160 by 80 cm.", "22", "299.00", mapOf("Supplier" to "Contoso", "Manufacturer" to "Oakline")),
        Product("P3001", "Printer paper, 500 sheets", "A4 printer paper, 80 g.", "30", "4.50", mapOf("Supplier" to "Contoso", "Manufacturer" to "Papyra"), green = true),
        Product("P3002", "Ballpoint pens, box of 50", "Blue ballpoint pens.", "30", "12.00", mapOf("Supplier" to "Northwind", "Manufacturer" to "Papyra")),
        Product("P3003", "Desk stapler", "Stapler for up to 40 sheets.", "30", "9.90", mapOf("Supplier" to "Contoso", "Manufacturer" to "Papyra")),
        Product("P3004", "Fabrikam supplies store", "Office supplies, bought on Fabrikam's site.", "30", "0.00", mapOf("Supplier" to "Fabrikam", "Manufacturer" to "Fabrikam"), punchOutLevel = "store"))
    val kits = listOf(Kit("NEWHIRE", "New hire kit", listOf(product("P1001") to 1, product("P1005") to 1, product("P2001") to 1)),
        Kit("DESKSTART", "Desk starter kit", listOf(product("P3001") to 1, product("P3002") to 1, product("P3003") to 1), required = false))

    /** The punch-out session tokens issued, each to its user. */
    val guidedBuyingTokens = HashMap<String, String>()

    fun product(key: String) = products.first { it.key == key }
    fun find(key: String) = products.firstOrNull { it.key == key.substringBefore("$$") }

    /** The node and every node under it. */
    fun subtree(id: String): Set<String> = setOf(id) + categories.filter { it.parent == id }.flatMap { subtree(it.id) }

    fun subNodes(id: String) = categories.filter { it.parent == id }.map { c ->
        Node(props("CategorySubNodeId" to c.id, "Name" to c.name, "HasSubNodes" to categories.any { it.parent == c.id },
            "HasDirectItems" to products.any { it.category == c.id }))
    }

    /** Products whose name, description or supplier holds every word of [text]. */
    fun search(text: String) = text.lowercase().split(' ').filter { it.isNotBlank() }.let { words ->
        products.filter { p -> words.all { w -> "${p.name} ${p.description} ${p.supplier}".lowercase().contains(w) } }
    }

    /** The facets of [hits]: each facet with the values its hits have (by name, with the shown name) and their counts. */
    fun facets(hits: List<Product>) = facetNames.map { (queryName, displayName) ->
        Node(props("CatalogFacetId" to queryName, "QueryName" to queryName, "DisplayName" to displayName, "Scope" to "search"), mapOf(
            "FacetRefinementSet" to hits.groupBy { it.facet(queryName) }.toSortedMap(compareBy { it.first }).map { (value, list) ->
                Node(props("FacetRefinementId" to "$queryName-${value.first}", "Name" to value.first, "DisplayName" to value.second, "Count" to list.size.toString()))
            }))
    }

    /** The facets the service offers, by query name, with their shown names. */
    private val facetNames = listOf("supplierid.buyersystemid" to "Supplier", "ManufacturerName" to "Manufacturer", "NodeId" to "Category")

    /** A product's value of a facet: its name in a filter and its shown name. */
    fun Product.facet(queryName: String): Pair<String, String> = when (queryName) {
        "supplierid.buyersystemid" -> supplier.uppercase() to supplier
        "ManufacturerName" -> facets.getValue("Manufacturer").let { it to it }
        "NodeId" -> category to categories.first { it.id == category }.name
        else -> "" to ""
    }
}

/**
 * The app's facet filter: "A eq x OR A eq y AND B eq z" (facets joined by AND, a facet's values by OR), each
 * comparison on a facet of the product; a NodeId comparison picks the products under that category.
 */
private fun Catalog.matches(p: Product, filter: String?): Boolean = filter.isNullOrBlank() ||
    filter.split(Regex(" and ", RegexOption.IGNORE_CASE)).all { group ->
        group.split(Regex(" or ", RegexOption.IGNORE_CASE)).any { comparison ->
            val (name, value) = comparison.trim().split(Regex("\\s+eq\\s+"), limit = 2).let { it[0] to it.getOrElse(1) { "" }.trim().removeSurrounding("'") }
            if (name == "NodeId") p.category in subtree(value) else p.facet(name).first == value
        }
    }

private fun Catalog.sorted(hits: List<Product>, orderBy: String?) = when (orderBy) {
    "ShortName asc" -> hits.sortedBy { it.name }
    "ShortName desc" -> hits.sortedByDescending { it.name }
    "Price.Amount asc" -> hits.sortedBy { it.price.toBigDecimal() }
    "Price.Amount desc" -> hits.sortedByDescending { it.price.toBigDecimal() }
    else -> hits
}

/** A function's parameter from the path: "Autosuggestions(search='ch')" gives "ch" for "search". */
fun Call.parameter(name: String): String? = Regex("""(?:^|[(,])$name=('(?:[^']|'')*'|[^,)]*)""")
    .find(path.trimStart('/').substringBefore('/'))?.groupValues?.get(1)?.let {
        if (it.startsWith("'")) it.removeSurrounding("'").replace("''", "'") else it
    }

fun Call.catalog() = store.part { Catalog() }

fun catalogPart(server: StandInServer) {
    server.sets["CategoryNodeSet"] = Handler { call ->
        val id = call.key ?: "-1"
        if (id != "-1" && call.catalog().categories.none { it.id == id }) notFound("No category $id.")
        else Node(props("CategoryNodeId" to id, "Language" to "en"), mapOf("CategorySubNodeSet" to call.catalog().subNodes(id))).reply()
    }
    server.sets["CatalogItemSet"] = Handler { call ->
        val catalog = call.catalog()
        val search = call.query["search"]
        val found = if (search == null) catalog.products else catalog.search(search)
        val hits = catalog.sorted(found.filter { catalog.matches(it, call.query["filter"]) }, call.query["orderby"])
        val page = hits.drop(call.query.skip).let { rest -> call.query.top?.let { rest.take(it) } ?: rest }
        Node(props("CatalogItemId" to (call.key ?: "1"), "Count" to hits.size.toString()), mapOf(
            "ProductSet" to page.map { it.node() }, "CatalogFacetSet" to catalog.facets(found))).reply()
    }
    server.sets["ProductSet"] = Handler { call ->
        val catalog = call.catalog()
        if (call.key == null) page(catalog.products.map { it.node() }, call.query)
        else catalog.find(call.key!!)?.node().reply()
    }
    server.sets["KitDetailSet"] = Handler { call ->
        val kits = call.catalog().kits
        if (call.key == null) page(kits.map { it.node() }, call.query)
        else kits.firstOrNull { it.name == call.key }?.node().reply()
    }
    server.sets["Autosuggestions"] = Handler { call ->
        val text = call.parameter("search").orEmpty().lowercase()
        val names = call.catalog().products.map { it.name }.filter { text.isNotBlank() && it.lowercase().contains(text) }
        functionResult(names.mapIndexed { i, name -> Node(props("AutosuggestionId" to "${i + 1}", "AutosuggestionText" to name)) })
    }
    server.sets["SearchByKeyWord"] = Handler { call ->
        val hits = call.catalog().search(call.parameter("search").orEmpty())
        val skip = call.parameter("skip")?.toIntOrNull() ?: 0
        functionResult(hits.drop(skip).take(call.parameter("top")?.toIntOrNull() ?: hits.size).map { it.node() })
    }
    server.sets["GuidedBuyingSet"] = Handler { call ->
        // A new punch-out session token for the caller on each read.
        val token = java.util.UUID.randomUUID().toString().also { call.catalog().guidedBuyingTokens[it] = call.user?.name.orEmpty() }
        page(listOf(Node(props("GuidedBuyingId" to "1", "AuthToken" to token))), call.query)
    }
}

/**
 * One entity with its navigation properties inline: the service gives them whether $expand names them or not (the
 * app reads a product's images, a kit's items and a requisition's lines without asking for them).
 */
fun Node?.reply(status: Int = 200) = this?.let { Reply(status, it.full().toString()) } ?: notFound("No such entity.")

/** A collection paged by $skip and $top, each entity with its navigation properties, with the count of all. */
fun page(items: List<Node>, query: Query): Reply {
    val page = items.drop(query.skip).let { rest -> query.top?.let { rest.take(it) } ?: rest }
    return Reply(200, JSONObject().put("@odata.count", items.size).put("value", org.json.JSONArray(page.map { it.full() })).toString())
}

/** A function's collection result, each entity with its navigation properties. */
fun functionResult(items: List<Node>) = Reply(200, JSONObject().put("value", org.json.JSONArray(items.map { it.full() })).toString())
