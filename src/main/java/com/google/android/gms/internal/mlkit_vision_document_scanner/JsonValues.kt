package com.google.android.gms.internal.mlkit_vision_document_scanner

import app.json.JsonArray2
import app.json.JsonBoolean
import app.json.JsonElement
import app.json.JsonNumber
import app.json.JsonObject3
import app.json.JsonString
import com.sap.cloud.mobile.foundation.common.DateTimeValues
import com.sap.cloud.mobile.kotlin.odata.json.JsonException
import odata.JsonWriter
import odata.query.BooleanValue
import odata.query.ComplexType
import odata.query.ComplexValueList
import odata.query.DataContext
import odata.query.DataMethodCall
import odata.query.DataValue
import odata.query.DataValueList
import odata.query.EdmTypeDescriptor
import odata.query.Entity
import odata.query.EntityCollection
import odata.query.EntitySet
import odata.query.EntityType
import odata.query.StructuredType
import odata.query.StringValue
import odata.query.StructuredValue2
import odata.query.ValueCollection
import odata.support.StringUtils

/** The OData client's JSON writer and reader of values (not an ML Kit class). */
object JsonValues {
    /**
     * The JSON text of a value: a structure as an object of its set properties in declaration
     * order, a collection as an array, strings and other non-numeric scalars as JSON strings,
     * numbers and booleans as they print. Deeper than the writer's maxLevel a structure or
     * collection is written as "..."; text longer than maxLength is cut and ends in "...".
     */
    @JvmStatic fun toText(value: DataValue?, writer: JsonWriter): String {
        val out = StringBuilder()
        write(value, writer, 1, out)
        val max = writer.maxLength
        return if (max > 0 && out.length > max) out.substring(0, max) + "..." else out.toString()
    }

    private fun write(value: DataValue?, writer: JsonWriter, level: Int, out: StringBuilder) {
        val deep = writer.maxLevel in 1 until level
        when {
            value == null -> out.append("null")
            value is StructuredValue2 -> {
                if (deep) {
                    out.append("\"...\"")
                    return
                }
                out.append('{')
                val properties = value.getStructureType().propertyList
                var first = true
                for (index in 0 until properties.size()) {
                    val property = properties.get(index)
                    if (!value.isPropertySet(property)) continue
                    if (!first) out.append(',')
                    first = false
                    out.append(StringUtils.quote(property.name)).append(':')
                    write(value.getValue(property), writer, level + 1, out)
                }
                out.append('}')
            }
            value is ValueCollection -> {
                if (deep) {
                    out.append("\"...\"")
                    return
                }
                out.append('[')
                val items = value.untypedList
                for (index in 0 until items.count) {
                    if (index != 0) out.append(',')
                    write(items[index] as DataValue?, writer, level + 1, out)
                }
                out.append(']')
            }
            value is StringValue -> out.append(StringUtils.quote(value.value))
            value.getDataType().isNumeric() || value.getTypeCode() == 3 -> out.append(value.toString())
            else -> out.append(StringUtils.quote(value.toString()))
        }
    }

    /**
     * The JSON request body of a value for the service: an entity or complex value as an object of
     * its set properties (computed properties left out; an entity's set navigation properties are
     * written inline, for a deep insert; in an update, the context's flag 2, only those of its expand
     * paths, for a deep update), a collection as
     * an array, strings and other non-numeric scalars as strings, numbers and booleans as they are.
     */
    @JvmStatic fun toBody(value: DataValue?, context: DataContext): JsonElement? = element(value, context, true)

    /** The JSON body of a method call: an object of its parameters. */
    @JvmStatic fun callBody(call: DataMethodCall, context: DataContext): JsonObject3 {
        val body = JsonObject3()
        val parameters = call.parameters
        for (index in 0 until parameters.size) {
            val parameter = parameters.getParameter(index)
            body.put(parameter.name, element(parameter.value, context, true))
        }
        return body
    }

    /** The JSON body that links to an entity: its URL relative to the service ("@odata.id", or "uri" before version 4.0). */
    @JvmStatic fun linkBody(target: Entity, context: DataContext): JsonObject3 {
        val body = JsonObject3()
        val url = S.b(target, context)
        body.put(if (context.documentSize >= 400) "@odata.id" else "uri", JsonString().also { it.value = url })
        return body
    }

    /** Whether an update of [entity] sends the navigation [property] too (a deep update: one of its expand paths). */
    private fun expands(entity: Entity, property: odata.query.Property2): Boolean {
        val paths = entity.expandOptions ?: return false
        return (0 until paths.size).any { val path = paths.get(it); path === property || path.toDataPath().toString() == property.name }
    }

    private fun element(value: DataValue?, context: DataContext, top: Boolean): JsonElement? = when {
        value == null -> null
        value is StructuredValue2 -> {
            val body = JsonObject3()
            val update = (context.flags and 2) != 0
            val properties = value.getStructureType().propertyList
            for (index in 0 until properties.size()) {
                val property = properties.get(index)
                if (!value.isPropertySet(property) || property.computed) continue
                if (property.isNavigation() && update && !(value is Entity && expands(value, property))) continue
                body.put(property.name, element(value.getValue(property), context, false))
            }
            body
        }
        value is ValueCollection -> {
            val items = value.untypedList
            val array = JsonArray2(items.count)
            for (index in 0 until items.count) array.add(element(items[index] as DataValue?, context, false))
            array
        }
        value is StringValue -> JsonString().also { it.value = value.value }
        value is BooleanValue -> if (value.value) JsonBoolean.TRUE_VALUE else JsonBoolean.FALSE_VALUE
        value.getDataType().isNumeric() -> JsonNumber().also { it.value = value.toString() }
        else -> JsonString().also { it.value = value.toString() }
    }

