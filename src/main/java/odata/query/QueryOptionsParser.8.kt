package odata.query

import odata.query.PrimitiveValue
import odata.support.StringUtils
import com.google.android.gms.internal.mlkit_vision_common.A4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.E_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.V_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.u_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.a_2

/**
 * Turns tokenised OData $apply transformations into transform objects. It handles aggregate,
 * groupby, the top and bottom amount transforms, filter and expand, and resolves navigation
 * properties against the entity-set stack of currentContext().
 */
class QueryOptionsParser {
    companion object {
        val defaults: StringSet = StringSet()
    }
    val context: DataContext = DataContext()
    var context2: QueryTokenList2 = QueryTokenList2()

    /**
     * Transforms are returned in the order they appear. Each recognised name must be immediately
     * followed by a "(" token. Malformed arguments throw, while a name with no extractable
     * parenthesized group adds nothing and scanning moves on to the next token.
     */
    fun parseTransforms(tokens: QueryTokenList): TransformValueCollection {
        val transforms = TransformValueCollection(4)
        var i = 0
        // The first pass reads index 0 without incrementing. Every later pass adds one, so a
        // branch that moves i onto its closing parenthesis continues with the token after it.
        var skipIncrement = true
        val size = tokens.size()
        while (true) {
            if (skipIncrement) {
                skipIncrement = false
            } else {
                i++
            }
            // The size is read once; recursive calls work on their own sublists, with indices
            // starting again at 0.
            if (i >= size) {
                break
            }
            if (StringUtils.isSame(tokens.get(i).value, "aggregate")) {
                if (!tokens.get(i + 1).isChar('(')) {
                    val text = tokens.join(" ")
                    // The first argument is the message's character count plus the query text
                    // length: "Aggregate query is invalid, no open parenthesis: " is 49
                    // characters. Keep each such number in step with its message when rewording.
                    throw a_2.e(text.length + 49, "Aggregate query is invalid, no open parenthesis: ", text)
                }
                val queryExpression = extractParenthesized(tokens.subList(i, Int.MAX_VALUE))
                if (queryExpression != null) {
                    val needsRemoval = IntList(4)
                    val fromLists = queryExpression.findIndices(PrimitiveValue.createEntry(1, "from"), false, 2)
                    for (n in 0 until fromLists.size()) {
                        val start = fromLists.get(n)
                        if ((start + 1) < queryExpression.size()) {
                            // The token right after "from" must be a space token (kind 6). The
                            // check is skipped when "from" is the last token.
                            if (queryExpression.get(start + 1).kind != 6) {
                                val text = queryExpression.join(" ")
                                throw a_2.e(text.length + 57, "Aggregate query is invalid, no space after from keyword: ", text)
                            }
                        }
                        // The from list runs from the third token after "from" up to the next
                        // space token. Only plain comma tokens (kind 5) in that range are marked
                        // for re-tagging.
                        val separators = queryExpression.findIndices(PrimitiveValue.createEntry(6, " "), true, start + 3)
                        for (ii in ((start + 3) until separators.get(0))) {
                            if (queryExpression.get(ii).kind == 5) {
                                val separator = queryExpression.get(ii).value
                                if (separator.length == 1 && separator.compareTo(",") == 0) {
                                    needsRemoval.untypedList.add(E_2.a(ii))
                                }
                            }
                        }
                    }
                    // Commas inside a from list are re-tagged so they do not split the aggregate list.
                    val expression: QueryTokenList
                    // A new token list is built only when some comma must be re-tagged. Otherwise
                    // the extracted list is used as is.
                    if (needsRemoval.size() > 0) {
                        expression = QueryTokenList(4)
                        for (j in (0 until queryExpression.size())) {
                            if (needsRemoval.untypedList.indexOf(E_2.a(j)) != -1) {
                                expression.add(PrimitiveValue.createEntry(10, ","))
                            } else {
                                expression.add(queryExpression.get(j))
                            }
                        }
                    } else {
                        expression = queryExpression
                    }
                    val splitAggregates = V_2.a(expression, ",")
                    val aggregates = AggregateExpressionList(4)
                    for (j in (0 until splitAggregates.size())) {
                        val fragments = splitAggregates.getQueryToken(j)
                        val navigationProperty: Property2?
                        val openToken = fragments.get(1).value
                        // A second token of "(" marks a navigation path. That path must name a
                        // resolved navigation property whose type is a collection of entity types.
                        if (openToken.length == 1 && openToken.compareTo("(") == 0) {
                            if (fragments.get(0).kind == 3 || fragments.get(0).kind == 1) {
                                navigationProperty = currentContext().peekEntry().entitySet().entityType().navigationProperty(fragments.get(0).value)
                                if (!navigationProperty.isResolved() || !navigationProperty.type.isCollection() || !(navigationProperty.type.getItemType() is EntityType)) {
                                    val text = expression.join(" ")
                                    throw a_2.e(text.length + 127, "Aggregate query is invalid, navigation path cannot be resolved to a navigation property with a type of a list of entity types: ", text)
                                }
                            } else {
                                val text = expression.join(" ")
                                throw a_2.e(text.length + 53, "Aggregate query is invalid, invalid navigation path: ", text)
                            }
                        } else {
                            navigationProperty = null
                        }
                        val withList = fragments.findIndices(PrimitiveValue.createEntry(1, "with"), true, null)
                        var aggregationMethod = A4_2.a("")
                        var operand: EdmValue? = null
                        if (withList.size() > 0) {
                            if (navigationProperty != null) {
                                // The navigation target is pushed only while the operand is
                                // parsed, so its properties resolve against the target entity
                                // type. The whole context stack is cleared right after.
                                val parentSet = currentContext().peekEntry().entitySet()
                                currentContext().pushEntitySet(parentSet.getNavigationProperty(parentSet.entityType().navigationProperty(navigationProperty.propertyName().toString()).target))
                            }
                            val end = withList.get(0)
                            // With a navigation path, the operand starts after the name and "("
                            // tokens. It always stops before the token that precedes "with".
                            operand = parseExpression(fragments.subList(if (navigationProperty == null) 0 else 2, end - 1))
                            // The method name is taken two tokens after "with", skipping the token
                            // in between.
                            aggregationMethod = A4_2.a(fragments.get(end + 2).value)
                            if (navigationProperty != null) {
                                currentContext().clearStack()
                            }
                        }
                        val expressionDetail = AggregateExpression()
                        val expressionAlias: String
                        val asList = fragments.findIndices(PrimitiveValue.createEntry(1, "as"), true, null)
                        if (asList.size() > 0) {
                            // The alias is likewise taken two tokens after "as".
                            expressionAlias = fragments.get(asList.get(0) + 2).value
                            // Without a "with" clause, the only accepted form is the single
                            // identifier "$count". It is recorded with distinct set and with no
                            // method or operand.
                            if (operand == null) {
                                val value = fragments.subList(0, asList.get(0) - 1)
                                if (value.size() == 1 && value.get(0).kind == 1) {
                                    val countToken = value.get(0).value
                                    if (countToken.length == 6 && countToken.compareTo("\$count") == 0) {
                                        expressionDetail.distinct = true
                                        expressionDetail.alias = (expressionAlias)
                                        expressionDetail.method = (null)
                                        expressionDetail.operand = (null)
                                    } else {
                                        val text = expression.join(" ")
                                        throw a_2.e(text.length + 28, "Aggregate query is invalid: ", text)
                                    }
                                } else {
                                    val text = expression.join(" ")
                                    throw a_2.e(text.length + 28, "Aggregate query is invalid: ", text)
                                }
                            } else {
                                expressionDetail.path = (navigationProperty)
                                expressionDetail.alias = (expressionAlias)
                                expressionDetail.method = (aggregationMethod)
                                expressionDetail.operand = (operand)
                            }
                        } else {
                            val text = expression.join(" ")
                            throw a_2.e(text.length + 52, "Aggregate query is invalid, alias must be declared: ", text)
                        }
                        // A missing "as" has already thrown above, so this always yields
                        // asList.get(0). From clauses are therefore only searched from the alias
                        // onward.
                        val removeIndices = (if (asList.size() == 0) {
                            if (withList.size() == 0) {
                                0
                            } else {
                                withList.get(0)
                            }
                        } else {
                            asList.get(0)
                        })
                        val properties = fragments.subList(removeIndices, Int.MAX_VALUE)
                        val fromIndices = properties.findIndices(PrimitiveValue.createEntry(1, "from"), false, null)
                        for (n in 0 until fromIndices.size()) {
                            val fromIndex = fromIndices.get(n)
                            val separators = properties.findIndices(PrimitiveValue.createEntry(6, " "), true, fromIndex + 3)
                            val fromProperties = PropertyPathCollection(4)
                            for (k in (fromIndex + 3 until separators.get(0))) {
                                // Only identifier-kind tokens are treated as paths here. The
                                // commas re-tagged as kind 10 fall through, which is what lets a
                                // from list name several properties.
                                if (properties.get(k).kind == 1 || properties.get(k).kind == 3) {
                                    val tempList = QueryTokenList(4)
                                    tempList.add(properties.get(k))
                                    val transParsed = parseExpression(tempList)
                                    if (transParsed is DataPath2) {
                                        fromProperties.add(transParsed)
                                    } else {
                                        val text = properties.join(" ")
                                        throw a_2.e(text.length + 60, "Aggregate from value could not be resolved as property path ", text)
                                    }
                                }
                            }
                            // The method applies to the first "with" at or after this "from". A
                            // non-identifier token in the method position leaves it null.
                            val innerWithIndices = properties.findIndices(PrimitiveValue.createEntry(1, "with"), true, fromIndex)
                            val fromWithOp: AggregationMethod?
                            if (innerWithIndices.size() != 0) {
                                val withOp = properties.get(innerWithIndices.get(0) + 2)
                                fromWithOp = if (withOp.kind != 1) null else A4_2.a((withOp.value))
                            } else {
                                fromWithOp = null
                            }
                            val aggregateTerm = PropertyPathCollection(4)
                            val aggregator = AggregateBinding()
                            aggregator.property = aggregateTerm
                            aggregator.method = fromWithOp
                            // The resolved from paths are copied into the binding's own
                            // collection.
                            for (m in 0 until fromProperties.size()) {
                                aggregator.property.add(fromProperties.get(m))
                            }
                            expressionDetail.transformation.untypedList.add(aggregator)
                        }
                        aggregates.untypedList.add(expressionDetail)
                    }
                    val aggregation = AggregateTransformation()
                    aggregation.aggregateExpressionList = (aggregates)
                    transforms.add(aggregation)
                    // Together with the loop's own increment, this resumes after the closing
                    // parenthesis. For example, "aggregate" at 0, "(" at 1, three inner tokens at
                    // 2..4 and ")" at 5 give i = 0 + 3 + 2 = 5, so the next pass reads index 6.
                    i = i + queryExpression.size() + 2
                }
            } else if (StringUtils.isSame(tokens.get(i).value, "groupby")) {
                if (!tokens.get(i + 1).isChar('(')) {
                    val text = tokens.join(" ")
                    throw a_2.e(text.length + 40, "Apply query is invalid, no parenthesis: ", text)
                }
                val queryExpression = extractParenthesized(tokens.subList(i, Int.MAX_VALUE))
                if (queryExpression != null) {
                    val groupPropertyPath = extractParenthesized(queryExpression)
                    if (groupPropertyPath != null) {
                        var groupBy: GroupByTransform? = null
                        for (n in 0 until groupPropertyPath.size()) {
                            val each = groupPropertyPath.get(n)
                            // Tokens that are not identifiers, or that do not parse to a
                            // DataPath2, are silently dropped. Only an empty result is an error.
                            if (each.kind == 1 || each.kind == 3) {
                                val tempList = QueryTokenList(4)
                                tempList.add(each)
                                val transParsed: EdmValue? = parseExpression(tempList)
                                if (transParsed is DataPath2) {
                                    if (groupBy == null) {
                                        val pathVarargs = arrayOf<DataPath2>(transParsed)
                                        val initialPaths = PropertyPathCollection(1)
                                        initialPaths.add(pathVarargs[0])
                                        groupBy = GroupByTransform()
                                        groupBy.groupingPaths = PropertyPathCollection(4)
                                        for (m in 0 until initialPaths.size()) {
                                            groupBy.paths().add(initialPaths.get(m))
                                        }
                                    } else {
                                        groupBy.paths().add(transParsed)
                                    }
                                }
                            }
                        }
                        if (groupBy == null) {
                            val text = queryExpression.join(" ")
                            throw a_2.e(text.length + 36, "No grouping path could be resolved: ", text)
                        }
                        // Anything after "( paths ) ," is a nested transform sequence, parsed
                        // recursively and attached to this groupby. For example, grouping paths "a
                        // , b" (3 tokens) put the nested part at index 3 + 3 = 6 of the inner
                        // expression.
                        if (queryExpression.size() > groupPropertyPath.size() + 3) {
                            groupBy.addItems(parseTransforms(queryExpression.subList(groupPropertyPath.size() + 3, Int.MAX_VALUE)))
                        }
                        transforms.add(groupBy)
                        i = i + queryExpression.size() + 2
                    } else {
                        val text = queryExpression.join(" ")
                        throw a_2.e(text.length + 51, "GroupBy query does not contain grouping properies: ", text)
                    }
                }
            } else if (StringUtils.isSame(tokens.get(i).value, "topcount") || StringUtils.isSame(tokens.get(i).value, "topsum") || StringUtils.isSame(tokens.get(i).value, "toppercent") || StringUtils.isSame(tokens.get(i).value, "bottomcount") || StringUtils.isSame(tokens.get(i).value, "bottomsum") || StringUtils.isSame(tokens.get(i).value, "bottompercent")) {
                if (!tokens.get(i + 1).isChar('(')) {
                    val text = tokens.join(" ")
                    throw a_2.e(text.length + 40, "Apply query is invalid, no parenthesis: ", text)
                }
                val queryExpression = extractParenthesized(tokens.subList(i, Int.MAX_VALUE))
                if (queryExpression != null) {
                    val fragments = V_2.a(queryExpression, ",")
                    if (fragments.size() == 2) {
                        val first = parseExpression(fragments.getQueryToken(0))
                        val second = parseExpression(fragments.getQueryToken(1))
                        // The second argument is checked first, so when both fail the error names
                        // the second one.
                        if (second != null) {
                            if (first != null) {
                                // Count variants convert the first argument to an Int, and sum and
                                // percent variants convert it to a Double. The last constructor
                                // argument is 1 for the top variants and 0 for the bottom ones.
                                transforms.add(if (StringUtils.isSame(tokens.get(i).value, "topcount")) {
                                    ComparisonExpression("topcount", E_2.a(toInt(first, queryExpression)), second, 1)
                                } else if (StringUtils.isSame(tokens.get(i).value, "topsum")) {
                                    ComparisonExpression("topsum", u_2.a(toDouble(first, queryExpression)), second, 1)
                                } else if (StringUtils.isSame(tokens.get(i).value, "toppercent")) {
                                    ComparisonExpression("toppercent", u_2.a(toDouble(first, queryExpression)), second, 1)
                                } else if (StringUtils.isSame(tokens.get(i).value, "bottomcount")) {
                                    ComparisonExpression("bottomcount", E_2.a(toInt(first, queryExpression)), second, 0)
                                } else if (StringUtils.isSame(tokens.get(i).value, "bottomsum")) {
                                    ComparisonExpression("bottomsum", u_2.a(toDouble(first, queryExpression)), second, 0)
                                } else if (StringUtils.isSame(tokens.get(i).value, "bottompercent")) {
                                    ComparisonExpression("bottompercent", u_2.a(toDouble(first, queryExpression)), second, 0)
                                } else {
                                    val text = queryExpression.join(" ")
                                    throw a_2.e(text.length + 50, "Apply query is invalid, unknown amount transform: ", text)
                                })
                                i = i + queryExpression.size() + 2
                            } else {
                                val text = queryExpression.join(" ")
                                throw a_2.e(text.length + 79, "Apply query is invalid, amount transform's first argument could not be parsed: ", text)
                            }
                        } else {
                            val text = queryExpression.join(" ")
                            throw a_2.e(text.length + 80, "Apply query is invalid, amount transform's second argument could not be parsed: ", text)
                        }
                    } else {
                        val text = queryExpression.join(" ")
                        throw a_2.e(text.length + 63, "Apply query is invalid, amount transform expects 2 parameters: ", text)
                    }
                }
            } else if (StringUtils.isSame(tokens.get(i).value, "filter")) {
                if (!tokens.get(i + 1).isChar('(')) {
                    val text = tokens.join(" ")
                    throw a_2.e(text.length + 40, "Apply query is invalid, no parenthesis: ", text)
                }
                val queryExpression = extractParenthesized(tokens.subList(i, Int.MAX_VALUE))
                if (queryExpression != null) {
                    // The parenthesized content is handed whole to the filter expression parser.
                    val filterQuery = parseFilterExpression(queryExpression)
                    val transformation = FilterExpression2()
                    transformation.filterQuery = (filterQuery)
                    transforms.add(transformation)
                    i = i + queryExpression.size() + 2
                }
            } else if (StringUtils.isSame(tokens.get(i).value, "expand")) {
                if (!tokens.get(i + 1).isChar('(')) {
                    val text = tokens.join(" ")
                    throw a_2.e(text.length + 40, "Apply query is invalid, no parenthesis: ", text)
                }
                val queryExpression = extractParenthesized(tokens.subList(i, Int.MAX_VALUE))
                if (queryExpression != null) {
                    val fragments = V_2.a(queryExpression, ",")
                    // The first argument must parse to a DataPath2 naming a resolved navigation
                    // property. The optional second argument is a nested transform.
                    if (fragments.size() == 1 || fragments.size() == 2) {
                        val np = parseExpression(fragments.getQueryToken(0))
                        if (np != null) {
                            if (np is DataPath2) {
                                val entitySet = currentContext().peekEntry().entitySet()
                                val navigationProperty = entitySet.entityType().navigationProperty(np.path().toString())
                                if (navigationProperty.isResolved() && navigationProperty.type.isTypeDefinitionCollection()) {
                                    val e = entitySet.getNavigationProperty(navigationProperty.target)
                                    // The navigation target is pushed so the nested filter or
                                    // expand resolves against it. Every branch that builds an
                                    // expander clears the stack afterwards.
                                    currentContext().pushEntitySet(e)
                                    var expander: PropertyPathChain
                                    if (fragments.size() == 2) {
                                        val token = fragments.getQueryToken(1)
                                        val transformName = token.get(0).value
                                        // Only a nested filter or expand is accepted, and it must
                                        // produce exactly one transform. A nested expand becomes
                                        // the parent of the chain, and a filter becomes its
                                        // predicate.
                                        if ((transformName.length == 6 && transformName.compareTo("filter") == 0) || (transformName.length == 6 && transformName.compareTo("expand") == 0)) {
                                            val filterExpand = parseTransforms(token)
                                            if (filterExpand.size() == 1) {
                                                val item = filterExpand.get(0)
                                                if (item is PropertyPathChain) {
                                                    currentContext().clearStack()
                                                    val pathExpander = PropertyPathChain()
                                                    pathExpander.propertyPath = np
                                                    pathExpander.parent = item
                                                    expander = pathExpander
                                                } else if (item is FilterExpression2) {
                                                    currentContext().clearStack()
                                                    val pathExpander = PropertyPathChain()
                                                    pathExpander.propertyPath = np
                                                    pathExpander.predicate = item
                                                    expander = pathExpander
                                                } else {
                                                    val text = queryExpression.join(" ")
                                                    throw a_2.e(text.length + 102, "Apply query is invalid, expand transform expects 1 expand or filter transform as its second parameter ", text)
                                                }
                                            } else {
                                                val text = queryExpression.join(" ")
                                                throw a_2.e(text.length + 102, "Apply query is invalid, expand transform expects 1 expand or filter transform as its second parameter ", text)
                                            }
                                        } else {
                                            val text = queryExpression.join(" ")
                                            throw a_2.e(text.length + 102, "Apply query is invalid, expand transform expects 1 expand or filter transform as its second parameter ", text)
                                        }
                                    } else {
                                        currentContext().clearStack()
                                        val pathExpander = PropertyPathChain()
                                        pathExpander.propertyPath = np
                                        expander = pathExpander
                                    }
                                    transforms.add(expander)
                                    i = i + queryExpression.size() + 2
                                } else {
                                    val text = queryExpression.join(" ")
                                    throw a_2.e(text.length + 103, "Apply query is invalid, expand transform could not resolve to an entity list typed navigation property ", text)
                                }
                            } else {
                                val text = queryExpression.join(" ")
                                throw a_2.e(text.length + 94, "Apply query is invalid, expand transform expects a navigation property as its first parameter ", text)
                            }
                        } else {
                            val text = queryExpression.join(" ")
                            throw a_2.e(text.length + 94, "Apply query is invalid, expand transform expects a navigation property as its first parameter ", text)
                        }
                    } else {
                        val text = queryExpression.join(" ")
                        throw a_2.e(text.length + 68, "Apply query is invalid, expand transform expects 1 or 2 parameters: ", text)
                    }
                }
            } else if (StringUtils.contains(tokens.get(i).value, "/")) {
                val text = tokens.join(" ")
                throw a_2.e(text.length + 43, "Apply query is invalid, unknown transform: ", text)
            }
        }
        return transforms
    }

}
