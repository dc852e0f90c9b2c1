package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.V_2
import com.sap.cloud.mobile.kotlin.odata.DataQueryException
import odata.support.StringUtils
import odata.query.OperatorTable

internal class QueryOptionsParser(val context: DataContext) {

    var expectedType: EdmTypeDescriptor? = null

    var options: ComplexValue? = ComplexValue()

    fun toFilterExpression(tokens: QueryTokenList): QueryFilter {
        val expr = parseExpression(tokens)
        if (expr != null)
            // A parsed expression that is not already a QueryFilter is wrapped in one.
            return expr as? QueryFilter ?: QueryFilter().also { it.value = expr }
        throw DataQueryException("Invalid \$filter tokens: ${tokens.join(" ")}")
    }

    fun parseFunctionCall(op: QueryBuilder, tokens: QueryTokenList) {
        val call = op.getMethodCall()
        val method = call.getMethod()
        val methodParams = method.getParameters()
        val params = call.getParameters()
        val groups = V_2.a(tokens, ",")

        // Empty parentheses are rejected only when the method declares parameters, so a method
        // without parameters accepts "()".
        var unsupported = (groups.isEmpty() || (groups.size() == 1 && groups.getQueryToken(0).isEmpty()))
                && methodParams.size() != 0
        val expr = ComplexValue()
        if (!unsupported && methodParams.size() != 0) {
            for (i in 0 until groups.size()) {
                val group = groups.getQueryToken(i)
                // Each group must be name, '=', then at least one value token.
                if (group.size() < 3 || !group.get(0).isString() || !group.get(1).isChar('=')) {
                    unsupported = true
                    break
                }
                val name = group.get(0).value
                val value = group.subList(2, group.size())
                for (j in 0 until methodParams.size()) {
                    val p = methodParams.get(j)
                    if (p.getName().compareTo(name) == 0) {
                        // expectedType holds the declared type of the matching parameter while its
                        // value is parsed; it is reset after each group, so a name with no
                        // matching parameter is parsed with null.
                        expectedType = p.getType()
                        break
                    }
                }
                expr.put(name, parseAnnotationValue(value))
                expectedType = null
            }
        }
        if (unsupported) {
            val functionName = method.getName()
            val paramList = tokens.join(" ")
            throw DataQueryException("Unsupported function call: $functionName($paramList)")
        }

        // When isFunctionOnly is set, the first declared parameter is not taken from the call.
        var skip = true
        for (i in 0 until methodParams.size()) {
            val p = methodParams.get(i)
            if (!skip || !method.isFunctionOnly()) {
                val name = p.getName()
                // Every declared parameter except a skipped first one must appear in the call;
                // names in the call that match no declared parameter are ignored here.
                if (expr.map.containsKey(name))
                    params.addParameter(
                        Parameter().also {
                            it.setNullable(p.isNullable())
                            it.setName(name)
                            it.setType(p.getType())
                            it.setValue(castToType(expr.get(name), p.getType(), p.getName(), "parameter"))
                        })
                else
                    throw DataQueryException("Missing parameter: ${name} in ${method.getName()}(${tokens.join(" ")})")
            }
            skip = false
        }
    }

