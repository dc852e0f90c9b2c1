// Part of the stand-in of the company's server (StandInServer.kt): the OData v4 JSON that its procurement service
// reads and writes, as the app's OData client sends and reads it: query options (with or without "$"), entities with
// their expanded navigation properties, collections under "value", and error bodies.
package standin

import java.net.URLDecoder
import org.json.JSONArray
import org.json.JSONObject

/** An entity of the store as the service shows it: its properties, and its navigation properties by name. */
interface ODataEntity {
    fun properties(): JSONObject
    /** An [ODataEntity], a list of them, or null when the entity has no such navigation property. */
    fun navigation(name: String): Any? = null
}

/** The query options of a request; the app sends some without their "$" ("top", "skip", "filter", "search"). */
class Query(raw: String?) {
    val params: Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    /** The option [name] with or without its "$". */
    operator fun get(name: String): String? = params["$$name"] ?: params[name]
    val top: Int? get() = get("top")?.toIntOrNull()
    val skip: Int get() = get("skip")?.toIntOrNull() ?: 0
    /** The navigation paths of $expand, each split at "/" ("SchemaValuesSet/SchemaValueSet"). */
    val expand: List<List<String>> get() = get("expand").orEmpty().split(',').map { it.trim() }
        .filter { it.isNotEmpty() }.map { it.split('/') }
    val select: Set<String> get() = get("select").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
    /** The comparisons of $filter joined by "and": (property, operator, value without quotes). */
    val filter: List<Triple<String, String, String>> get() = get("filter").orEmpty().split(Regex(" and ", RegexOption.IGNORE_CASE))
        .mapNotNull { Regex("""\s*(\w+)\s+(eq|ne|gt|ge|lt|le)\s+(.+?)\s*""").matchEntire(it) }
        .map { m -> Triple(m.groupValues[1], m.groupValues[2], m.groupValues[3].removeSurrounding("'")) }
    /** The value that $filter compares [property] with by "eq". */
    fun filterValue(property: String): String? = filter.firstOrNull { it.first == property && it.second == "eq" }?.third
}

/** The entity's JSON with the navigation properties that [expand] names, and only the [select]ed properties. */
fun ODataEntity.toJson(expand: List<List<String>> = emptyList(), select: Set<String> = emptySet()): JSONObject {
    val json = properties()
    if (select.isNotEmpty()) json.keys().asSequence().toList().filter { it !in select }.forEach { json.remove(it) }
    expand.groupBy({ it.first() }, { it.drop(1) }).forEach { (name, deeper) ->
        val inner = deeper.filter { it.isNotEmpty() }
        when (val target = navigation(name)) {
            is ODataEntity -> json.put(name, target.toJson(inner))
            is List<*> -> json.put(name, JSONArray(target.filterIsInstance<ODataEntity>().map { it.toJson(inner) }))
        }
    }
    return json
}

/** One entity as the answer to a read by key. */
fun entity(entity: ODataEntity?, query: Query, status: Int = 200): Reply =
    entity?.let { Reply(status, it.toJson(query.expand, query.select).toString()) } ?: notFound("No such entity.")

/** A collection, paged by $skip and $top, under "value". */
fun collection(items: List<ODataEntity>, query: Query): Reply {
    val page = items.drop(query.skip).let { rest -> query.top?.let { rest.take(it) } ?: rest }
    return Reply(200, JSONObject().put("value", JSONArray(page.map { it.toJson(query.expand, query.select) })).toString())
}

/** An OData error body. */
fun error(status: Int, code: String, message: String): Reply =
    Reply(status, JSONObject().put("error", JSONObject().put("code", code).put("message", message)).toString())

fun notFound(message: String) = error(404, "NotFound", message)

/** A JSON object of [pairs], skipping null values. */
fun props(vararg pairs: Pair<String, Any?>): JSONObject =
    JSONObject().also { json -> pairs.forEach { (k, v) -> if (v != null) json.put(k, v) } }
