package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.S3
import com.google.android.gms.internal.mlkit_vision_document_scanner.l_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.FormatException
import odata.support.ByteCharBuffer
import odata.support.StringUtils

/**
 * Parses OData request resource paths, query strings and argument lists.
 */
class QueryOptionsParser {

    @JvmField
    var dataType: EdmTypeDescriptor? = null

    /**
     * Parses an OData request resource path and query string into a query builder.
     *
     * @param resourcePath The resource path to parse.
     * @param queryString The query string to parse.
     * @return Returns a query builder representing the specified resource path and query string.
     */
    fun parse(resourcePath: String?, queryString: String?): QueryBuilder {
        val dataContext = context
        val builder = QueryBuilder()
        builder.settings = dataContext

        // The path must be parsed before the query string, because a version prefix in the path
        // updates context.documentSize, which decides below whether custom parameters are split
        // out.
        parseResourcePath(resourcePath, builder)

        if (queryString != null && queryString.length != 0) {
            val docSize = context.documentSize
            builder.queryString = queryString
            var text = StringUtils.trim(queryString)
            // Custom parameters are split out only when the path named no method call, or when the
            // version is 4.0 or later.
            if (builder.methodCall == null || docSize >= 400) {
                // Separate custom parameters ("name=value" pairs that are not known query options)
                // from the query options.
                val parts = S3.b(text, "&")
                val filtered = StringList(parts.size)
                val count = parts.size
                var parameters: QueryParameters? = null
                for (i in 0 until count) {
                    val part: String = parts[i]
                    var splitAt = StringUtils.indexOf(part, "=")
                    if (splitAt != -1) {
                        var key = StringUtils.trimQuotes(StringUtils.slice(0, splitAt, part))
                        if (StringUtils.startsWith(key, "?")) {
                            key = StringUtils.sliceFrom(1, key)
                        }
                        // Parameter aliases (keys containing "@"), known query options, and values
                        // that themselves contain "=" stay in the query text for tokenizing.
                        if (StringUtils.indexOf(key, "@") == -1 && !defaults.contains(key)) {
                            splitAt++
                            val value = StringUtils.trimQuotes(StringUtils.sliceFrom(splitAt, part))
                            if (StringUtils.indexOf(value, "=") == -1) {
                                if (parameters == null) {
                                    parameters = QueryParameters()
                                }
                                parameters[key] = value
                                continue
                            }
                        }
                    }
                    filtered.add(part)
                }

                builder.headers = parameters
                if (parameters != null) {
                    // The text is rebuilt only when something was removed. Otherwise the trimmed
                    // text, including any leading "?", is kept as it was.
                    text = filtered.join("&", null)
                }
            }

            // Skip a leading "?" when tokenizing the query options.
            val subIndex = if (text.startsWith("?")) 1 else 0
            applyQueryOptions(builder, tokenize(subIndex, text))
        }

        val key = builder.key

        // Resolve parameter alias values within key properties.
        if (key != null) {
            val header = builder.header
            val entitySet = builder.entitySet
            val values = key.values
            val entries = values.entryList()
            val size = entries.size
            for (i in 0 until size) {
                val entry = entries[i]
                val name: String = entry.key
                val value = entry.value
                if (value is AnnotationValue) {
                    // An alias is resolved only with both header values and an entity set;
                    // otherwise the key value becomes null.
                    val resolved: DataValue? = if (header != null && entitySet != null) {
                        val property = entitySet.entityType.getProperty(name)
                        castToType(header.find(value.name), property.type, property.name, "property")
                    } else {
                        null
                    }
                    // The alias is replaced in place by its resolved value, which is null when it
                    // cannot be resolved.
                    values.put(name, resolved)
                }
            }
        }

        // Resolve parameter alias values within method call parameters.
        val methodCall = builder.methodCall
        if (methodCall != null) {
            val header = builder.header
            val parameters = methodCall.parameters
            val size = parameters.size
            for (i in 0 until size) {
                val parameter = parameters[i]
                val value = parameter.value
                if (value is AnnotationValue) {
                    // Without header values, an alias parameter is set to null.
                    parameter.value = if (header != null) {
                        castToType(header.find(value.name), parameter.type, parameter.name, "parameter")
                    } else {
                        null
                    }
                }
            }
        }

        return builder
    }