    fun parseKeyPredicate(type: EntityType, tokens: QueryTokenList): EntityKey {
        val params = ComplexValue()
        val groups = V_2.a(tokens, ",")

        val keyProps = type.getNullValue()
        // compound is true when the type has more than one key property.
        val compound = keyProps.size() > 1

        if (groups.size() == 0)
            throw DataQueryException("Unsupported key predicate: ${type.getName()}(${tokens.join(" ")})")

        for (i in 0 until groups.size()) {
            val group = groups.getQueryToken(i)
            // A single key accepts a one-token bare value; a compound key needs name '=' value in
            // every group.
            if ((group.size() < if (compound) 3 else 1)) {
                val entityName = type.getName()
                val paramList = tokens.join(" ")
                throw DataQueryException("Unsupported key predicate: ${entityName}(${paramList})")
            } else {
                val name: String
                var value: QueryTokenList
                if (group.size() < 3 || !group.get(0).isString() || !group.get(1).isChar('=')) {
                    // A bare value is bound to the only key property, so for a key "ID" the tokens
                    // "5" give ID = 5.
                    if(!compound) {
                        name = keyProps.get(0).getName()
                        value = group
                    } else {
                        throw DataQueryException("Entity type '${type.getName()}' requires a compound key predicate, but found: ${group.join(" ")}")
                    }
                } else {
                    name = group.get(0).value
                    value = group.subList(2, group.size())
                }
                params.put(name, parseAnnotationValue(value))
            }
        }

        val key = EntityKey()
        val entries = params.toEntryList()
        for (i in 0 until entries.size()) {
            val e = entries.get(i)
            val k = e.key
            // The name is looked up in all properties first, then among the key properties; either
            // way it must be a key.
            var p = type.getProperties().findProperty(k)
            if (p == null) {
                for (j in 0 until keyProps.size()) {
                    val keyProp = keyProps.get(j)
                    if (keyProp.getName().compareTo(k) == 0) {
                        p = keyProp
                        break
                    }
                }
            }
            if (p == null)
                throw DataQueryException("Key predicate: property '$k' does not exist!")
            if (!p.isKey())
                throw DataQueryException("Key predicate: property '$k' is not a key property!")
            val v = castToType(e.value, p.getType(), p.getName(), "property")
            key.properties.put(p.getName(), v)
        }
        // The count check runs after every name is validated, so a missing key property is
        // reported here rather than per name.
        if (params.size() != keyProps.size())
            throw DataQueryException("Key predicate (${tokens.join(" ")}) is not valid for entity type '${type.getName()}'.")
        return key
    }

    fun parseLambda(tokens: QueryTokenList): QueryFilter {
        val size = tokens.size()
        val functionName = tokens.getLast()
        val functionStart = tokens.get(1)
        val functionEnd = tokens.list.removeLast().let {
            it as? QueryToken ?: throw StringUtils.cannotCast(it, "com.sap.cloud.mobile.kotlin.odata.QueryToken")
        }

        if (!functionName.isDecimal())
            StringUtils.assertionFailed("/Users/home/builder/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:1143:9")
        if (!functionStart.isChar('('))
            StringUtils.assertionFailed("/Users/home/builder/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:1144:9")
        if (!functionEnd.isChar(')'))
            StringUtils.assertionFailed("/Users/home/builder/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:1145:9")

        // size was read before the closing token was removed, so size - 1 is the current end of
        // the list; items start after index 1, the '(' token.
        val items = tokens.subList(2, size - 1)
        // At least three items are needed, with ':' at index 1; the variable name is read from the
        // last item.
        if (items.size() < 3 || !items.getLast().isString() || !items.get(1).isChar(':'))
            throw DataQueryException("Invalid lambda expression: ${tokens.join(" ")}")

        val value = functionName.value
        val op = value.endsWith("/any")
        // al is only true when op is false, so one suffix is chosen even if both checks could
        // match.
        val al = if (!op && value.endsWith("/all")) true else false
        if (!op && !al)
            StringUtils.assertionFailed("/Users/home/builder/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:1156:9")

        // Strip the "/any" or "/all" suffix from the collection path.
        functionName.value = StringUtils.substring(0, -4, value)

        val variableName = items.getLast().value
        val params = QueryTokenList(4)
        params.add(functionName)
        // The path is parsed on its own from a list holding only the stripped name; a result that
        // is not a QueryValue is rejected.
        val path = parseExpression(params)
        if (path !is QueryValue)
            throw StringUtils.cannotCast(path, "com.sap.cloud.mobile.kotlin.odata.QueryValue")
        val pathValue = path.value

        // An element type is set only for enum or type-definition collections whose item type is a
        // StructureType; otherwise the lambda variable has no structured type.
        val elementType = (if (pathValue is PathExpression) when (pathValue) {
            is Property -> pathValue
            is DataPath -> pathValue.getSegment()
            else -> throw StringUtils.cannotCast(pathValue, "com.sap.cloud.mobile.kotlin.odata.DataPath")
        } else null)?.let { property ->
            val type = property.getType()
            if (type.isEnumCollection() || type.isTypeDefinitionCollection()) {
                val item = type.getItemType()
                item as? StructureType ?: throw StringUtils.cannotCast(item, "com.sap.cloud.mobile.kotlin.odata.StructureType")
            } else {
                null
            }
        }

        val context = DataPath().also {
            it.setName(variableName)
            it.setStructuredType(elementType)
        }

        // The body starts after the ':' at index 1.
        val expr = items.subList(2, Int.MAX_VALUE)

        // The lambda variable is bound only while its body is parsed; an outer binding is restored afterwards.
        val previous = options!!.get(variableName)
        // A shared EMPTY instance is swapped for a new map before the variable is put, so the
        // shared EMPTY value is never written to.
        if (options == null || options === ComplexValue.EMPTY)
            options = ComplexValue()
        options!!.put(variableName, context)

        val filter = parseExpression(expr) ?: throw DataQueryException("Invalid lambda expression (non-null filter is required): ${tokens.join(" ")}")
        val f = filter as? QueryFilter ?: QueryFilter().also {
            it.value = filter
        }

        val call = if (op) {
            QueryFilter().also {
                it.value = QueryOperatorCall(
                    OperatorTable.getQueryOperator(17),
                    DataValueCollection(4).apply { list.add(path); list.add(context); list.add(f) })
            }
        } else {
            QueryFilter().also {
                it.value = QueryOperatorCall(
                    OperatorTable.getQueryOperator(18),
                    DataValueCollection(4).apply { list.add(path); list.add(context); list.add(f) })
            }
        }
        // The binding is removed first so a variable with no outer binding does not outlive the
        // lambda; an outer value, if there was one, is then put back.
        options!!.map.remove(variableName)
        if (previous != null)
            options!!.put(variableName, previous)
        return call
    }

