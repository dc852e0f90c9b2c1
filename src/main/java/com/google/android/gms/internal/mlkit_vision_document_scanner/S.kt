package com.google.android.gms.internal.mlkit_vision_document_scanner

import com.sap.cloud.mobile.kotlin.odata.SortOrder
import odata.JsonWriter
import odata.query.BooleanValue
import odata.query.DataContext
import odata.query.DataQuery
import odata.query.DataValue
import odata.query.Entity
import odata.query.EntityKey
import odata.query.OperatorTable
import odata.query.PropertyPath
import odata.query.QueryFilter
import odata.query.QueryOperatorCall
import odata.query.StringValue
import odata.support.StringUtils

/** The OData client's query literal helpers and URL text of queries (not an ML Kit class). */
object S {
    /** The request URL of a query relative to the service root, as the context's OData version writes it. */
    @JvmStatic fun a(query: DataQuery, context: DataContext): String = url(query, context.documentSize)

    /** The URL text of a query for the writer's OData version (documentSize, e.g. 400). */
    @JvmStatic fun a(query: DataQuery, writer: JsonWriter): String = url(query, writer.documentSize)

    /**
     * The resource path (the given one, or entity set, key and path, or a method call), then the
     * query options: $filter, $select, $expand, $orderby, $top (limit), $skip (top), the inline
     * count (hasSkip) and the custom parameters. hasTop asks for the count alone ("/$count").
     */
    private fun url(query: DataQuery, version: Int): String {
        val path = StringBuilder()
        val given = query.resourcePath
        val location = query.resourceLocation
        val call = query.methodCall
        if (given != null) {
            path.append(given)
            query.queryString?.let { return path.append(it).toString() }
        } else if (call != null) {
            path.append(StringUtils.escapeName(call.method.name, false, false)).append('(')
            val parameters = call.parameters
            for (index in 0 until parameters.size) {
                val parameter = parameters.getParameter(index)
                if (index != 0) path.append(',')
                path.append(parameter.name).append('=').append(encode(literal(parameter.value, version)))
            }
            path.append(')')
        } else if (location != null) {
            location.entitySet?.let { path.append(StringUtils.escapeName(it.name, false, false)) }
            location.entityKey?.let { path.append(encode(key(it, version))) }
            location.dataPath?.let { path.append('/').append(it.toString()) }
        }
        query.expression?.let { path.append('/').append(it.toString()) }
        if (query.hasTop) path.append("/\$count")
        val options = options(query, version, "&")
        if (query.hasSkip && !query.hasTop) options.add(if (version >= 400) "\$count=true" else "\$inlinecount=allpages")
        query.headers?.let { custom -> for (name in custom.getItems().map.keys) options.add(name + "=" + encode(custom.get(name) ?: "")) }
        return if (options.isEmpty()) path.toString() else path.append('?').append(options.joinToString("&")).toString()
    }

    /** The system query options of a query; nested expand options are joined with ";". */
    private fun options(query: DataQuery, version: Int, separator: String): MutableList<String> {
        val options = ArrayList<String>()
        query.filter?.let { options.add("\$filter=" + encode(literal(it, version))) }
        val select = query.selectItems
        if (query.selectAll) {
            options.add("\$select=*")
        } else if (select != null && !select.isEmpty) {
            options.add("\$select=" + select.joinToString(",") { it.path.toString() })
        }
        val expand = query.expandItems
        if (expand != null && !expand.isEmpty) {
            val items = (0 until expand.size).map { expand.getExpandItem(it) }.map { item ->
                val nested = item.query?.let { options(it, version, ";") } ?: emptyList<String>()
                item.path.toString() + if (nested.isEmpty()) "" else nested.joinToString(";", "(", ")")
            }
            options.add("\$expand=" + items.joinToString(","))
        }
        val order = query.orderByList
        if (order != null && !order.isEmpty) {
            options.add("\$orderby=" + (0 until order.size).joinToString(",") {
                val item = order.getSortItem(it)
                literal(item.value, version) + if (item.order == SortOrder.DESCENDING) "%20desc" else ""
            })
        }
        query.limit?.let { options.add("\$top=$it") }
        query.top?.let { options.add("\$skip=$it") }
        return options
    }

    /** The entity for messages: its key predicate as the URL of the writer's version writes it. */
    @JvmStatic fun b(entity: Entity, writer: JsonWriter): String = key(entity.createKeyMap(), writer.documentSize)

    /** The key predicate of [key] for the context's OData version (the type names the key's entity type). */
    @JvmStatic fun g(key: EntityKey, type: odata.query.EntityType, context: DataContext): String = key(key, context.documentSize)

    /**
     * The entity's path relative to the service, as a request addresses it: its edit link when the
     * service gave one, else its entity set and key predicate ("Products('Lamp')").
     */
    @JvmStatic fun b(entity: Entity, context: DataContext): String =
        entity.editLink ?: (StringUtils.escapeName(entity.entitySet.name, false, false) + key(entity.createKeyMap(), context.documentSize))

    /** The URL literal of a value for the context's OData version, cut to [maxLength] characters. */
    @JvmStatic fun f(value: DataValue?, context: DataContext, maxLength: Int): String {
        val text = literal(value, context.documentSize)
        return if (text.length > maxLength) text.substring(0, maxLength) else text
    }

    /** A key predicate: "(value)" for a single key property, "(name=value,...)" for several. */
    private fun key(key: EntityKey, version: Int): String {
        val names = key.values.iterator()
        if (names.size == 1) return "(" + literal(key.values.getValue(names[0]), version) + ")"
        return (0 until names.size).joinToString(",", "(", ")") { names[it] + "=" + literal(key.values.getValue(names[it]), version) }
    }

    /** Percent-encodes the characters that would end or change a query option. */
    private fun encode(text: String): String =
        text.replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B").replace(" ", "%20")

    /** The URL literal of a value or filter expression. */
    private fun literal(value: DataValue?, version: Int): String = when (value) {
        null -> "null"
        is QueryFilter -> literal(value.value, version)
        is StringValue -> p(value.value, null)
        is BooleanValue -> value.value.toString()
        is PropertyPath -> value.toDataPath().toString()
        is QueryOperatorCall -> call(value, version)
        else -> if (value.getTypeCode() == 17 && version < 400) p(value.toString(), "guid") else value.toString()
    }

    /**
     * An operator call: a unary operator before its operand, a binary one between its operands,
     * any and all as lambdas. An operand that binds more loosely than its operator is put in
     * parentheses.
     */
    private fun call(call: QueryOperatorCall, version: Int): String {
        val operator = call.queryOperator
        val arguments = call.callArguments
        fun operand(index: Int): String {
            val argument = arguments.get(index)
            val text = literal(argument, version)
            return if (argument is QueryOperatorCall && argument.queryOperator.priority > operator.priority) "($text)" else text
        }
        return when {
            operator.name == "any" || operator.name == "all" ->
                operand(0) + "/" + operator.name + "(" + operand(1) + ":" + literal(arguments.get(2), version) + ")"
            operator.arity == 1 -> if (operator.name == "-") "-" + operand(0) else operator.name + " " + operand(0)
            else -> operand(0) + " " + operator.name + " " + operand(1)
        }
    }

    /** The OData string literal of text: in single quotes, each quote doubled, after the optional type prefix. */
    @JvmStatic fun p(text: String, prefix: String?): String = (prefix ?: "") + "'" + text.replace("'", "''") + "'"
}