    /**
     * Parses the resource path into the pre-existing query builder.
     *
     * @param resourcePath the resource path to parse
     * @param builder the query builder to fill
     */
    private fun parseResourcePath(resourcePath: String?, builder: QueryBuilder) {
        if (resourcePath == null || resourcePath.length == 0) {
            return
        }
        builder.resourcePath = resourcePath

        // Support a trailing "/$count" segment.
        var path: String = resourcePath
        // "/$count" is 7 characters, so slice(0, -7) drops exactly that suffix.
        if (StringUtils.endsWith(resourcePath, "/\$count")) {
            builder.hasTop = true
            path = StringUtils.slice(0, -7, resourcePath)
        }
        var text = StringUtils.trim(if (StringUtils.startsWith(path, "/")) StringUtils.sliceFrom(1, path) else path)

        // A leading "odata:d.d/" prefix selects the OData version for this request.
        if (text.length >= 10 && StringUtils.startsWith(text, "odata:")) {
            val major = text[6]
            if (major >= '0' && major <= '9' && text[7] == '.') {
                val minor = text[8]
                if (minor >= '0' && minor <= '9' && text[9] == '/') {
                    val versionContext = context
                    val versionText = StringUtils.slice(6, 9, text)
                    var number: Number? = null
                    try {
                        number = versionText.toDouble()
                    } catch (e: Exception) {
                    }
                    if (number == null) {
                        val base: ExceptionBase = FormatException()
                        base.b = "double"
                        throw base
                    }
                    // The version digits become an integer hundred times the version, so
                    // "odata:4.0/" stores 400. The strictness checks here and in parse() compare
                    // against 400, meaning version 4.0 or later.
                    versionContext.documentSize = (number.toDouble() * 100.0).toInt()
                    text = StringUtils.sliceFrom(10, text)
                    // A path made of only the version prefix leaves nothing else to parse.
                    if (text.length == 0) {
                        return
                    }
                }
            }
        }

        val tokens = tokenize(0, text)
        val strict = context.documentSize >= 400
        var bodyTokens = QueryTokenList.EMPTY
        var segments = StringList.EMPTY
        var count = tokens.size

        // Reference to a prior request in a change set: "$<contentId>" or "$<contentId>/<path>".
        if (count == 1) {
            val token = tokens[0]
            if ((token.isString || token.isDecimal) && StringUtils.startsWith(token.value, "\$")) {
                val reference = StringUtils.sliceFrom(1, token.value)
                val slash = StringUtils.indexOf(reference, "/")
                if (slash != -1) {
                    S3.b(StringUtils.sliceFrom(1 + slash, reference), "/")
                    StringUtils.slice(0, slash, reference)
                }
                val value = token.value
                throw MetadataUtils.dataQueryError(30 + (value?.length ?: 4), "Invalid Content-ID reference: ", value)
            }
        }

        // Separate a trailing operation or path after "<name>(...)/" from the leading entity set.
        var remainder = ""
        var boundName: String? = null
        // Six tokens is the shortest form that can hold a trailing part, as in "Set ( key ) / Op".
        if (count >= 6) {
            val first = tokens[0]
            val second = tokens[1]
            if (first.isString && second.isChar('(')) {
                val total = tokens.size
                var start = true
                var index = 0
                var depth = 0
                // This finds the first "/" symbol outside parentheses. If there is none, or the
                // token after it is neither a name nor a decimal, the tokens are left unchanged.
                while (true) {
                    if (start) {
                        start = false
                    } else {
                        index++
                    }
                    val rest: QueryTokenList
                    if (index < total) {
                        val token = tokens[index]
                        if (token.isChar('(')) {
                            depth++
                            continue
                        }
                        if (token.isChar(')')) {
                            depth--
                            continue
                        }
                        if (depth != 0 || token.kind != 5) {
                            continue
                        }
                        val symbol: String = token.value
                        if (symbol.length != 1 || symbol.compareTo("/") != 0) {
                            continue
                        }
                        rest = tokens.subList(index + 1, Int.MAX_VALUE)
                    } else {
                        rest = QueryTokenList.EMPTY
                    }
                    val restSize = rest.size
                    if (restSize > 0) {
                        val head = rest[0]
                        if (!head.isString && !head.isDecimal) {
                            break
                        }
                        // The cut is the index of the "/" token. For "Set ( 1 ) / Op", count is 6
                        // and rest holds 1 token, so cut is 4 and removeRange(4, 6) leaves "Set (
                        // 1 )".
                        val cut = count - restSize - 1
                        var name: String? = rest[0].value
                        if (head.isString) {
                            val value: String = rest[0].value
                            val qualified = value.indexOf(".") != -1
                            // A qualified name that is no type, or an unqualified name that is no
                            // property of the keyed entity, names a bound operation.
                            val isOperation = run {
                                if (qualified) {
                                    val document = context.csdlDocument
                                    if (!document.complexTypes.map.containsKey(value) && !document.entityTypes.has(value)) {
                                        return@run true
                                    }
                                }
                                if (qualified || builder.entitySet == null || builder.key == null) {
                                    return@run false
                                }
                                val entitySet = builder.entitySet!!
                                !entitySet.entityType.propertyMap.has(value)
                            }
                            if (isOperation) {
                                // Parameters are taken only from the form "Op ( ... )", without
                                // the enclosing parentheses; otherwise bodyTokens stays empty.
                                if (restSize >= 4 && rest[1].isChar('(') && rest[restSize - 1].isChar(')')) {
                                    bodyTokens = rest.subList(2, -1)
                                }
                            } else {
                                name = null
                            }
                        } else {
                            name = null
                        }
                        if (name == null) {
                            // A trailing part that is not an operation is kept as "/"-separated
                            // path segments.
                            segments = S3.b(rest.join(""), "/")
                        }
                        tokens.removeRange(cut, count)
                        count = tokens.size
                        boundName = name
                        break
                    }
                    break
                }
            }
        }

        if (count <= 0) {
            val message = tokens.join(" ")
            // The message capacity is the 26 characters of "Unsupported request path: " plus the
            // joined tokens.
            throw MetadataUtils.dataQueryError(message.length + 26, "Unsupported request path: ", message)
        }

        val token = tokens[0]
        // When the first token's text contains "/" and the text after the first slash names an
        // entity type, the token keeps only the part before the slash, and the type becomes the
        // single segment.
        if (token.isDecimal && segments.size == 0) {
            // Split "<name>/<type>" into the name token and a type segment.
            var head: String = token.value
            val slash = StringUtils.indexOf(head, "/")
            if (slash != -1) {
                head = StringUtils.substring(0, slash, head)
            }
            val value: String = token.value
            val slash2 = StringUtils.indexOf(value, "/")
            if (slash2 != -1) {
                remainder = StringUtils.substringFrom(1 + slash2, value)
            }
            if (context.csdlDocument.entityTypes.has(remainder)) {
                token.kind = 1
                token.value = head
                segments = StringList(4)
                segments.add(remainder)
            }
        }

        if (!token.isString) {
            val message = tokens.join(" ")
            throw MetadataUtils.dataQueryError(message.length + 26, "Unsupported request path: ", message)
        }

        val document = context.csdlDocument
        val name: String = token.value
        if (document.functions.map.containsKey(name)) {
            // The path starts with an unbound function or action.
            val method = context.csdlDocument.getDataMethod(token.value)
            val parameters = ParameterList(4)
            val call = DataMethodCall()
            call.method = method
            call.parameters = parameters
            builder.methodCall = call
            if (count >= 1) {
                if (count > 1 && tokens[1].isChar('(') && tokens[count - 1].isChar(')')) {
                    parseFunctionCall(builder, tokens.subList(2, -1))
                } else if (strict && !method.isUnsafe) {
                    val message = tokens.join(" ")
                    throw MetadataUtils.dataQueryError(message.length + 26, "Unsupported request path: ", message)
                }
            }
        } else {
            if (!context.csdlDocument.entitySets.contains(token.value)) {
                val message = tokens.join(" ")
                throw MetadataUtils.dataQueryError(message.length + 26, "Unsupported request path: ", message)
            }

            // The path starts with an entity set.
            val entitySet = context.findEntitySet(token.value)
            val structureType: StructuredType = entitySet.entityType
            builder.assignEntitySet(entitySet)

            val invalid: Boolean
            if (count > 1) {
                if (!tokens[1].isChar('(') || !tokens[count - 1].isChar(')')) {
                    invalid = true
                } else {
                    val keyEntitySet = builder.entitySet!!
                    var handled = false
                    // "Set($n)" with a numeric n sets builder.maxAge instead of an entity key. If
                    // the number does not parse, the tokens are parsed as a key predicate.
                    if (count == 4 && tokens[2].isString) {
                        val value: String = tokens[2].value
                        if (StringUtils.startsWith(value, "\$")) {
                            val number = StringUtils.parseNumber(StringUtils.sliceFrom(1, value))
                            if (number != null) {
                                builder.maxAge = number.toLong()
                                handled = true
                            }
                        }
                    }
                    if (count == 7 && tokens[2].isString) {
                        val value: String = tokens[2].value
                        // 14 is the length of "lodata_sys_eid"; with this name, the seven-token
                        // form skips key parsing.
                        if (value.length == 14 && value.compareTo("lodata_sys_eid") == 0) {
                            handled = true
                        }
                    }
                    if (!handled) {
                        builder.setEntityKey(parseKeyPredicate(keyEntitySet.entityType, tokens.subList(2, -1)))
                    }
                    invalid = false
                }
            } else {
                invalid = false
            }
            if (invalid) {
                val message = tokens.join(" ")
                throw MetadataUtils.dataQueryError(message.length + 26, "Unsupported request path: ", message)
            }

            // Bind an operation bound to the entity type.
            if (boundName != null) {
                // Bound operations are looked up as namespace + "/" + name.
                val qualifiedName = StringUtils.concat3(structureType.namespace, "/", boundName)
                val method = context.csdlDocument.functions.get(qualifiedName)
                if (method == null) {
                    throw l_2.c(StringUtils.concat("Undefined bound method: ", qualifiedName))
                }
                val parameters = ParameterList(4)
                val call = DataMethodCall()
                call.method = method
                call.parameters = parameters
                builder.methodCall = call
                if (bodyTokens.size != 0) {
                    // Only functions may carry parameters in the path; actions with parameters
                    // there are rejected.
                    if (!method.isFunction) {
                        throw l_2.c("Bound action parameters must appear in request content, not in request path.")
                    }
                    parseFunctionCall(builder, bodyTokens)
                }
            }

            // A qualified path may name a derived entity type.
            if (segments.size != 0) {
                val joined: String = segments.joinAll()
                if (joined.indexOf(".") != -1) {
                    val derived = context.csdlDocument.entityTypes.get(joined)
                    if (derived != null) {
                        builder.type = derived
                        segments.removeAt(0)
                    }
                }
            }

            // Resolve the remaining segments as a property path.
            if (segments.size != 0) {
                val pathContext = context
                val entityType = builder.requireEntitySet().entityType
                var segmentName: String = segments[0]
                // A segment containing "." must name a known entity type. If it is the last
                // segment, no property expression is built.
                if (segmentName.indexOf('.') != -1) {
                    val derived = pathContext.csdlDocument.entityTypes.get(segmentName)
                    if (derived == null) {
                        val message = ByteCharBuffer(segmentName.length + 48, 1)
                        message.append("Unknown derived entity type (")
                        message.append(segmentName)
                        message.append(") in resource path.")
                        throw l_2.c(message.toString())
                    }
                    builder.type = derived
                    segments.removeAt(0)
                    if (segments.size == 0) {
                        return
                    }
                    segmentName = segments[0]
                }
                var dataPath = resolvePath(segmentName, entityType, null)
                segments.removeAt(0)
                val remaining = segments.size
                for (i in 0 until remaining) {
                    val nextName: String = segments[i]
                    val property = dataPath.segment
                    val segmentType: StructuredType?
                    if (property != null && (property.type.isComplexType || property.type.isEntityType)) {
                        val type = property.type
                        if (type !is StructuredType) {
                            throw StringUtils.castError(type, "com.sap.cloud.mobile.kotlin.odata.StructureType")
                        }
                        segmentType = type
                    } else {
                        segmentType = null
                    }
                    dataPath = resolvePath(nextName, segmentType, dataPath)
                }
                builder.expression = dataPath
            }
        }
    }

