package odata.query

import app.contact.Bounds
import com.google.android.gms.internal.mlkit_vision_document_scanner.S3
import com.google.android.gms.internal.mlkit_vision_document_scanner.T3_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.W_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.l_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.support.StringUtils
import java.util.Locale

class QueryOptionsParser {
    /** When set, a semicolon also separates request parameters. */
    var nested: Boolean = false

    private lateinit var context_: QueryContext

    /**
     * Reading this before context_ has been assigned throws UninitializedPropertyAccessException,
     * because context_ is lateinit.
     */
    val context: QueryContext
        get() = context_

    /**
     * Extract a parameter from a QueryTokenList based on its name.
     *
     * @param name Name of the parameter. E.g., `$filter`.
     * @param alternateName Fallback name of the parameter, in case the initial name fails.
     * @param tokens QueryTokenList to extract from. The parameter is removed from it.
     * @return QueryTokenList of the parameter value if search was successful. `null` if search unsuccessful.
     */
    fun extractParameter(name: String, alternateName: String?, tokens: QueryTokenList): QueryTokenList? {
        // The alternate name is searched only when the primary name is not found, so a list
        // holding both always yields the primary one.
        val parameter = this.findParameter(tokens, name)
            ?: if (alternateName != null) this.findParameter(tokens, alternateName) else null
        if (parameter != null) {
            val excerpt = QueryTokenList(4)
            // Skip the name and the '=' token.
            val valueTokens = tokens.slice(parameter.start + 2, parameter.end)
            excerpt.items.addAll(valueTokens.items)
            var start = parameter.start
            // The separator before the parameter is removed with it, so the rest of the list keeps
            // no doubled separator. When the parameter is first, the separator after it stays.
            if (start > 0) {
                val sep = tokens.get(start - 1)
                if (sep.isChar('&') || this.nested && sep.isChar(';')) {
                    start--
                }
            }
            tokens.removeRange(start, parameter.end)
            return excerpt
        }
        return null
    }