    fun resolvePath(tokens: String, type: StructureType?, parent: DataPath?): DataPath {
        val pos1 = StringUtils.indexOf(tokens, "(")
        val pos2 = StringUtils.indexOf(tokens, ")")
        val groupText: String?
        if (pos1 != -1) {
            // The parentheses must enclose at least one character: "Items(5)" gives name "Items"
            // and groupText "5", while "Items()" is rejected.
            if (pos2 > pos1 + 1)
                groupText = StringUtils.substring(pos1 + 1, pos2, tokens)
            else
                throw DataQueryException("Invalid property path segment ${tokens}")
        } else {
            groupText = null
        }

        val name = if (pos1 == -1) tokens else StringUtils.substring(0, pos1, tokens)
        if (type != null && type.getProperties().containsName(name)) {
            val property = type.getProperty(name)
            var path = if (parent == null) {
                DataPath().also {
                    it.setSegment(property)
                }
            } else
                parent.appendSegment(property)

            if (groupText != null) {
                // A key predicate is only allowed on a type-definition collection whose item type
                // is an EntityType.
                if (!property.getType().isTypeDefinitionCollection()) {
                    throw DataQueryException("Invalid property path segment ${tokens}. " +
                            "Path should have an entity list type.")
                }
                val propTypeName = property.getType().getItemType().let { itemType ->
                    itemType as? EntityType ?: throw StringUtils.cannotCast(itemType, "com.sap.cloud.mobile.kotlin.odata.EntityType")
                }
                val tokenList = tokenize(0, groupText)
                path.setKeyPredicate(parseKeyPredicate(propTypeName, tokenList))
            }
            return path
        } else {
            // A null type or an unknown name falls back to an unchecked identifier or name
            // segment.
            return if (parent == null) {
                DataPath().also {
                    it.setIdentifier(tokens)
                }
            } else {
                parent.appendName(tokens)
            }
        }

    }
}