    /**
     * Parses the comma-separated arguments between the parenthesis at the start index and the end index.
     *
     * @param tokens The tokens to parse.
     * @param start The index of the opening parenthesis.
     * @param end The end index (exclusive) of the tokens to parse.
     * @return Returns the parsed arguments.
     */
    fun parseArguments(tokens: QueryTokenList, start: Int, end: Int): DataValueCollection {
        val arguments = DataValueCollection(4)
        // Scanning starts just after the opening parenthesis at start. Only symbol tokens (kind 5)
        // matter, and commas split arguments only at nesting depth 0.
        var index = start + 1
        var first = true
        var left = index
        var nested = 0

        while (true) {
            if (first) {
                first = false
            } else {
                index++
            }
            if (index >= end) {
                break
            }
            val subject = tokens[index]
            if (subject.kind != 5) {
                continue
            }
            if (subject.isChar('(')) {
                nested++
                continue
            }
            if (subject.isChar(')')) {
                // A ")" with no matching "(" raises an error; the message capacity is the
                // 46-character prefix plus the tokens.
                if (--nested < 0) {
                    val message = tokens.subList(start, end).join(" ")
                    throw MetadataUtils.dataQueryError(message.length + 46,
                        "Unexpected left parenthesis in argument list: ", message)
                }
                continue
            }
            if (nested > 0 || !subject.isChar(',')) {
                continue
            }

            // Skip a leading and a trailing space around the argument.
            if (left < index && tokens[left].isSpace) {
                left++
            }
            arguments.add(parseValue(tokens, left, if (left < index && tokens[index - 1].isSpace) index - 1 else index))
            left = index + 1
        }

        // Process the remaining argument.
        if (left < end) {
            if (left < index && tokens[left].isSpace) {
                left++
            }
            arguments.add(parseValue(tokens, left, if (left < index && tokens[index - 1].isSpace) index - 1 else index))
        }

        // A "(" still open at the end is an error; the prefix is 47 characters.
        if (nested > 0) {
            val message = tokens.subList(start, end).join(" ")
            throw MetadataUtils.dataQueryError(message.length + 47,
                "Unexpected right parenthesis in argument list: ", message)
        }

        return arguments
    }

    /**
     * Parses the specified tokens into an expression.
     *
     * @param tokens The tokens to parse.
     * @return Returns the resulting data value.
     */
    fun parseExpression(tokens: QueryTokenList): DataValue {
        return parseValue(tokens, 0, Int.MAX_VALUE)
    }

    companion object {
        @JvmField
        val defaults: StringSet

        @JvmField
        val reservedNames: StringSet
    }
}
