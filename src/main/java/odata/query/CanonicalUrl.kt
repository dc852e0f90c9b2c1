package odata.query

import app.json.JsonBoolean
import app.json.JsonElement
import app.json.JsonNumber
import app.json.JsonString
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.EntityFactory

/** Reads the canonical URL of an entity ("Set(key)" relative to the service) that a service returns for a created entity. */
object CanonicalUrl {
    /**
     * The entity that [path] names, with its key values set: "Set(1)", "Set('a')" or
     * "Set(A=1,B='b')"; null when the path is not a canonical URL of an entity set of the context.
     */
    fun parseCanonicalUrl(path: String, context: DataContext): Entity? {
        val open = path.indexOf('(')
        if (open <= 0 || !path.endsWith(")")) return null
        val set = context.csdlDocument.entitySets.get(path.substring(0, open)) ?: return null
        val type = set.entityType
        val keys = type.keyProperties
        val parts = split(path.substring(open + 1, path.length - 1))
        if (parts.size != keys.size()) return null
        val entity = EntityFactory.create(type)
        for ((index, part) in parts.withIndex()) {
            val equals = part.indexOf('=')
            val named = equals > 0 && !part.startsWith("'")
            val property = if (named) type.propertyMap.lookup(part.substring(0, equals)) ?: return null else keys[index]
            val literal = if (named) part.substring(equals + 1) else part
            val value = try {
                JsonValues.readElement(element(literal), property.type, context)
            } catch (e: Exception) {
                return null
            }
            entity.setPropertyValue(property, value)
        }
        entity.setKind = set
        return entity
    }

    /** The key values, split at the commas outside quotes. */
    private fun split(text: String): List<String> {
        val parts = ArrayList<String>()
        var quoted = false
        var start = 0
        for (index in text.indices) {
            val c = text[index]
            if (c == '\'') quoted = !quoted
            if (c == ',' && !quoted) {
                parts.add(text.substring(start, index))
                start = index + 1
            }
        }
        parts.add(text.substring(start))
        return parts
    }

    /** The JSON form of a URL literal, as the JSON reader of values takes it. */
    private fun element(literal: String): JsonElement {
        val quote = literal.indexOf('\'')
        if (quote >= 0 && literal.endsWith("'")) {
            return JsonString().also { it.value = literal.substring(quote + 1, literal.length - 1).replace("''", "'") }
        }
        if (literal == "true" || literal == "false") return if (literal == "true") JsonBoolean.TRUE_VALUE else JsonBoolean.FALSE_VALUE
        if (literal.firstOrNull()?.let { it.isDigit() || it == '-' } == true && literal.count { it == '-' } <= 1) {
            return JsonNumber().also { it.value = literal }
        }
        return JsonString().also { it.value = literal }
    }
}