    /**
     * Reads JSON text (as toText writes it) as a value of the type in the entity set on top of the
     * context's stack (see readElement).
     */
    @JvmStatic fun read(text: String, type: EdmTypeDescriptor, context: DataContext): DataValue? =
        readElement(JsonTexts.parse(text), type, context)

    /** Reads a response body: the entity itself, or the "value" of a collection or other value. */
    @JvmStatic fun readResponse(json: JsonObject3?, type: EdmTypeDescriptor, context: DataContext): DataValue? = when {
        json == null -> null
        type.isStructured() -> readElement(json, type, context)
        else -> readElement(json.getElement("value") ?: throw JsonException("Missing \"value\" of type ${type.getName()}."), type, context)
            // The inline count that $count=true asks for stands beside the value.
            .also { (it as? EntityCollection)?.count = (json.getElement("@odata.count") as? JsonNumber)?.value?.toLongOrNull() }
    }

    /** Reads the object as an entity of the type in the entity set on top of the context's stack. */
    @JvmStatic fun readEntity(json: JsonObject3, type: EntityType, context: DataContext): Entity? = readElement(json, type, context) as Entity?

    /**
     * Reads a JSON element as a value of the type: an entity (put in the entity set on top of the
     * context's stack), a complex value, a collection (an array, or an object with the array as
     * its "value") or a primitive value; null gives null. Members that name no property of a
     * structure (such as "@odata.etag") are skipped. A nested entity is put in the set its
     * navigation property is bound to, else in the one set of its type, else in none.
     */
    @JvmStatic fun readElement(element: JsonElement?, type: EdmTypeDescriptor, context: DataContext): DataValue? = when {
        element == null -> null
        type.isEntity() -> {
            val entity = EntityFactory.create(type as EntityType)
            entity.setKind = context.peekEntry().entitySet_
            readMembers(element, entity, context)
            entity
        }
        type.isComplex() -> ComplexValueFactory.create(type as ComplexType).also { readMembers(element, it, context) }
        type.isCollection() -> {
            val array = (if (element is JsonObject3) element.getElement("value") else element) as? JsonArray2
                ?: throw JsonException("Expected a JSON array of type ${type.getName()}, found '$element'.")
            val itemType = type.getItemType()
            val list = when {
                itemType.isEntity() -> EntityCollection(array.size()).also { it.elementType = type }
                itemType.isComplex() -> ComplexValueList(array.size()).also { it.typeDescriptor = type }
                else -> DataValueList(array.size()).also { it.typeDescriptor = type }
            }
            for (index in 0 until array.size()) list.untypedList.add(readElement(array.get(index), itemType, context))
            list
        }
        else -> readPrimitive(element, type)
    }

    /** Reads the members of a JSON object into the structure's properties. */
    private fun readMembers(element: JsonElement, value: StructuredValue2, context: DataContext) {
        val type: StructuredType = value.getStructureType()
        val json = element as? JsonObject3
            ?: throw JsonException("Expected a JSON object of type ${type.getName()}, found '$element'.")
        val set = context.peekEntry().entitySet_
        val entries = json.toEntryList()
        for (index in 0 until entries.size()) {
            val entry = entries.getEntry(index)
            val property = type.propertyMap.lookup(entry.key) ?: continue
            if (!property.isNavigation()) {
                value.setPropertyValue(property, readElement(entry.value, property.type, context))
                continue
            }
            val itemType = if (property.type.isCollection()) property.type.getItemType() else property.type
            context.pushEntitySet(set.navigationProperties.get(entry.key)
                ?: context.csdlDocument.lookupSets.get(itemType.getName()) ?: EntitySet.EMPTY)
            try {
                value.setPropertyValue(property, readElement(entry.value, property.type, context))
            } finally {
                context.stack.removeLast()
            }
        }
    }

    private fun readPrimitive(element: JsonElement, type: EdmTypeDescriptor): DataValue {
        // Numbers may also come as strings (Int64 and Decimal do so under IEEE754Compatible).
        val text = when (element) {
            is JsonNumber -> element.value
            is JsonString -> element.getContent()
            is JsonBoolean -> element.value.toString()
            else -> throw JsonException("Expected a JSON value of type ${type.getName()}, found '$element'.")
        }
        val value: DataValue? = try {
            when (type.getCode()) {
                1 -> if (element is JsonString) StringValues.of(text) else null
                3 -> if (element is JsonBoolean) (if (element.value) BooleanValue.TRUE else BooleanValue.FALSE) else null
                6 -> Int16Values.of(text.toShort())
                7 -> Int32Values.of(text.toInt())
                8 -> Int64Values.of(text.toLong())
                9 -> BigIntegerValues.of(java.math.BigInteger(text))
                10 -> Decimals.of(java.math.BigDecimal(text))
                11 -> FloatValues.of(text.toFloat())
                12 -> DataDoubles.of(text.toDouble())
                17 -> GuidParser.parse(text)
                20 -> DateTimeValues.parse(text)
                21 -> DateTimeOffsetValues.parse(text)
                else -> throw JsonException("JSON values of type ${type.getName()} are not supported.")
            }
        } catch (e: NumberFormatException) {
            null
        }
        return value ?: throw JsonException("Invalid JSON value for type ${type.getName()}: $element.")
    }
}