    /**
     * Search for a parameter in a QueryTokenList.
     *
     * @param tokens QueryTokenList to search.
     * @param name Name of the parameter.
     * @return Bounds of the parameter if it was found successfully. `null` if search unsuccessful.
     */
    fun findParameter(tokens: QueryTokenList, name: String): Bounds? {
        // Depth counts parentheses, so a name inside "(...)" is never matched. Depth carries over
        // when a candidate is skipped and scanning resumes.
        val count = tokens.length
        var first = true
        var depth = 0
        var pos = 0
        while (true) {
            if (first) first = false else ++pos
            if (pos >= count) return null

            val token = tokens.get(pos)
            if (token.isChar('(')) ++depth
            else if (token.isChar(')')) --depth
            else if (depth == 0 && token.matches(name)) {
                var index = pos + 1
                // The name counts only when the next token is '='. A name with no '=' is passed
                // over.
                if (index < count && tokens.get(index).isChar('=')) {
                    // Make sure the parameter name is preceded by an ampersand or, when nested, a semicolon.
                    if (pos != 0 && !tokens.get(pos - 1).isChar('&')
                        && (!this.nested || !tokens.get(pos - 1).isChar(';'))
                    ) {
                        // A name after any other token is skipped. Position 0 needs no separator.
                        continue
                    }

                    // Look for the end of the parameter, marked by another ampersand or semicolon.
                    var first2 = true
                    while (true) {
                        if (first2) first2 = false else ++index
                        // The returned end is the index of the terminating separator, or count
                        // when none follows, so callers can slice or remove [start, end) directly.
                        if (index >= count) {
                            // The parameter runs to the end of the list.
                            val bounds = Bounds()
                            bounds.start = pos
                            bounds.end = count
                            return bounds
                        }
                        val token2 = tokens.get(index)
                        if (token2.isChar('(')) ++depth
                        else if (token2.isChar(')')) --depth
                        else if (depth == 0 && token2.isChar('&')) {
                            val bounds = Bounds()
                            bounds.start = pos
                            bounds.end = index
                            return bounds
                        } else if (depth == 0 && this.nested && token2.isChar(';')) {
                            // Special case: a semicolon ends the request parameter.
                            val bounds = Bounds()
                            bounds.start = pos
                            bounds.end = index
                            return bounds
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Parse a QueryTokenList into a search expression.
         *
         * Parses tokens based on logic operators, such as NOT, AND, and OR.
         *
         * @param tokens QueryTokenList to parse.
         * @param first Start index.
         * @param end1 Terminating index.
         * @return Search expression.
         */
        @JvmStatic
        fun parseTokens(tokens: QueryTokenList, first: Int, end1: Int): FilterExpression {
            val start = first
            var end = end1
            val wsFiltered: QueryTokenList
            // Whitespace is dropped only on the top-level call, marked by (0, Int.MAX_VALUE).
            // Every recursive call passes wsFiltered, so all indices below refer to the filtered
            // list and must never be applied to the original tokens.
            if (start == 0 && end == Int.MAX_VALUE) {
                // Ignore whitespace tokens.
                val size = tokens.length.coerceAtMost(4)
                wsFiltered = QueryTokenList(size)
                val count = tokens.length
                for (i in 0 until count) {
                    val token = tokens.get(i)
                    if (!token.isWhitespace()) {
                        wsFiltered.add(token)
                    }
                }
                end = wsFiltered.length
            } else {
                wsFiltered = tokens
            }
            if (wsFiltered.length < end) {
                end = wsFiltered.length
            }
            // This is the token count of the range, not an index. An empty range gives EMPTY_TERM.
            val lastIndex = end - start
            if (lastIndex == 0) return SearchTerm.EMPTY_TERM

            val firstToken = wsFiltered.get(start)
            var logicalExpression: LogicalExpression? = null
            var lowestPriority: QueryOperator? = null
            if (lastIndex == 1) {
                // If there's only one token, create a simple expression.
                val fromString = firstToken.text
                if (firstToken.kind == 9) {
                    // Promote a quoted string to a phrase term.
                    val words = S3.b(fromString, " ").copy().toStringList()
                    val terms2 = words.copy().toStringList()
                    terms2.freeze()
                    val phrase = SearchTerm()
                    phrase.quoted = true
                    phrase.terms = terms2
                    return phrase
                }
                val trimmedString = StringUtils.trimSpace(fromString)
                // Check for a leading quote.
                val quoted = StringUtils.startsWith(trimmedString, "\"")
                val terms = W_2.c(trimmedString)
                if (terms.isEmpty()) {
                    return SearchTerm.EMPTY_TERM
                }
                terms.freeze()
                // When W_2.c yields several entries for unquoted text, the term keeps them all and
                // also gets an expansion holding one single-word SearchTerm per entry.
                if (!quoted && terms.length > 1) {
                    // Several unquoted words are also kept as separate terms.
                    val expressionList = SearchExpressionList(terms.length)
                    val termCount = terms.length
                    for (i in 0 until termCount) {
                        val word = terms.get(i)
                        val stringList = StringList(4)
                        stringList.add(word)
                        val wordTerm = SearchTerm()
                        wordTerm.terms = stringList
                        expressionList.add(wordTerm)
                    }
                    logicalExpression = W_2.b(expressionList)
                }
                val term = SearchTerm()
                term.quoted = quoted
                term.terms = terms
                term.expansion = logicalExpression
                return term
            }

            // The first token is an open parenthesis and the last token is the matching close parenthesis.
            if (firstToken.isChar('(') && findClosingParen(wsFiltered, start, end) + 1 == end) {
                return parseTokens(wsFiltered, start + 1, end - 1)
            }

            // Find the lowest priority operator.
            var i = start
            var operatorIndex = -1
            var lastParen = -1
            var firstParen = -1
            var first3 = true
            var subExprDepth = 0
            while (true) {
                if (first3) first3 = false else ++i
                if (i >= end) break
                val token2 = wsFiltered.get(i)
                if (token2.isChar('(')) {
                    ++subExprDepth
                    if (firstParen == -1 && subExprDepth == 1) {
                        firstParen = i
                    }
                    continue
                }
                if (token2.isChar(')')) {
                    --subExprDepth
                    if (lastParen == -1 && subExprDepth == 0) {
                        lastParen = i
                    }
                    continue
                }
                if (subExprDepth > 0) {
                    continue
                }
                val value: QueryOperator
                if (token2.isKeyword("NOT")) {
                    // A keyword missing from operatorsByCode makes this throw instead of being
                    // treated as a plain term.
                    val found = QueryOperator.operatorsByCode.get(token2.text.toLowerCase(Locale.ROOT))
                    if (found !is QueryOperator) {
                        throw StringUtils.castFailure(found, "com.sap.cloud.mobile.kotlin.odata.QueryOperator")
                    }
                    value = found
                    // An operator whose priority value is smaller than the current pick is
                    // skipped. An equal or larger one replaces it, so among equals the last one
                    // wins. For "a OR b OR c" the split falls at the second OR.
                    if (lowestPriority != null && value.priority < lowestPriority.priority) {
                        continue
                    }
                } else {
                    if (!token2.isKeyword("AND") && !token2.isKeyword("OR")) {
                        continue
                    }
                    val found = QueryOperator.operatorsByCode.get(token2.text.toLowerCase(Locale.ROOT))
                    if (found !is QueryOperator) {
                        throw StringUtils.castFailure(found, "com.sap.cloud.mobile.kotlin.odata.QueryOperator")
                    }
                    value = found
                    if (lowestPriority != null && value.priority < lowestPriority.priority) {
                        continue
                    }
                }
                // Take the last operator when multiple operators are equal priority.
                lowestPriority = value
                operatorIndex = i
            }

            if (lowestPriority != null) {
                // There is a top level boolean operator.
                if (lowestPriority.numOperands == 1) {
                    // A NOT operator is followed by its operand.
                    val index1 = operatorIndex + 1
                    if (index1 == end) {
                        val message = StringUtils.tokenText(wsFiltered.slice(start, end))
                        throw MetadataUtils.buildException(
                            41 + (message?.length ?: 4),
                            "Missing operand for NOT search operator: ", message
                        )
                    }
                    val nextToken = wsFiltered.get(index1)
                    var parenIndex = -1
                    // For "NOT a b" the range is split after "a", giving parse("NOT a") AND
                    // parse("b"), so only the next term is negated.
                    if ((nextToken.isIdentifier() || nextToken.kind == 9) && operatorIndex + 2 < end) {
                        // Only the next term is negated.
                        parenIndex = operatorIndex + 2
                    }
                    if (nextToken.isChar('(')) {
                        // Check for a token after the matching parenthesis.
                        val afterParen = findClosingParen(wsFiltered, index1, end) + 1
                        if (afterParen < end) {
                            parenIndex = afterParen
                        }
                    }
                    if (parenIndex != -1) {
                        return parseTokens(wsFiltered, start, parenIndex)
                            .and(parseTokens(wsFiltered, parenIndex, end))
                    }
                    val operand2 = parseTokens(wsFiltered, index1, end)
                    if (operatorIndex > start) {
                        // Tokens before the operator are joined with AND to the operand. A kind 1
                        // operand is replaced by its first operand rather than being wrapped
                        // again.
                        return parseTokens(wsFiltered, start, operatorIndex)
                            .and(
                                if (operand2.kind == 1)
                                    operand2.operands.first()
                                else LogicalExpression(operand2)
                            )
                    }
                    if (operand2.kind == 1) {
                        // A negated operand loses its negation.
                        return operand2.operands.first()
                    }
                    return LogicalExpression(operand2)
                }

                // A binary operator needs an operand on each side.
                val noneMissing = StringList.EMPTY
                // noneMissing is the shared StringList.EMPTY. A fresh list replaces it before any
                // add, and the === check detects whether that has happened yet.
                var missing = noneMissing
                if (operatorIndex == start) {
                    missing = StringList(4)
                    missing.add("left")
                }
                val rightStart = operatorIndex + 1
                if (rightStart == end) {
                    if (missing === noneMissing) {
                        missing = StringList(4)
                    }
                    missing.add("right")
                }
                if (missing.isNotEmpty()) {
                    // For "AND x" the message becomes "Missing ... operand for AND search
                    // operator: AND x". With both sides empty it says "both operands".
                    val operands = if (missing.length == 2) {
                        "both operands"
                    } else {
                        StringUtils.concat(T3_2.d(missing.items.first()), " operand")
                    }
                    val operatorName = lowestPriority.name.uppercase(Locale.ROOT)
                    throw l_2.c(
                        StringUtils.concatAll(
                            "Missing ", operands, " for ", operatorName, " search operator: ",
                            StringUtils.tokenText(wsFiltered.slice(start, end))
                        )
                    )
                }
                val operand1_ = parseTokens(wsFiltered, start, operatorIndex)
                val operand2_ = parseTokens(wsFiltered, rightStart, end)
                // Code 7 is combined with and(). Every other binary operator builds a
                // LogicalExpression(2) list.
                if (lowestPriority.code == 7) {
                    return operand1_.and(operand2_)
                }
                // Only the left operand is checked first, so when both operands are kind 3 the
                // left list is spliced in and the right one stays nested.
                if (operand1_.kind == 3) {
                    // Append the subtree to the previous expression list.
                    val expressions2 = SearchExpressionList(operand1_.operands.length)
                    expressions2.addAll(operand1_.operands)
                    expressions2.add(operand2_)
                    val combined = LogicalExpression(2)
                    expressions2.freeze()
                    combined.operands = expressions2
                    return combined
                }
                if (operand2_.kind == 3) {
                    // Prepend the subtree to the following expression list.
                    val expressions2 = SearchExpressionList(operand2_.operands.length)
                    expressions2.add(operand1_)
                    expressions2.addAll(operand2_.operands)
                    val combined = LogicalExpression(2)
                    expressions2.freeze()
                    combined.operands = expressions2
                    return combined
                }
                val expressions2 = SearchExpressionList(4)
                expressions2.add(operand1_)
                expressions2.add(operand2_)
                val combined = LogicalExpression(2)
                expressions2.freeze()
                combined.operands = expressions2
                return combined
            }

            if (firstParen != -1) {
                // There is a top level parenthesis.
                if (lastParen == -1) {
                    // Mismatched parentheses are an error.
                    val message = StringUtils.tokenText(wsFiltered.slice(start, end))
                    // 45 is the length of the message prefix, added to the message length, or 4
                    // when there is no message.
                    throw MetadataUtils.buildException(
                        45 + (message?.length ?: 4),
                        "Mismatched parentheses in search expression: ", message
                    )
                }
                // Text before the first group is split off and joined with AND. For "a (b)" this
                // gives parse("a") AND parse("(b)").
                if (firstParen > start) {
                    return parseTokens(wsFiltered, start, firstParen)
                        .and(parseTokens(wsFiltered, firstParen, end))
                }
                // lastParen is the first closing parenthesis that returns depth to 0, so "(a)(b)"
                // splits after the first group.
                return parseTokens(wsFiltered, start, lastParen + 1)
                    .and(parseTokens(wsFiltered, lastParen + 1, end))
            }

            // There are no boolean operators at this level of the tree.
            val terms = SearchExpressionList(lastIndex)
            var first2 = true
            var i2 = start
            while (true) {
                if (first2) first2 = false else ++i2
                if (i2 >= end) {
                    return W_2.b(terms)
                }
                terms.add(parseTokens(wsFiltered, i2, i2 + 1))
            }
        }
    }
}
