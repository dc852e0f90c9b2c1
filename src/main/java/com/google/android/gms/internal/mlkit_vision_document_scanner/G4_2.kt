package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.JsonWriter
import odata.query.DataValue
import odata.query.StringValue
import odata.query.StructuredValue2
import odata.query.ValueCollection
import odata.support.StringUtils

/** The OData client's JSON writer of values (not an ML Kit class). */
object G4_2 {
    /**
     * The JSON text of a value: a structure as an object of its set properties in declaration
     * order, a collection as an array, strings and other non-numeric scalars as JSON strings,
     * numbers and booleans as they print. Deeper than the writer's maxLevel a structure or
     * collection is written as "..."; text longer than maxLength is cut and ends in "...".
     */
    @JvmStatic fun k(value: DataValue?, writer: JsonWriter): String {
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
}
