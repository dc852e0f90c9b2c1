/*
 * Turns an OData request's resource path and query string into a query object. parse first runs
 * parseResourcePath, which resolves the entity set, key predicate, bound or unbound operation and
 * any property path. When allowed, parse then moves name=value pairs that are not system options
 * into custom parameters and hands the tokenized rest to applyQueryOptions. That method removes
 * each known option with extractParameter and converts it: $filter, $select and $orderby through
 * parseValue, $search through parseTokens, $apply through parseTransforms, and nested $expand
 * options through a second parser on the same context. Path resolution in these steps reads the
 * entity set that applyQueryOptions pushes first and clears before the count and paging options,
 * while instance fields such as options and context3 carry lambda variables and expected types and
 * are saved and restored around nested calls.
 */
package odata.query

import app.model.CompositeFactory
import app.util.AppUtils
import com.google.android.gms.internal.mlkit_vision_common.ByteValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values
import com.google.android.gms.internal.mlkit_vision_document_scanner.BigIntegerValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Int64Values
import com.google.android.gms.internal.mlkit_vision_document_scanner.T
import com.google.android.gms.internal.mlkit_vision_document_scanner.Int16Values
import com.google.android.gms.internal.mlkit_vision_document_scanner.QueryErrors
import com.google.android.gms.internal.mlkit_vision_document_scanner.Decimals
import com.google.android.gms.internal.mlkit_vision_document_scanner.DataDoubles
import com.google.android.gms.internal.mlkit_vision_document_scanner.FloatValues
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Messages
import com.sap.cloud.mobile.kotlin.odata.core.FormatException
import odata.support.StringUtils
import java.math.BigInteger
import app.contact.Bounds
import com.google.android.gms.internal.mlkit_vision_document_scanner.S3
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.W_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import java.util.Locale
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import odata.support.ByteCharBuffer
import com.google.android.gms.internal.mlkit_common.n_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.CheckedConversions
import com.google.android.gms.internal.mlkit_vision_common.BooleanValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.A_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.B_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.DateTimeOffsetValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.GuidParser
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Q4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.CollectionTypes
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonTexts
import com.google.mlkit.common.sdkinternal.b_2
import com.sap.cloud.mobile.foundation.common.DateTimeValues
import com.sap.cloud.mobile.kotlin.odata.core.ImmutableException
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import odata.functions.QueryFunctionLookup
import odata.ubyte.UnsignedBytes
import odata.ushort.UnsignedShorts
import java.math.BigDecimal
import com.google.android.gms.internal.mlkit_vision_document_scanner.V_2
import com.sap.cloud.mobile.kotlin.odata.DataQueryException
import odata.query.OperatorTable
import app.support.AppServices
import com.sap.cloud.mobile.kotlin.odata.SortOrder
import odata.query.PrimitiveValue
import com.google.android.gms.internal.mlkit_vision_common.AggregationMethods

// Holds the static name sets for system query options and operators, the constructor,
// and a helper that extracts a parenthesized token range.
// Helpers that cast query values to primitive types and scan query tokens and path segments.
/**
 * Parses OData request resource paths, query strings and argument lists.
 */
class QueryOptionsParser(val context: DataContext) {
  /**
   * Shared name sets and helpers that use no instance state; parseResourcePath, parseValue,
   * applyQueryOptions and parseTransforms call into them, and parseTokens is the whole $search
   * parser.
   */
  companion object {
    /** Defines the names of defined query options, with and without the "$" prefix. */
    val defaults = StringSet(29).also {
      // parse checks a query key against this set to decide whether a name=value pair stays in the
      // option text; a key absent here, without '@' and with no '=' in its value, is taken out as
      // a custom parameter instead. Both spellings are listed because the lookup uses the key as
      // written, once a leading '?' is removed.
      it.add("apply")
      it.add("\$apply")
      it.add("count")
      it.add("\$count")
      it.add("deltatoken")
      it.add("\$deltatoken")
      // This name has no dollar twin; applyQueryOptions looks for it only when neither deltatoken
      // nor $deltatoken was found.
      it.add("!deltatoken")
      it.add("expand")
      it.add("\$expand")
      it.add("filter")
      it.add("\$filter")
      it.add("format")
      it.add("\$format")
      it.add("inlinecount")
      it.add("\$inlinecount")
      it.add("orderby")
      it.add("\$orderby")
      it.add("pagesize")
      it.add("\$pagesize")
      it.add("search")
      it.add("\$search")
      it.add("select")
      it.add("\$select")
      it.add("skip")
      it.add("\$skip")
      it.add("skiptoken")
      it.add("\$skiptoken")
      it.add("top")
      it.add("\$top")
    }

    /** Keywords that stand between two operands. */
    val infixOperatorNames: StringSet = StringSet(22).also {
      // Set lookups are case sensitive, so and and or appear in both cases while the other
      // keywords match only in lower case; as, from and with are the words parseTransforms
      // searches for inside $apply aggregate bodies.
      it.add("and")
      it.add("eq")
      it.add("ge")
      it.add("gt")
      it.add("has")
      it.add("in")
      it.add("is")
      it.add("le")
      it.add("lt")
      it.add("ne")
      it.add("or")
      it.add("AND")
      it.add("OR")
      it.add("add")
      it.add("div")
      it.add("divby")
      it.add("mod")
      it.add("mul")
      it.add("sub")
      it.add("as")
      it.add("from")
      it.add("with")
    }

    /**
     * Holds not in both cases, because a membership test on this set is case sensitive.
     */
    val leftOperandNames: StringSet = StringSet(2).also { it.add("not"); it.add("NOT") }

    /**
     * Holds only the lower-case asc and desc, the two direction words that the $orderby handling
     * in applyQueryOptions also tests for at the end of each item.
     */
    val rightOperandNames: StringSet = StringSet(2).also { it.add("asc"); it.add("desc") }

    /**
     * Extracts the tokens between the first "(" and its matching ")", for something like "f(x)" it returns "x".
     *
     * @param tokens the token list to search.
     * @return the sublist, or null if no balanced bracket range is found.
     */
    fun extractParenthesized(tokens: QueryTokenList): QueryTokenList? {
      val ts = tokens.size()
      var cnt = 0
      // The outer loop settles on the first '(' that has a match; cnt is then 1, and the inner
      // loop brings it back to zero exactly at the matching ')', which subList leaves out as its
      // exclusive end.
      for (cur in 0 until ts) {
        val pt = tokens[cur]
        if (pt.isChar('(')) {
          cnt++
          val scur = cur + 1

          for (end in scur until ts) {
            val epr = tokens[end]
            if (epr.isChar('(')) {
              cnt++
            } else if (epr.isChar(')')) {
              cnt--
            }
            if (cnt == 0) {
              // For the tokens f ( x ) the '(' sits at 1 and its match at 3, so subList(2, 3)
              // returns the single token x; for f ( ) the result is the empty range subList(2, 2).
              return tokens.subList(scur, end)
            }
          }
        }
      }
      // Reached when the list has no '(' or no ')' brings the count back to zero; parseTransforms
      // then builds no transform for that call and moves on.
      return null
    }

        lateinit var companion: StringSet

        /**
         * Returns value itself when its dataType is the very same descriptor object as
         * expectedType, and null when value is null. Otherwise the typeCode of expectedType picks
         * a numeric conversion, and any other target accepts only an AnnotationValue placeholder
         * or a complex or entity value whose type derives from the expected one. Other pairings
         * throw a query error naming optionName, optionText and both type names; callers pass
         * property or parameter as optionName.
         */
        fun castToType(value: DataValue?, expectedType: EdmTypeDescriptor, optionText: String, optionName: String): DataValue? {
            var result: DataValue? = null
            if (value != null) {
                if (value.dataType !== expectedType)
                {
                    // The data types are not the same.  If it is implicitly convertible,
                    // convert the value.
                    // Numeric type codes: 5 byte, 6 short, 7 int, 8 long, 9 integer, 10 decimal,
                    // 11 float, 12 double, 13 unsigned byte, 14 unsigned short
                    when (expectedType.typeCode()) {
                        // For a byte target, int, long, float, double and unsigned sources are
                        // narrowed with Kotlin's toByte, which keeps the low eight bits, so an
                        // Int32 of 300 becomes 44; only the big integer and decimal sources are
                        // range-checked and throw outside -128..127.
                        5 -> result = ByteValues.of(when (value.dataType.typeCode()) {
                            5 -> ByteValues.valueOf(value)
                            6 -> Int16Values.valueOf(value).toInt().toByte()
                            7 -> Int32Values.valueOf(value).toByte()
                            8 -> Int64Values.valueOf(value).toInt().toByte()
                            9 -> {
                                // The big integer goes through its decimal text and
                                // StringUtils.parseNumber; a null parse or a value outside the
                                // byte range throws FormatException with the message byte.
                                val v = BigIntegerValues.valueOf(value).toString()
                                val parsed = StringUtils.parseNumber(v)
                                if (parsed != null && parsed.toInt() >= Byte.MIN_VALUE && parsed.toInt() <= Byte.MAX_VALUE) parsed.toInt().toByte() else throw FormatException().apply { message = "byte" }
                            }
                            10 -> {
                                // A decimal is accepted only when StringUtils.isIntegerText
                                // approves its normalized plain text, otherwise FormatException
                                // with message integer is thrown; the resulting integer then faces
                                // the same range test as the big integer branch.
                                val text = StringUtils.normalizeDecimal(Decimals.valueOf(value)).toPlainString()
                                val integer = if (!StringUtils.isIntegerText(text, false)) null else BigInteger(text)
                                if (integer == null) throw FormatException().apply { message = "integer" }
                                val parsed = StringUtils.parseNumber(integer.toString())
                                if (parsed != null && parsed.toInt() >= Byte.MIN_VALUE && parsed.toInt() <= Byte.MAX_VALUE) parsed.toInt().toByte() else throw FormatException().apply { message = "byte" }
                            }
                            11 -> FloatValues.valueOf(value).toInt().toByte()
                            12 -> DataDoubles.valueOf(value).toInt().toByte()
                            13 -> AppUtils.castToInt(value).toByte()
                            14 -> CompositeFactory.asUnsignedShort(value).toByte()
                            else -> throw QueryErrors.wrap(StringUtils.describeCastFailure(value, "byte"))
                        })
                        // The short target mirrors the byte target with the range -32768..32767
                        // and message short: a big integer of 40000 fails the range test and
                        // throws, while an Int32 of 40000 is narrowed with toShort to -25536.
                        6 -> result = Int16Values.of(when (value.dataType.typeCode()) {
                            5 -> ByteValues.valueOf(value).toInt().toShort()
                            6 -> Int16Values.valueOf(value)
                            7 -> Int32Values.valueOf(value).toShort()
                            8 -> Int64Values.valueOf(value).toInt().toShort()
                            9 -> {
                                val v = BigIntegerValues.valueOf(value).toString()
                                val parsed = StringUtils.parseNumber(v)
                                if (parsed != null && parsed.toInt() >= Short.MIN_VALUE && parsed.toInt() <= Short.MAX_VALUE) parsed.toInt().toShort() else throw FormatException().apply { message = "short" }
                            }
                            10 -> {
                                val text = StringUtils.normalizeDecimal(Decimals.valueOf(value)).toPlainString()
                                val integer = if (!StringUtils.isIntegerText(text, false)) null else BigInteger(text)
                                if (integer == null) throw FormatException().apply { message = "integer" }
                                val parsed = StringUtils.parseNumber(integer.toString())
                                if (parsed != null && parsed.toInt() >= Short.MIN_VALUE && parsed.toInt() <= Short.MAX_VALUE)
                                    parsed.toInt().toShort() else throw FormatException().apply { message = "short" }
                            }
                            11 -> FloatValues.valueOf(value).toInt().toShort()
                            12 -> DataDoubles.valueOf(value).toInt().toShort()
                            13 -> AppUtils.castToInt(value).toShort()
                            14 -> CompositeFactory.asUnsignedShort(value).toShort()
                            else -> throw QueryErrors.wrap(StringUtils.describeCastFailure(value, "short"))
                        })
                        // From int up to double the source value is passed straight to a member of
                        // T and the result wrapped in the value class of the target; no
                        // source-type test happens in this method.
                        7 -> result = Int32Values.of(T.d(value))
                        8 -> result = Int64Values.of(T.f(value))
                        9 -> result = BigIntegerValues.of(T.e(value))
                        10 -> result = Decimals.of(T.a(value))
                        11 -> result = FloatValues.of(T.c(value))
                        12 -> result = DataDoubles.of(T.b(value))
                        // Unsigned byte and unsigned short targets both take the int from T.d and
                        // store it in the value field of a new value object, with no range test
                        // here.
                        13 -> {
                            val intValue = T.d(value)
                            val converted = UnsignedByteValue()
                            converted.value = intValue
                            result = converted
                        }
                        14 -> {
                            val intValue = T.d(value)
                            val converted = UnsignedShortValue()
                            converted.value = intValue
                            result = converted
                        }
                        else -> {
                            // Only in this branch does an AnnotationValue pass through unchanged,
                            // so a parameter alias used where a non-numeric type is expected
                            // survives until parse looks it up by name.
                            if (value is AnnotationValue) {
                                result = value
                            } else {
                                val actualType = value.dataType
                                // Complex types are compared with isDerivedFrom and entity types
                                // with isSubtypeOf; a complex value offered for an entity type, or
                                // the other way round, is never compatible and throws.
                                val compatible = if (actualType is ComplexType && expectedType is ComplexType && actualType.isDerivedFrom(expectedType)) {
                                    true

                                } else if (actualType is EntityType && expectedType is EntityType && actualType.isSubtypeOf(expectedType)) {
                                    true
                                } else false
                                if (compatible) result = value else throw QueryErrors.withMessage(StringUtils.concat(
                                    "Expected value of type ",
                                    expectedType.name,
                                    " for ",
                                    optionName,
                                    " ",
                                    optionText,
                                    ", found value of type ",
                                    actualType.name))
                            }
                        }
                    }
                } else
                    result = value
            }
            return result
        }
        /**
         * Throws a query error with a fixed message when value is false and returns normally
         * otherwise; the message carries no token text.
         */
        fun checkTrue(value: Boolean)
        {
            if(! value)
                throw QueryErrors.withMessage("Condition is not true")
        }
        // Find the matching close parenthesis
        fun findClosingParen(tokens: QueryTokenList, start: Int, end: Int): Int {
            var parenthesisCount = 0
            // Only [start, end) is scanned, and tokens[start] should be the '(' to match so the
            // count reaches 1 before any ')'. For ( a ( b ) ) from 0 to 6 the count runs 1, 1, 2,
            // 2, 1, 0 and 5 is returned.
            for (i in start..end - 1) {
                val token = tokens[i]
                if (token.isChar('(')) {
                    ++parenthesisCount
                } else if (token.isChar(')')) {
                    --parenthesisCount
                    if (parenthesisCount == 0) {
                        return i
                    }
                }
            }
            // Reached when no ')' brings the count to zero; the first argument is the 29
            // characters of the fixed prefix plus the length of the joined tokens.
            val text = tokens.subList(start, end).join(" ")
            throw Messages.queryException(text.length + 29, "Missing closing parentheses: ", text)
        }

        // Extract the text from start up to and including the right token that closes the first left token
        fun extractSegment(start: Int, text: String, leftToken: String, rightToken: String): String {
            // Works on percent-encoded text: %22 flips the quoted state, and while quoted the left
            // and right tokens are not counted, so brackets inside an encoded string do not affect
            // the balance. On a match the position moves to the token's last character, and the
            // trailing pos++ supplies the final step.
            val length = text.length
            var pos = start
            var braceCount = 0
            var quoted = false
            while (pos < length) {
                if (text.regionMatches(pos, leftToken, 0, leftToken.length, ignoreCase = false) && !quoted) {
                    braceCount++
                    pos += leftToken.length - 1
                } else if (text.regionMatches(pos, rightToken, 0, rightToken.length, ignoreCase = false) && !quoted) {
                    braceCount--
                    if (braceCount == 0) {
                        // The closing token is included and break skips the trailing increment, so
                        // pos is the exclusive end. For (a(b)) with ( and ) from 0 the count runs
                        // 1, 2, 1, 0, pos ends at 6 and the whole text is returned.
                        pos += rightToken.length
                        break
                    }
                    pos += rightToken.length - 1
                } else if (quoted && text.regionMatches(pos, "%5C", 0, "%5C".length, ignoreCase = false)) {
                    // Skip the escaped character
                    pos += 3
                    // An escape starting with '%' right after %5C is skipped as well, so %5C%22
                    // inside quotes is consumed whole and the escaped quote does not end the
                    // string.
                    if (text.regionMatches(pos, "%", 0, "%".length, ignoreCase = false)) {
                        pos += 2
                    }
                } else if (text.regionMatches(pos, "%22", 0, "%22".length, ignoreCase = false)) {
                    quoted = !quoted
                }
                pos++
            }
            // minOf keeps the end inside the text after a multi-character skip near its end, for
            // instance a %5C among the last few characters.
            val end = minOf(pos, length)
            // Clamp the range; negative indices count from the end of the text
            val textLength = text.length
            var startIndex = start
            if (startIndex < 0) startIndex += textLength
            if (startIndex <= 0) startIndex = 0
            if (startIndex >= textLength) startIndex = textLength
            var endIndex = end
            if (endIndex < 0) endIndex += textLength
            if (endIndex <= 0) endIndex = 0
            if (endIndex >= textLength) endIndex = textLength
            if (startIndex == 0 && endIndex == textLength) {
                return text
            }
            if (startIndex >= endIndex) {
                return ""
            }
            return text.substring(startIndex, endIndex)
        }
        /**
         * Depth-first search of an expand tree for the item whose slash-joined path equals
         * pathName. part is the prefix so far: empty at the top, and each level adds its segment
         * name and '/', so item b nested under a is matched by a/b. The first match wins, and a
         * node's sub-query items are searched before its later siblings.
         */
        fun findPathNode(pathName: String, part: String, nodes: ExpandItemList?): ExpandItem? {
            var result: ExpandItem? = null
            if (nodes != null) {
                val count = nodes.size
                for (i in 0 until count)
                {
                    val node = nodes.getExpandItem(i)
                    val path = node.path
                    val path2 = when (part.isEmpty()) {
                        true -> ""
                        else -> part + "/"
                    }
                    // A segment name that pathSegmentName returns as null is spelled as the four
                    // letters null, so such a node matches only a pathName containing that text.
                    val thisPath = path2 + (StringUtils.pathSegmentName(path) ?: "null")
                    // The length test is a cheap reject before compareTo; together they require
                    // exact, case-sensitive equality.
                    if (thisPath.length == pathName.length && thisPath.compareTo(pathName) == 0) {
                        result = node
                        break
                    }
                    val expand = node.query
                    if (expand != null) {
                        val found = findPathNode(pathName, thisPath, expand.expandItems)
                        if (found != null) {
                            result = found
                            break
                        }
                    }
                }
            }
            return result
        }
        fun joinTokens(tokens: QueryTokenList): String {
            return tokens.join(" ")
        }
        // Number of characters that follow an escape character
        fun escapeLength(c: Char): Int {
            // Only '%' introduces an escape here, with two hex digits following it, so every other
            // character reports zero.
            if (c == '%') {
                return 2
            }
            return 0
        }
        /**
         * isTokenStart uses this test, along with '-' and '*', to decide whether a character can
         * begin a token; digits and '.' are added to the name characters.
         */
        fun isNameOrNumberChar(c: Char): Boolean {
            return c >= '0' && c <= '9' || isNameChar(c) || c == '.'
        }
        /**
         * Every character from U+0080 up counts as a name character, so non-ASCII letters pass
         * without any category test; '$' and '!' are included, the leading characters of option
         * names such as $count and !deltatoken.
         */
        fun isNameChar(c: Char): Boolean {
            return c >= 'a' && c <= 'z'
                    || c >= 'A' && c <= 'Z' || c == '_'
                    || c >= '\u0080' || c == '$' || c == '!'
        }
        // Whether the (possibly percent-encoded) character at index can start a token
        fun isTokenStart(index: Int, text: String): Boolean {
            var position = index
            var c = text[position]
            val length = text.length
            // A '%' with two characters after it is decoded from those hex digits before the test,
            // and position moves to the last of them so the following-character check looks past
            // the whole escape; %2D gives 2*16+13 = 45, the '-' character, which can start a
            // token. A '%' with fewer than two characters after it stays '%' and fails.
            if (c == '%') {
                val last = position + 2
                if (last < length) {
                    position++
                    c = (StringUtils.hexDigitValue(text[position]) * 16 + StringUtils.hexDigitValue(text[last])).toChar()
                    position = last
                }
            }
            val next = position + 1
            // A '.' qualifies only at the end of the text or when the next character is neither a
            // space nor a tab, raw or as %20 or %09, so .5 can start a token but a '.' before a
            // space cannot.
            return (c != '.' || next >= length
                    || text[next] != ' ' && !text.regionMatches(next, "%20", 0, "%20".length, ignoreCase = false)
                    && text[next] != '\t' && !text.regionMatches(next, "%09", 0, "%09".length, ignoreCase = false))
                    && (c == '-' || c == '*' || isNameOrNumberChar(c))
        }
        /**
         * Accepts byte, 16-bit and 32-bit values only; a long, decimal or double throws with the
         * joined query tokens, which parseTransforms passes as the body of the amount transform.
         * Used for the count argument of topcount and bottomcount.
         */
        fun toInt(value: DataValue, query: QueryTokenList): Int
        {
            val intValue: Int = when (value) {
                is DataByte -> ByteValues.valueOf(value).toInt()
                is Int16Value -> Int16Values.valueOf(value).toInt()
                is Int32Value -> Int32Values.valueOf(value)
                else -> {
                    val text = query.join(" ")
                    throw Messages.queryException(text.length + 89, "Apply query is invalid, amount transform expects a numeric value as the first parameter: ", text)
                }
            }
            return intValue
        }
        /**
         * Like toInt but also accepts a double, and widens the integer kinds, so a 32-bit 5
         * becomes 5.0; float, long and decimal values throw the same amount-transform error. Used
         * for the topsum, toppercent, bottomsum and bottompercent argument.
         */
        fun toDouble(value: DataValue, query: QueryTokenList): Double
        {
            return when (value) {
                is DataByte -> ByteValues.valueOf(value).toDouble()
                is Int16Value -> Int16Values.valueOf(value).toDouble()
                is Int32Value -> Int32Values.valueOf(value).toDouble()
                is DataDouble -> DataDoubles.valueOf(value)
                else -> {
                    val text = query.join(" ")
                    throw Messages.queryException(text.length + 89, "Apply query is invalid, amount transform expects a numeric value as the first parameter: ", text)
                }
            }
        }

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
            // Only the outer call, recognised by start 0 and end Int.MAX_VALUE, drops whitespace
            // tokens; recursive calls pass indices into that filtered list and reuse it as is,
            // since filtering again would shift the indices.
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
            // end is clamped to the filtered length, so callers may pass a larger bound.
            if (wsFiltered.length < end) {
                end = wsFiltered.length
            }
            val lastIndex = end - start
            // applyQueryOptions sets no search when the result is a SearchTerm with an empty terms
            // list.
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
                // An unquoted single token is trimmed, tested for a leading double quote and
                // handed to W_2.c; when that returns nothing, EMPTY_TERM is returned.
                val trimmedString = StringUtils.trimSpace(fromString)
                // Check for a leading quote.
                val quoted = StringUtils.startsWith(trimmedString, "\"")
                val terms = W_2.c(trimmedString)
                if (terms.isEmpty()) {
                    return SearchTerm.EMPTY_TERM
                }
                terms.freeze()
                // When the text did not start with a quote and several terms come back, each also
                // gets its own one-word SearchTerm, combined by W_2.b into expansion; the returned
                // term still carries all the words in terms. Quoted text keeps its words only as
                // one term.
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
            // Tokens inside brackets are skipped by depth; firstParen keeps the first top-level
            // '(' and lastParen the first ')' that returns depth to zero, both used below when no
            // operator is found. Only NOT, AND and OR keywords are considered.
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
                    // The operator comes from operatorsByCode under the lower-cased token text; a
                    // missing entry is null, which fails the QueryOperator test and throws a cast
                    // failure.
                    val found = QueryOperator.operatorsByCode.get(token2.text.toLowerCase(Locale.ROOT))
                    if (found !is QueryOperator) {
                        throw StringUtils.castFailure(found, "com.sap.cloud.mobile.kotlin.odata.QueryOperator")
                    }
                    value = found
                    // An operator whose priority number is smaller than the current pick's is
                    // skipped and an equal or larger one replaces it, so the rightmost of equals
                    // wins: a OR b OR c splits at the second OR, with a OR b as the left operand.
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
                    // A NOT at the end of the range has no operand; 41 is the length of the fixed
                    // prefix, and 4 is added instead when tokenText returns null.
                    if (index1 == end) {
                        val message = StringUtils.tokenText(wsFiltered.slice(start, end))
                        throw MetadataUtils.buildException(
                            41 + (message?.length ?: 4),
                            "Missing operand for NOT search operator: ", message
                        )
                    }
                    val nextToken = wsFiltered.get(index1)
                    var parenIndex = -1
                    // When NOT is followed by an identifier or a kind-9 token and more tokens
                    // follow, only that token is negated: for NOT a b the range splits at 2,
                    // giving (NOT a) and b.
                    if ((nextToken.isIdentifier() || nextToken.kind == 9) && operatorIndex + 2 < end) {
                        // Only the next term is negated.
                        parenIndex = operatorIndex + 2
                    }
                    // For NOT before a bracket, the split falls right after the matching ')', so
                    // NOT ( a ) b becomes (NOT (a)) and b; a bracket that closes at the end of the
                    // range sets no split point.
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
                    // With nothing split off, the operand is everything after NOT; terms before
                    // the NOT, as in a NOT b, become the left side of an and.
                    val operand2 = parseTokens(wsFiltered, index1, end)
                    // As in the case below, an operand of kind 1 is unwrapped to its first operand
                    // instead of being wrapped again.
                    if (operatorIndex > start) {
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
                // Both sides missing, as for a lone AND, reports both operands; otherwise the
                // message names the left or right operand, e.g. Missing right operand for OR
                // search operator, followed by the range's token text.
                if (missing.isNotEmpty()) {
                    val operands = if (missing.length == 2) {
                        "both operands"
                    } else {
                        StringUtils.concat(StringValues.valueOf(missing.items.first()), " operand")
                    }
                    val operatorName = lowestPriority.name.uppercase(Locale.ROOT)
                    throw QueryErrors.withMessage(
                        StringUtils.concatAll(
                            "Missing ", operands, " for ", operatorName, " search operator: ",
                            StringUtils.tokenText(wsFiltered.slice(start, end))
                        )
                    )
                }
                val operand1_ = parseTokens(wsFiltered, start, operatorIndex)
                val operand2_ = parseTokens(wsFiltered, rightStart, end)
                // An operator with code 7 is combined through operand1_.and(operand2_); every
                // other binary operator becomes a LogicalExpression(2) built from the operand
                // lists below.
                if (lowestPriority.code == 7) {
                    return operand1_.and(operand2_)
                }
                // When the left operand has kind 3 its operands are copied and the right operand
                // appended, so a chain stays one flat list rather than nested pairs; the next
                // block does the same on the right side.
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
                // Neither operand has kind 3, so the node holds exactly the two operands.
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
                    // lastParen stays -1 when no ')' returns the depth to zero, as in a ( b, and
                    // the range is rejected.
                    throw MetadataUtils.buildException(
                        45 + (message?.length ?: 4),
                        "Mismatched parentheses in search expression: ", message
                    )
                }
                // Text before the first top-level bracket is parsed on its own and the bracket
                // onward as the second part, so a ( b OR c ) yields a and (b OR c); when the range
                // starts with the bracket it splits after the first depth-zero ')', so ( a ) b
                // yields (a) and b.
                if (firstParen > start) {
                    return parseTokens(wsFiltered, start, firstParen)
                        .and(parseTokens(wsFiltered, firstParen, end))
                }
                return parseTokens(wsFiltered, start, lastParen + 1)
                    .and(parseTokens(wsFiltered, lastParen + 1, end))
            }

            // There are no boolean operators at this level of the tree.
            val terms = SearchExpressionList(lastIndex)
            var first2 = true
            var i2 = start
            // Each remaining token is parsed as its own one-token range and the list is handed to
            // W_2.b; a b c gives three SearchTerms.
            while (true) {
                if (first2) first2 = false else ++i2
                if (i2 >= end) {
                    return W_2.b(terms)
                }
                terms.add(parseTokens(wsFiltered, i2, i2 + 1))
            }
        }

        @JvmField
        val reservedNames: StringSet = StringSet()

		val primaryNames: StringSet = StringSet()
		val secondaryNames: StringSet = StringSet()
    }
    var context2: QueryTokenList2 = QueryTokenList2()

	/**
	 * Name bindings checked first when parseValue resolves a path's first segment; a DataPath
	 * stored here, such as a lambda variable put by parseLambda, takes precedence over an entity
	 * property of the same name. parseValue reads it with !!, so it must be set before a path is
	 * parsed.
	 */
	var options: ComplexValue? = null

	/**
	 * Expected type for JSON literals in parseValue. parseFunctionCall sets it to the declared
	 * parameter type while one value is parsed and restores the outer value afterwards; when null,
	 * parseValue picks a collection element type from the JSON's first character.
	 */
	var context3: EdmTypeDescriptor? = null

    /** When set, a semicolon also separates request parameters. */
    var nested: Boolean = false
    var countRequested: Boolean = false

    /**
     * Extract a parameter from a QueryTokenList based on its name.
     *
     * @param name Name of the parameter. E.g., `$filter`.
     * @param alternateName Fallback name of the parameter, in case the initial name fails.
     * @param tokens QueryTokenList to extract from. The parameter is removed from it.
     * @return QueryTokenList of the parameter value if search was successful. `null` if search unsuccessful.
     */
    fun extractParameter(name: String, alternateName: String?, tokens: QueryTokenList): QueryTokenList? {
        // The first name is tried before the alternate, so if a request carries both filter and
        // $filter only the first found is removed here; the other stays in tokens and is left for
        // the leftover-token check at the end of applyQueryOptions.
        val parameter = this.findParameter(tokens, name)
            ?: if (alternateName != null) this.findParameter(tokens, alternateName) else null
        if (parameter != null) {
            val excerpt = QueryTokenList(4)
            // Skip the name and the '=' token.
            val valueTokens = tokens.slice(parameter.start + 2, parameter.end)
            excerpt.items.addAll(valueTokens.items)
            var start = parameter.start
            // The separator before the parameter is removed with it and the one after is kept:
            // removing b from a = 1 & b = 2 leaves a = 1, while removing a first leaves & b = 2,
            // which is why the annotation loop in applyQueryOptions allows one leading '&'.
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
        // Bracket depth is tracked so a name inside a parenthesised value, such as an $expand
        // item's nested options, is not taken for a top-level parameter; only a match followed by
        // '=' counts.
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
                // index starts on the '=' because the first pass of the inner loop does not
                // increment, and depth carries on from the outer scan, so a '&' inside the value's
                // brackets does not end it.
                var index = pos + 1
                if (index < count && tokens.get(index).isChar('=')) {
                    // Make sure the parameter name is preceded by an ampersand or, when nested, a semicolon.
                    if (pos != 0 && !tokens.get(pos - 1).isChar('&')
                        && (!this.nested || !tokens.get(pos - 1).isChar(';'))
                    ) {
                        // A name inside a value, like x in y = x = 1, is preceded by '=' rather
                        // than a separator and is skipped, and the scan continues after it.
                        continue
                    }

                    // Look for the end of the parameter, marked by another ampersand or semicolon.
                    var first2 = true
                    while (true) {
                        if (first2) first2 = false else ++index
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

        parseResourcePath(resourcePath, builder)

        // A null or empty query string skips option parsing, but the key and method-call alias
        // resolution below still runs.
        if (queryString != null && queryString.length != 0) {
            val docSize = context.documentSize
            builder.queryString = queryString
            var text = StringUtils.trim(queryString)
            // When set by the odata: prefix in parseResourcePath, documentSize holds the version
            // times 100, so 400 and up means version 4. Custom parameters are split off when the
            // path named no method call or the version is 4 or higher; otherwise the whole text
            // reaches applyQueryOptions, where an older-version function import reads name=value
            // pairs as its parameters.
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
                        // Each part from S3.b that holds '=' has its key stripped of quotes and a
                        // leading '?'. A part color=red has key color, which is not in defaults,
                        // so it becomes a parameter; a part ?top=5 has key top and stays in the
                        // option text, its '?' later skipped when tokenizing.
                        var key = StringUtils.trimQuotes(StringUtils.slice(0, splitAt, part))
                        if (StringUtils.startsWith(key, "?")) {
                            key = StringUtils.sliceFrom(1, key)
                        }
                        if (StringUtils.indexOf(key, "@") == -1 && !defaults.contains(key)) {
                            splitAt++
                            val value = StringUtils.trimQuotes(StringUtils.sliceFrom(splitAt, part))
                            // A value that itself holds '=' keeps the part in the option text, as
                            // do keys containing '@', which applyQueryOptions reads as
                            // annotations.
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
                    // The text is rebuilt only when at least one parameter was taken out;
                    // otherwise the trimmed original is tokenized.
                    text = filtered.join("&", null)
                }
            }

            // Skip a leading "?" when tokenizing the query options.
            val subIndex = if (text.startsWith("?")) 1 else 0
            applyQueryOptions(builder, tokenize(subIndex, text))
        }

        // Key values parsed as AnnotationValue placeholders are looked up by name in
        // builder.header and cast to the key property's type; without a header or an entity set
        // they become null.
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
                    val resolved: DataValue? = if (header != null && entitySet != null) {
                        val property = entitySet.entityType.getProperty(name)
                        // castToType receives the property name as optionText and property as
                        // optionName, so a mismatch reads Expected value of type <type> for
                        // property <name>, found value of type <type>.
                        castToType(header.find(value.name), property.type, property.name, "property")
                    } else {
                        null
                    }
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
                    // Method parameters get the same treatment, with the parameter's declared type
                    // and the word parameter in any error; no entity set is needed here.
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
        // The seven characters of /$count are cut off before the path is read, and hasTop is set
        // on the builder.
        if (StringUtils.endsWith(resourcePath, "/\$count")) {
            builder.hasTop = true
            path = StringUtils.slice(0, -7, resourcePath)
        }
        // One leading '/' is dropped and the rest trimmed, so /People and People read the same.
        var text = StringUtils.trim(if (StringUtils.startsWith(path, "/")) StringUtils.sliceFrom(1, path) else path)

        // A leading "odata:d.d/" prefix selects the OData version for this request.
        if (text.length >= 10 && StringUtils.startsWith(text, "odata:")) {
            // A prefix odata:4.0/ sets documentSize to 400: the three characters 4.0 are parsed as
            // a double and multiplied by 100. The value is stored on the shared context, so it
            // also governs the option parsing that follows; a path made only of the ten-character
            // prefix stops here.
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
                        base.message = "double"
                        throw base
                    }
                    versionContext.documentSize = (number.toDouble() * 100.0).toInt()
                    text = StringUtils.sliceFrom(10, text)
                    if (text.length == 0) {
                        return
                    }
                }
            }
        }

        // strict is true from documentSize 400; then an unbound operation named without brackets
        // is rejected unless the method isUnsafe.
        val tokens = tokenize(0, text)
        val strict = context.documentSize >= 400
        var bodyTokens = QueryTokenList.EMPTY
        var segments = StringList.EMPTY
        var count = tokens.size

        // Reference to a prior request in a change set: "$<contentId>" or "$<contentId>/<path>".
        if (count == 1) {
            val token = tokens[0]
            // A lone string or decimal token that starts with '$' always ends in the Invalid
            // Content-ID reference error below, whatever follows the '$'.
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
        // Needs at least six tokens starting with a name and '(', as in People ( 1 ) / Name; the
        // scan walks to the first kind-5 '/' at bracket depth zero, and everything after it
        // becomes rest.
        if (count >= 6) {
            val first = tokens[0]
            val second = tokens[1]
            if (first.isString && second.isChar('(')) {
                val total = tokens.size
                var start = true
                var index = 0
                var depth = 0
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
                        // With no top-level '/', rest is empty and the loop breaks with the path
                        // left whole.
                        rest = QueryTokenList.EMPTY
                    }
                    val restSize = rest.size
                    if (restSize > 0) {
                        val head = rest[0]
                        if (!head.isString && !head.isDecimal) {
                            break
                        }
                        // cut is the index of the '/': with 6 tokens and a one-token rest, 6 - 1 -
                        // 1 = 4, and removeRange(4, 6) leaves People ( 1 ).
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
                                // A bound operation's arguments are taken only when rest has at
                                // least four tokens, its second is '(' and its last is ')'; a bare
                                // operation name leaves bodyTokens empty.
                                if (restSize >= 4 && rest[1].isChar('(') && rest[restSize - 1].isChar(')')) {
                                    bodyTokens = rest.subList(2, -1)
                                }
                            } else {
                                name = null
                            }
                        } else {
                            name = null
                        }
                        // Anything that is not a bound operation, such as a property name or a
                        // leading decimal token, becomes segments through S3.b on the joined rest
                        // text, for the property-path step further down; a bound operation's name
                        // goes to boundName.
                        if (name == null) {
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
            throw MetadataUtils.dataQueryError(message.length + 26, "Unsupported request path: ", message)
        }

        val token = tokens[0]
        // A decimal first token with no segments yet may be name/Type: head is the text before the
        // '/' and remainder the text after. Only when remainder names a known entity type does the
        // token take kind 1 and the value head, with the type kept as the only segment.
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
        // The path starts with an unbound operation: a call with an empty parameter list is put on
        // the builder, and a bracketed argument list, when present, is filled in by
        // parseFunctionCall.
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
            // Otherwise the first token must name an entity set of the CSDL document.
            if (context.csdlDocument.entitySets.get(token.value) == null) {
                val message = tokens.join(" ")
                throw MetadataUtils.dataQueryError(message.length + 26, "Unsupported request path: ", message)
            }

            // The path starts with an entity set.
            val entitySet = context.findEntitySet(token.value)
            val structureType: StructuredType = entitySet.entityType
            builder.assignEntitySet(entitySet)

            val invalid: Boolean
            // After the set name the only accepted shape is a bracket group closing at the last
            // token; anything else is an unsupported path.
            if (count > 1) {
                if (!tokens[1].isChar('(') || !tokens[count - 1].isChar(')')) {
                    invalid = true
                } else {
                    val keyEntitySet = builder.entitySet!!
                    var handled = false
                    // Two forms skip key parsing: four tokens whose inner token is $ followed by a
                    // number set maxAge, so People($30) gives 30, and a seven-token form whose
                    // first inner token is lodata_sys_eid is accepted with no key.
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
                        if (value.length == 14 && value.compareTo("lodata_sys_eid") == 0) {
                            handled = true
                        }
                    }
                    if (!handled) {
                        // The tokens between the brackets are checked against the entity type's
                        // key properties by parseKeyPredicate.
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
                // A bound operation is looked up under the entity type's namespace, '/', and its
                // name; an action with arguments in the path is rejected, and only a function's
                // arguments go to parseFunctionCall.
                val qualifiedName = StringUtils.concat3(structureType.namespace, "/", boundName)
                val method = context.csdlDocument.functions.get(qualifiedName)
                if (method == null) {
                    throw QueryErrors.withMessage(StringUtils.concat("Undefined bound method: ", qualifiedName))
                }
                val parameters = ParameterList(4)
                val call = DataMethodCall()
                call.method = method
                call.parameters = parameters
                builder.methodCall = call
                if (bodyTokens.size != 0) {
                    if (!method.isFunction) {
                        throw QueryErrors.withMessage("Bound action parameters must appear in request content, not in request path.")
                    }
                    parseFunctionCall(builder, bodyTokens)
                }
            }

            // A qualified path may name a derived entity type.
            if (segments.size != 0) {
                val joined: String = segments.joinAll()
                // The joined segments, when they contain '.', are tried as a whole entity type
                // name; on a match it becomes builder.type and the first segment is dropped.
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
                // A qualified first segment must name a derived entity type or the request fails;
                // a path that ends with it stops here, otherwise the next segment is the first
                // property.
                if (segmentName.indexOf('.') != -1) {
                    val derived = pathContext.csdlDocument.entityTypes.get(segmentName)
                    if (derived == null) {
                        val message = ByteCharBuffer(segmentName.length + 48, 1)
                        message.append("Unknown derived entity type (")
                        message.append(segmentName)
                        message.append(") in resource path.")
                        throw QueryErrors.withMessage(message.toString())
                    }
                    builder.type = derived
                    segments.removeAt(0)
                    if (segments.size == 0) {
                        return
                    }
                    segmentName = segments[0]
                }
                // Each further segment resolves against the type reached so far: the previous
                // property's type when it is complex or entity, otherwise null, in which case
                // resolvePath keeps the bare name. For Address/City, City is looked up in
                // Address's complex type.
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
        var index = start + 1
        var first = true
        var left = index
        var nested = 0

        // Commas split arguments only at depth zero, and tokens that are not kind 5 are passed
        // over. start is the '(' and end excludes the final ')', so for f ( a , g ( b , c ) ) the
        // inner comma sits at depth 1 and two arguments, a and g(b,c), result.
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
                // A ')' with no open '(' inside the range throws, quoting the whole range.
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
            // parseValue receives [left, index) less one space token at each end, and left then
            // moves past the comma.
            arguments.add(parseValue(tokens, left, if (left < index && tokens[index - 1].isSpace) index - 1 else index))
            left = index + 1
        }

        // Process the remaining argument.
        if (left < end) {
            // After the loop index equals end, so the last argument runs from left to end with the
            // same trimming; for f() left already equals end and no argument is produced.
            if (left < index && tokens[left].isSpace) {
                left++
            }
            arguments.add(parseValue(tokens, left, if (left < index && tokens[index - 1].isSpace) index - 1 else index))
        }

        // A positive depth after the scan means a '(' inside the range was never closed.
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


	lateinit var dataContext: DataContext

	/**
	 * Turns tokens[first, limit) into a value: literals, typed literals, paths, function calls,
	 * lambdas or operator calls, recursing on sub-ranges. The end is clamped to the list size, so
	 * Int.MAX_VALUE means the rest of the list. A lone null token returns Kotlin null, which
	 * toFilterExpression and the $orderby handling check for.
	 */
	fun parseValue(tokens: QueryTokenList, first: Int, limit: Int): DataValue? {
		val ntokens = tokens.size
		val end = if (ntokens < limit) ntokens else limit
		val ctx = getContext()
		val doctype = ctx.documentSize
		val size = end - first
		// An empty range throws, quoting all tokens before first as context.
		if (size == 0) {
			val text = tokens.subList(0, first).join(" ")
			throw Messages.queryException(text.length + 32, "Missing query expression after: ", text)
		}
		val token0 = tokens[first]

		if (size == 1) {
			if (token0.equalsExact("null")) {
				return null
			}
			if (token0.equalsExact("true")) {
				return BooleanValues.of(true)
			}
			if (token0.equalsExact("false")) {
				return BooleanValues.of(false)
			}
			// A bare number takes the narrowest type that fits its text. "1e3" becomes a double,
			// "1.5" a decimal, "100" the ByteValues type, "300" the Int16Values type, "70000" an int,
			// "3000000000" a long, and anything beyond long range a decimal.
			if (token0.isBinary()) {
				val lstr = StringUtils.toLowerCase(token0.text)
				// The text is parsed as a double first only to reject malformed numbers; a failure
				// throws FormatException with message double before any narrower type is tried.
				val dnum = try {
					token0.text.toDouble()
				} catch (e: Exception) {
					null
				} ?: run {
					val error: ExceptionBase = FormatException()
					error.message = "double"
					throw error
				}
				if (StringUtils.indexOf(lstr, "e") != -1) {
					return DataDoubles.of(dnum)
				}
				if (StringUtils.indexOf(lstr, ".") != -1) {
					return Decimals.of(StringUtils.toDecimal(lstr))
				}
				// The byte and short tests reparse the text with toIntOrNull, while the stored
				// value comes from dnum, which equals the integer in these ranges; -129 misses the
				// byte range by one and becomes a short.
				val byteCandidate = StringUtils.toIntOrNull(lstr)
				val asByte = if (byteCandidate != null && byteCandidate >= -128 && byteCandidate <= 127) byteCandidate.toByte() else null
				if (asByte != null) {
					return ByteValues.of(dnum.toInt().toByte())
				}
				val shortCandidate = StringUtils.toIntOrNull(lstr)
				val asShort = if (shortCandidate != null && shortCandidate >= -32768 && shortCandidate <= 32767) shortCandidate.toShort() else null
				if (asShort != null) {
					return Int16Values.of(dnum.toInt().toShort())
				}
				if (StringUtils.toIntOrNull(lstr) != null) {
					return Int32Values.of(dnum.toInt())
				}
				if (StringUtils.toLongOrNull(lstr) != null) {
					val lnum = StringUtils.toLongOrNull(lstr) ?: run {
						val error: ExceptionBase = FormatException()
						error.message = "long"
						throw error
					}
					return Int64Values.of(lnum)
				}
				return Decimals.of(StringUtils.toDecimal(lstr))
			}
			// A kind-4 token becomes a string value of its text; the same kind is the quoted body
			// expected after a type prefix further down.
			if (token0.kind == 4) {
				return StringValues.of(token0.text)
			}
			if (!token0.isDecimal() && !token0.isString()) {
				if (token0.kind == 7) {
					return GuidParser.parse(token0.text)
				}
				// Remaining tokens other than kind 7 must be kind 8, whose decoded text is read as
				// JSON.
				if (token0.kind != 8) {
					val quoted = StringUtils.toQuotedString(token0)
					throw Messages.queryException(24 + (quoted?.length ?: 4), "Unexpected value token: ", quoted)
				}
				val literal = token0.text
				try {
					val jsonContext = getContext()
					val json = StringUtils.decodeText(literal)
					var expected = context3
					// Without an expected type, guess the element type of a JSON array from its first character
					if (expected == null && StringUtils.startsWith(json, "[") && StringUtils.endsWith(json, "]")) {
						// [] returns the empty CallArguments directly. Otherwise the character
						// after '[' picks the element type: t or f boolean, '-' or a digit number,
						// a double quote or n string; anything else leaves expected null. [1,2]
						// becomes a number list.
						if (json.length == 2) {
							return CallArguments.EMPTY
						}
						val ch = json[1]
						if (ch != 't' && ch != 'f') {
							if (ch != '-' && (ch < '0' || ch > '9')) {
								if (ch == '"' || ch == 'n') {
									expected = CollectionTypes.listOf(BasicTypes.stringType)
								}
							} else {
								expected = CollectionTypes.listOf(BasicTypes.numberType)
							}
						} else {
							expected = CollectionTypes.listOf(BasicTypes.booleanType)
						}
					}
					if (expected == null) {
						throw QueryErrors.withMessage("Cannot parse JSON in URL without knowing the expected type!")
					}
					val element = JsonTexts.parse(json)
					return JsonValues.readElement(element, expected, jsonContext)
				} catch (e: Exception) {
					// Every failure in the try block, including the missing-type error thrown
					// there, comes out through QueryErrors.wrap.
					throw QueryErrors.wrap(e)
				}
			}
			// What remains is a name or decimal token: NaN and INF become doubles, and any other
			// text is a path resolved against the entity set of the context's scope, where
			// EntitySet.ANY means no set is in scope and the path is rejected. Each element of
			// S3.b(bvalue, "/") then extends the path in turn.
			val bvalue = token0.text
			if (bvalue.length == 3 && bvalue.compareTo("NaN") == 0) {
				return DataDoubles.of(Double.NaN)
			}
			if (bvalue.length == 3 && bvalue.compareTo("INF") == 0) {
				return DataDoubles.of(Double.POSITIVE_INFINITY)
			}
			val entityset = getContext().getScope().getEntitySet()
			if (entityset === EntitySet.ANY) {
				val pathText = token0.text
				var capacity = pathText?.length ?: 4
				capacity += 56
				val buffer = ByteCharBuffer(capacity, 1)
				buffer.append("There is no entity set context for evaluation of path '")
				buffer.append(pathText)
				buffer.append("'")
				throw QueryErrors.withMessage(buffer.toString())
			}
			val entity = entityset.getEntityType()
			val parts = S3.b(bvalue, "/")
			val count4 = parts.size
			var path: DataPath? = null
			for (j4 in 0 until count4) {
				val part = parts.get(j4)
				// The first part is looked up in options before the entity type's properties, so
				// lambda variables shadow properties; an unknown name is allowed only on an open
				// entity type, where it becomes a DataPath holding just the name.
				if (path == null) {
					val value2 = options!!.get(part)
					if (value2 != null) {
						if (value2 !is DataPath) {
							throw StringUtils.castError(value2, "com.sap.cloud.mobile.kotlin.odata.DataPath")
						}
						path = value2
					} else {
						val property = entity.propertyMap.get(part)
						if (property != null) {
							path = DataPath()
							path.property = property
						} else {
							if (!entity.isOpen) {
								val typeName = entity.name
								val tokenText = token0.text
								var count3 = typeName?.length ?: 4
								count3 += 47
								val buffer = Messages.builder("Entity type '", count3 + (tokenText?.length ?: 4) + 1, typeName, "' does not have a property named '", tokenText)
								buffer.append("'")
								throw QueryErrors.withMessage(buffer.toString())
							}
							path = DataPath()
							path.name = part
						}
					}
				} else {
					// Later parts resolve against the type reached so far: a cast type when the
					// path has a cast name, else the previous property's structured type, else,
					// for a collection of structured elements, the element type when documentSize
					// is below 400. From 400, navigating through such a collection throws unless
					// bit 0x2000000 is set in the context flags, and then the name is appended
					// untyped.
					val castName = path.castName
					val property = path.property
					var complex: StructureType? = if (castName != null) path.castType else null
					if (complex == null) {
						if (property != null) {
							val propertyType = property.type
							if (propertyType is StructureType) {
								complex = propertyType
							} else if (propertyType.isCollectionType() && property.type.getElementType() is StructureType) {
								if (ctx.documentSize < 400) {
									val elementType = property.type.getElementType()
									if (elementType !is StructureType) {
										throw StringUtils.castError(elementType, "com.sap.cloud.mobile.kotlin.odata.StructureType")
									}
									complex = elementType
								} else {
									if ((ctx.flags and 0x2000000) == 0) {
										val propertyName = property.getQualifiedName()
										val buffer = Messages.builder("Cannot navigate from collection-valued ", propertyName.length + 43 + (part?.length ?: 4) + 1, propertyName, " to ", part)
										buffer.append(".")
										throw QueryErrors.withMessage(buffer.toString())
									}
									complex = null
								}
							} else {
								complex = null
							}
						} else {
							complex = null
						}
					}
					// With a known type the part must be one of its properties unless the type is
					// open; an open type, or no type at all, appends the bare name with
					// appendName.
					if (complex != null) {
						val property2 = complex.propertyMap.get(part)
						if (property2 != null) {
							path = path.appendProperty(property2)
							continue
						}
						if (!complex.isOpen) {
							val typeName = complex.name
							val tokenText = token0.text
							var count3 = typeName?.length ?: 4
							count3 += 40
							val buffer = Messages.builder("Type '", count3 + (tokenText?.length ?: 4) + 1, typeName, "' does not have a property named '", tokenText)
							buffer.append("'")
							throw QueryErrors.withMessage(buffer.toString())
						}
					}
					path = path.appendName(part)
				}
			}
			return path
		}
		// Two tokens, a number then a name, form a suffixed literal: f or F float, d or D double,
		// l or L long, m or M decimal, so 1.5 then m gives the decimal 1.5 and 7 then L the long
		// 7. Any other suffix falls through to the checks below.
		if (first + 2 == end && token0.isBinary() && tokens[first + 1].isString()) {
			val bnum = token0.text
			val type = tokens[first + 1]
			if (type.equalsExact("f") || type.equalsExact("F")) {
				val fnum = try {
					bnum.toFloat()
				} catch (e: Exception) {
					null
				} ?: throw QueryErrors.invalidLiteral(bnum, "float")
				return FloatValues.of(fnum)
			}
			if (type.equalsExact("d") || type.equalsExact("D")) {
				val value = try {
					bnum.toDouble()
				} catch (e: Exception) {
					null
				} ?: throw QueryErrors.invalidLiteral(bnum, "double")
				return DataDoubles.of(value)
			}
			if (type.equalsExact("l") || type.equalsExact("L")) {
				val lnum = StringUtils.toLongOrNull(bnum) ?: throw QueryErrors.invalidLiteral(bnum, "long")
				return Int64Values.of(lnum)
			}
			if (type.equalsExact("m") || type.equalsExact("M")) {
				var dnum: BigDecimal? = null
				if (StringUtils.isDecimal(bnum, true)) {
					dnum = BigDecimal(bnum)
				}
				dnum ?: throw QueryErrors.invalidLiteral(bnum, "decimal")
				return Decimals.of(dnum)
			}
		}
		// A name followed by a kind-4 token is a typed literal. Which prefixes count depends on
		// documentSize: X, date, timeofday, datetime, datetimeoffset, time and guid only at 300 or
		// below, binary and duration only at 400 or above, geography and geometry at any value.
		if (first + 2 == end && token0.isString() && tokens[first + 1].kind == 4) {
			val bvalue = tokens[first + 1].text
			val vtype = token0
			if (doctype <= 300) {
				if (vtype.equalsExact("X")) {
					val bytes = StringUtils.fromBase16(bvalue) ?: throw QueryErrors.invalidLiteral(bvalue, "base16Binary")
					return CheckedConversions.toBinaryValue(bytes)
				}
				if (vtype.equalsExact("date")) {
					return b_2.E(bvalue) ?: throw QueryErrors.invalidLiteral(bvalue, "LocalDate")
				}
				if (vtype.equalsExact("timeofday")) {
					return com.sap.cloud.mobile.foundation.common.j.l(bvalue) ?: throw QueryErrors.invalidLiteral(bvalue, "LocalTime")
				}
				if (vtype.equalsExact("datetime")) {
					return DateTimeValues.parse(bvalue) ?: throw QueryErrors.invalidLiteral(bvalue, "LocalDateTime")
				}
				if (vtype.equalsExact("datetimeoffset")) {
					return DateTimeOffsetValues.parse(bvalue) ?: throw QueryErrors.invalidLiteral(bvalue, "GlobalDateTime")
				}
				if (vtype.equalsExact("time")) {
					// The value from Q4_2.a must be non-null and give a non-null asLocalTime,
					// otherwise invalidLiteral reports LocalTime(xs:duration).
					val duration = Q4_2.a(bvalue)
					if (duration != null) {
						val time = duration.asLocalTime()
						if (time != null) {
							return time
						}
					}
					throw QueryErrors.invalidLiteral(bvalue, "LocalTime(xs:duration)")
				}
				if (vtype.equalsExact("guid")) {
					return GuidParser.parse(bvalue) ?: throw QueryErrors.invalidLiteral(bvalue, "GuidValue")
				}
			}
			if (doctype >= 400) {
				if (vtype.equalsExact("binary")) {
					val bytes = StringUtils.fromBase64(bvalue) ?: throw QueryErrors.invalidLiteral(bvalue, "base64Binary")
					return CheckedConversions.toBinaryValue(bytes)
				}
				if (vtype.equalsExact("duration")) {
					return n_2.z(bvalue) ?: throw QueryErrors.invalidLiteral(bvalue, "DayTimeDuration")
				}
			}
			if (vtype.equalsExact("geography")) {
				try {
					return A_2.a(bvalue, true)
				} catch (e: Exception) {
					throw QueryErrors.wrap(e)
				}

			}
			if (vtype.equalsExact("geometry")) {
				try {
					return B_2.a(bvalue, true)
				} catch (e: Exception) {
					throw QueryErrors.wrap(e)
				}

			}
			// Any other prefix is looked up as a symbol: an enum type resolves the quoted text as
			// one of its members, as in Color'Red', and a missing member throws
			// UndefinedException; a non-enum type or an unknown name throws a query error.
			val type = getContext().findSymbol(token0.text)
			if (type != null) {
				if (type is EnumType) {
					val member = type.resolveLiteral(bvalue)
					if (member != null) {
						return member
					}
					val enumName = type.qualifiedName
					val buffer = Messages.builder("No member with name '", bvalue.length + 47 + (enumName?.length ?: 4) + 2, bvalue, "' was found in enum type '", enumName)
					buffer.append("'.")
					val message = buffer.toString()
					val error: ExceptionBase = UndefinedException()
					error.message = message
					throw error
				}
				val typeName = type.getIdentifier()
				var capacity = typeName?.length ?: 4
				capacity += 48
				val buffer = Messages.builder("Data type '", capacity + (bvalue?.length ?: 4) + 1, typeName, "' cannot be used to qualify literal '", bvalue)
				buffer.append("'")
				throw QueryErrors.withMessage(buffer.toString())
			}
			val typeText = token0.text
			var capacity = typeText?.length ?: 4
			capacity += 51
			val buffer = Messages.builder("Unknown type '", capacity + (bvalue?.length ?: 4) + 1, typeText, "' cannot be used to qualify literal '", bvalue)
			buffer.append("'")
			throw QueryErrors.withMessage(buffer.toString())
		}
		if (token0.isSymbol('(')) {
			// A range wrapped in one matching bracket pair is unwrapped; ( a ) eq ( b ) is not,
			// because the first ')' is not the last token. An unclosed '(' makes findClosingParen
			// throw.
			if (findClosingParen(tokens, first, end) + 1 == end) {
				return parseValue(tokens, first + 1, end - 1)
			}
		}
		// Date, date-time and time literals arrive as separate number and separator tokens
		if (token0.isBinary()) {
			// The shape is number - number - number, optionally followed by a name starting with T
			// and : number : number, then either a sign, number, ':' and number (exactly 14
			// tokens), a Z (11) or nothing (10). The tokens are joined without spaces before
			// parsing; the five date tokens alone give a LocalDate.
			if (first + 4 < end && tokens[first + 1].isSymbol('-') && tokens[first + 2].isBinary() && tokens[first + 3].isSymbol('-') && tokens[first + 4].isBinary()) {
				if (first + 9 < end && tokens[first + 5].isString()) {
					val dsuffix = tokens[first + 5].text
					if (dsuffix.startsWith("T")) {
						if (tokens[first + 6].isSymbol(':') && tokens[first + 7].isBinary() && tokens[first + 8].isSymbol(':') && tokens[first + 9].isBinary()) {
							if (first + 13 < end && (tokens[first + 10].isSymbol('+') || tokens[first + 10].isSymbol('-')) && tokens[first + 11].isBinary() && tokens[first + 12].isSymbol(':') && tokens[first + 13].isBinary() && first + 14 == end) {
								val str = tokens.subList(first, end).join("")
								return DateTimeOffsetValues.parse(str) ?: throw QueryErrors.invalidLiteral(str, "GlobalDateTime")
							}
							if (first + 11 == end && tokens[first + 10].equalsExact("Z")) {
								val str = tokens.subList(first, end).join("")
								return DateTimeOffsetValues.parse(str) ?: throw QueryErrors.invalidLiteral(str, "GlobalDateTime")
							}
							if (first + 10 == end) {
								val str = tokens.subList(first, end).join("")
								return DateTimeValues.parse(str) ?: throw QueryErrors.invalidLiteral(str, "LocalDateTime")
							}
						}
					}
				}
				if (first + 5 == end) {
					val str2 = tokens.subList(first, end).join("")
					return b_2.E(str2) ?: throw QueryErrors.invalidLiteral(str2, "LocalDate")
				}
			} else if (first + 4 < end && tokens[first + 1].isSymbol(':') && tokens[first + 2].isBinary() && tokens[first + 3].isSymbol(':') && tokens[first + 4].isBinary()) {
				// Number : number : number with no date part is read as a local time of day.
				val str2 = tokens.subList(first, end).join("")
				return com.sap.cloud.mobile.foundation.common.j.l(str2) ?: throw QueryErrors.invalidLiteral(str2, "LocalTime")
			}
		}
		// Find the top-level operator with the highest priority value; the expression is split there
		var binaryIndex = -1
		var binaryOp: QueryOperator? = null
		var j2 = first
		var i: Int
		var nparen = 0
		i = 1
		// A binary operator is a name with an isGuid token on each side and at least one more
		// token beyond each, which the assertions after the loop rely on; minus and not count only
		// at first.
		while (true) {
			if (i != 0) {
				i = 0
			} else {
				j2++
			}
			if (j2 >= end) {
				break
			}
			val token = tokens[j2]
			if (token.isSymbol('(')) {
				nparen++
			} else if (token.isSymbol(')')) {
				--nparen
			} else if (nparen <= 0) {
				var unary = token.isSymbol('-')
				if (!unary && token.isString()) {
					val lvalue = token.text.lowercase()
					unary = lvalue.length == 3 && lvalue.compareTo("not") == 0
				}
				if (unary) {
					// Unary operators count only at the start of the expression
					if (j2 == first && !(j2 + 1 >= end || tokens[j2 + 1].isGuid() && j2 + 2 >= end)) {
						// A unary operator at first is taken unless it is the last token or only
						// an isGuid token follows it. Equal priority replaces the current pick, so
						// a later operator of the same priority wins: a add b add c splits at the
						// second add.
						val found = QueryOperator.byName.lookup(token.text.lowercase())
						val op: QueryOperator?
						if (found != null) {
							if (found !is QueryOperator) {
								throw StringUtils.castError(found, "com.sap.cloud.mobile.kotlin.odata.QueryOperator")
							}
							op = found
						} else {
							op = null
						}
						if (op != null && (binaryOp == null || op.priority >= binaryOp.priority)) {
							binaryIndex = j2
							binaryOp = op
						}
					}
				} else if (token.isString() && j2 - 2 >= first && tokens[j2 - 1].isGuid() && j2 + 2 < end && tokens[j2 + 1].isGuid()) {
					val found = QueryOperator.byName.lookup(token.text.lowercase())
					val op: QueryOperator?
					if (found != null) {
						if (found !is QueryOperator) {
							throw StringUtils.castError(found, "com.sap.cloud.mobile.kotlin.odata.QueryOperator")
						}
						op = found
					} else {
						op = null
					}
					if (op != null && (binaryOp == null || op.priority >= binaryOp.priority)) {
						binaryIndex = j2
						binaryOp = op
					}
				}
			}
		}
		if (binaryOp == null) {
			// Without an operator the range may be a call name ( ... ) reaching to the end, or a
			// decimal path ending in /any or /all with brackets, which is a lambda; anything else
			// is unsupported.
			if (token0.isString() && first + 1 < end && tokens[first + 1].isSymbol('(') && tokens[end - 1].isSymbol(')')) {
				val fnName = token0.getValue()
				if (fnName.length == 11 && fnName.compareTo("substringof") == 0) {
					// substringof is matched case sensitively and mapped to the function at index
					// 1 of QueryFunction.byCode.list.
					val found = QueryFunction.byCode.list.get(1)
					if (found !is QueryFunction) {
						throw StringUtils.castError(found, "com.sap.cloud.mobile.kotlin.odata.QueryFunction")
					}
					val sub: QueryFunction? = found
					if (sub != null) {
						val q = parseArguments(tokens, first + 1, end - 1)
						val values = q.list
						if (!values.isModifiable) {
							throw ImmutableException()
						}
						// substringof takes its arguments in reverse order
						var list = values.items.size
						val half = list / 2
						var j = 0
						var k = 1
						// The loop swaps j with its mirror while j is below half: for three
						// arguments 0 and 2 swap and 1 stays; for two they simply change places.
						while (true) {
							if (k != 0) {
								k = 0
							} else {
								j++
							}
							if (j >= half) {
								return QueryFunctionCallExpression(sub, q)
							}
							--list
							val t = values.get(j)
							values.set(j, values.get(list))
							values.set(list, t)
						}
					}
					val codeText = 1.toString()
					val message = Messages.concat(29 + (codeText?.length ?: 4), "Unknown query function code: ", codeText)
					val error: ExceptionBase = UndefinedException()
					error.message = message
					throw error
				}
				// Other names are lower-cased before QueryFunctionLookup.forName, so SUBSTRING and
				// substring select the same function.
				val fn = QueryFunctionLookup.forName(token0.getValue().lowercase())
				return QueryFunctionCallExpression(fn, parseArguments(tokens, first + 1, end - 1))
			}
			if (token0.isDecimal() && first + 1 < end && tokens[first + 1].isSymbol('(') && tokens[end - 1].isSymbol(')')) {
				val name = token0.getValue()
				if (StringUtils.endsWith(name, "/any") || StringUtils.endsWith(name, "/all")) {
					return parseLambda(tokens.subList(first, end))
				}
			}
			val text = formatTokens(tokens.subList(first, end))
			throw Messages.queryException(text.length + 26, "Unsupported value tokens: ", text)
		}
		if (binaryOp.arity == 1) {
			// The operand starts after the operator and, if present, one isGuid token; the
			// failAssertion calls restate positions the operator search above already ensures.
			var beforeAfter = binaryIndex + 1
			if (beforeAfter >= end) {
				StringUtils.failAssertion("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:943:17")
			}
			if (tokens[beforeAfter].isGuid()) {
				beforeAfter = binaryIndex + 2
				if (beforeAfter >= end) {
					StringUtils.failAssertion("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:947:21")
				}
			}
			// Read alone, 2147483648 is beyond int range and would become a long, so its negation
			// would be a long too; a single digits token of exactly that text returns
			// Int.MIN_VALUE directly. 9223372036854775808 followed by l or L is handled the same
			// way with Long.MIN_VALUE.
			if (beforeAfter + 1 == end) {
				val digits = tokens[beforeAfter]
				if (digits.kind == 2) {
					val value = digits.getValue()
					if (value.length == 10 && value.compareTo("2147483648") == 0) {
						return Int32Values.of(Int.MIN_VALUE)
					}
				}
			}
			if (beforeAfter + 2 == end) {
				val digits = tokens[beforeAfter]
				val suffix = tokens[beforeAfter + 1]
				if ((suffix.equalsExact("l") || suffix.equalsExact("L")) && digits.kind == 2) {
					val value = digits.getValue()
					if (value.length == 19 && value.compareTo("9223372036854775808") == 0) {
						return Int64Values.ofLong(Long.MIN_VALUE)
					}
				}
			}
			val operand = parseValue(tokens, beforeAfter, end)
			// An operator of kind 10 on a numeric operand is folded into a constant of the negated
			// value; any other unary case becomes a QueryOperatorCall with one argument.
			if (binaryOp.kind == 10 && operand != null && operand.getType().isNumeric()) {
				val type = operand.getType()
				return when (type.getKind()) {
					// The ByteValues and Int16Values kinds are negated into int values, so "-100" yields an Int32Values,
					// not a ByteValues.
					5 -> {
						Int32Values.of(-ByteValues.valueOf(operand))
					}

					6 -> {
						Int32Values.of(-Int16Values.valueOf(operand))
					}

					7 -> {
						Int32Values.of(-Int32Values.valueOf(operand))
					}

					8 -> {
						Int64Values.of(-Int64Values.valueOf(operand))
					}

					9 -> {
						BigIntegerValues.of(BigIntegerValues.valueOf(operand).negate())
					}

					10 -> {
						Decimals.of(Decimals.valueOf(operand).negate())
					}

					11 -> {
						FloatValues.of(-FloatValues.valueOf(operand))
					}

					12 -> {
						DataDoubles.of(-DataDoubles.valueOf(operand))
					}

					13 -> {
						// Unsigned byte and short values are converted to int, negated and stored
						// as they are in a new unsigned value object.
						val num = -UnsignedBytes.toInt(operand)
						val result = UnsignedByteValue()
						result.value = num
						result
					}

					14 -> {
						val num = -UnsignedShorts.toInt(operand)
						val result = UnsignedShortValue()
						result.value = num
						result
					}

					else -> {
						val quoted = StringUtils.toQuotedString(type)
						throw Messages.queryException(14 + (quoted?.length ?: 4), "Cannot negate ", quoted)
					}
				}
			}
			val q = CallArguments()
			q.add(operand)
			return QueryOperatorCall(binaryOp, q)
		}
		// These assertions restate the shape the operator search demands of a binary operator: an
		// isGuid token on each side and at least one token after the right one.
		if (binaryIndex - 2 < first) {
			StringUtils.failAssertion("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:991:17")
		}
		if (!tokens[binaryIndex - 1].isGuid()) {
			StringUtils.failAssertion("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:992:17")
		}
		if (!tokens[binaryIndex + 1].isGuid()) {
			StringUtils.failAssertion("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:993:17")
		}
		if (binaryIndex + 2 >= end) {
			StringUtils.failAssertion("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:994:17")
		}
		// The left operand is [first, binaryIndex - 1), leaving out the isGuid token before the
		// operator; the right operand starts at binaryIndex + 2 for the same reason.
		val operand2 = parseValue(tokens, first, binaryIndex - 1)
		// Operator 20 takes a bare name as its right-hand side
		if (binaryOp.kind == 20 && operand2 != null && binaryIndex + 3 == end && tokens[binaryIndex + 2].isString()) {
			// When exactly one name token follows, it is kept as a SymbolValue of that name rather
			// than parsed as a path, so it need not be a property of the entity type.
			val typeName = tokens[binaryIndex + 2].getValue()
			val symbol = SymbolValue()
			symbol.name = typeName
			val q = CallArguments()
			q.push(operand2)
			q.push(symbol)
			return QueryOperatorCall(binaryOp, q)
		}
		val operand = parseValue(tokens, binaryIndex + 2, end)
		val q = CallArguments()
		q.add(operand2)
		q.add(operand)
		return QueryOperatorCall(binaryOp, q)
	}


    /**
     * Set by parseFunctionCall to the declared type of the parameter being read, copied into
     * context3 for that one value, and reset to null after it.
     */
    var expectedType: EdmTypeDescriptor? = null

    /**
     * Any non-null result comes back as a QueryFilter, plain values wrapped in a new one's value;
     * a null result, from a lone null token, is rejected with the tokens in the message.
     */
    fun toFilterExpression(tokens: QueryTokenList): QueryFilter {
        val expr = parseExpression(tokens)
        if (expr != null)
            return expr as? QueryFilter ?: QueryFilter().also { it.value = expr }
        throw DataQueryException("Invalid \$filter tokens: ${tokens.join(" ")}")
    }

    /**
     * Reads the name=value groups from a call's brackets into the call's parameter list. Each
     * value is parsed with context3 set to the declared type of the parameter of the same name, so
     * JSON literals know their element type, and is cast with castToType. Positional arguments and
     * missing declared parameters throw; when isFunctionOnly is set the first declared parameter
     * is not read from the call.
     */
    fun parseFunctionCall(op: QueryBuilder, tokens: QueryTokenList) {
        val call = op.getMethodCall()
        val method = call.getMethod()
        val methodParams = method.getParameters()
        val params = call.getParameters()
        val groups = V_2.a(tokens, ",")

        // An empty argument list is only an error when the method declares parameters; with none
        // declared the group loop below does not run.
        var unsupported = (groups.isEmpty() || (groups.size() == 1 && groups.getQueryToken(0).isEmpty()))
                && methodParams.size() != 0
        val expr = ComplexValue()
        if (!unsupported && methodParams.size() != 0) {
            for (i in 0 until groups.size()) {
                val group = groups.getQueryToken(i)
                // Each group must be a name token, '=' and at least one value token; anything else
                // marks the whole call unsupported.
                if (group.size() < 3 || !group.get(0).isString() || !group.get(1).isChar('=')) {
                    unsupported = true
                    break
                }
                val name = group.get(0).value
                val value = group.subList(2, group.size())
                // A group whose name matches no declared parameter is parsed with no expected
                // type.
                for (j in 0 until methodParams.size()) {
                    val p = methodParams.get(j)
                    if (p.getName().compareTo(name) == 0) {
                        expectedType = p.getType()
                        break
                    }
                }
                // The outer context3 is saved and restored around each value, so the type set for
                // one argument does not carry over into the next or into the caller.
                val outerType = context3
                context3 = expectedType
                expr.put(name, parseAnnotationValue(value))
                expectedType = null
                context3 = outerType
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
            // skip is true only for index 0, so with isFunctionOnly the first declared parameter
            // is passed over, and every other one must be present in expr or Missing parameter is
            // thrown.
            if (!skip || !method.isFunctionOnly()) {
                val name = p.getName()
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
        // compound depends on the size of the list from type.getNullValue(), whose elements are
        // used as the key properties throughout this method.
        val compound = keyProps.size() > 1

        if (groups.size() == 0)
            throw DataQueryException("Unsupported key predicate: ${type.getName()}(${tokens.join(" ")})")

        for (i in 0 until groups.size()) {
            val group = groups.getQueryToken(i)
            // A compound group shorter than three tokens cannot be name = value and is rejected; a
            // single-key group may be one token.
            if ((group.size() < if (compound) 3 else 1)) {
                val entityName = type.getName()
                val paramList = tokens.join(" ")
                throw DataQueryException("Unsupported key predicate: ${entityName}(${paramList})")
            } else {
                val name: String
                var value: QueryTokenList
                // Even for a single key, a group shaped like name = value is read by name, so
                // People(Id=5) and People(5) give the same key when Id is the key property.
                if (group.size() < 3 || !group.get(0).isString() || !group.get(1).isChar('=')) {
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
            // The property is looked up among all properties, then among the key list, and must
            // report isKey; a non-key name throws.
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
        // The count test runs after every cast: a key given only Id=1 for a two-part key has one
        // entry against two and is rejected.
        if (params.size() != keyProps.size())
            throw DataQueryException("Key predicate (${tokens.join(" ")}) is not valid for entity type '${type.getName()}'.")
        return key
    }

    /**
     * Parses path/any(var: body) or path/all(var: body) into a QueryFilter around operator 17 for
     * any or 18 for all, with the collection path, the variable's DataPath and the body filter as
     * arguments. While the body is parsed the variable is bound in options, so paths starting with
     * it resolve to the variable's DataPath.
     */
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

        val items = tokens.subList(2, size - 1)
        if (items.size() < 3 || !items.getLast().isString() || !items.get(1).isChar(':'))
            throw DataQueryException("Invalid lambda expression: ${tokens.join(" ")}")

        val value = functionName.value
        val op = value.endsWith("/any")
        val al = if (!op && value.endsWith("/all")) true else false
        if (!op && !al)
            StringUtils.assertionFailed("/Users/home/builder/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:1156:9")

        // Strip the "/any" or "/all" suffix from the collection path.
        functionName.value = StringUtils.substring(0, -4, value)

        val variableName = items.getLast().value
        val params = QueryTokenList(4)
        params.add(functionName)
        // params holds the stripped path token alone, so Orders/any, cut by four characters, is
        // parsed as the path Orders.
        val path = parseExpression(params)
        if (path !is QueryValue)
            throw StringUtils.cannotCast(path, "com.sap.cloud.mobile.kotlin.odata.QueryValue")
        val pathValue = path.value

        val elementType = (if (pathValue is PathExpression) when (pathValue) {
            is Property -> pathValue
            is DataPath -> pathValue.getSegment()
            else -> throw StringUtils.cannotCast(pathValue, "com.sap.cloud.mobile.kotlin.odata.DataPath")
        } else null)?.let { property ->
            val type = property.getType()
            // The variable's structured type comes from the final property's item type when that
            // type passes isEnumCollection or isTypeDefinitionCollection, and must then be a
            // StructureType; otherwise it stays null.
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

        val expr = items.subList(2, Int.MAX_VALUE)

        // The lambda variable is bound only while its body is parsed; an outer binding is restored afterwards.
        val previous = options!!.get(variableName)
        // A null options or the shared ComplexValue.EMPTY is replaced with a new ComplexValue
        // before the variable is put, so the binding is not written into the shared instance.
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
        // The binding is removed and any earlier binding of the same name restored, so a variable
        // is visible only inside its own lambda body and an outer lambda's variable of the same
        // name comes back afterwards.
        options!!.map.remove(variableName)
        if (previous != null)
            options!!.put(variableName, previous)
        return call
    }

    /**
     * Resolves one path segment, optionally with a bracketed key like Items(3), against type. A
     * known property extends parent or starts a path, and a key is parsed against the property's
     * item entity type; an unknown name, or a null type, is kept as a bare identifier made of the
     * whole segment text, brackets included.
     */
    fun resolvePath(tokens: String, type: StructureType?, parent: DataPath?): DataPath {
        val pos1 = StringUtils.indexOf(tokens, "(")
        val pos2 = StringUtils.indexOf(tokens, ")")
        val groupText: String?
        if (pos1 != -1) {
            // Empty brackets, as in Items(), a missing ')' or a ')' before the '(' are rejected.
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
                // A keyed segment needs a property type that passes isTypeDefinitionCollection,
                // and its item type must be an entity type.
                if (!property.getType().isTypeDefinitionCollection()) {
                    throw DataQueryException("Invalid property path segment ${tokens}. " +
                            "Path should have an entity list type.")
                }
                val propTypeName = property.getType().getItemType().let { itemType ->
                    itemType as? EntityType ?: throw StringUtils.cannotCast(itemType, "com.sap.cloud.mobile.kotlin.odata.EntityType")
                }
                // The bracket text is tokenized and parsed like a resource-path key predicate, so
                // Items(Id=3,Line=1) supports compound keys too.
                val tokenList = tokenize(0, groupText)
                path.setKeyPredicate(parseKeyPredicate(propTypeName, tokenList))
            }
            return path
        } else {
            return if (parent == null) {
                DataPath().also {
                    it.setIdentifier(tokens)
                }
            } else {
                parent.appendName(tokens)
            }
        }

    }
	var wildcardPaths: QueryTokenListList = QueryTokenListList(4)
	var valueType: EdmTypeDescriptor? = null
	/**
	 * Set to true on the parser made for an $expand item's nested options.
	 */
	var isNested = false
	var complexValue: ComplexValue = ComplexValue()
	/**
	 * Copied to the parsers made for nested $expand options; when true the wildcard select paths
	 * are added to the query.
	 */
	var forwardPaths = false

	/**
	 * Applies the query options in [parts] ($format, $select, $expand, $filter, $search, $orderby,
	 * $apply, the count and paging options, function parameters and annotations) to [dataQuery].
	 */
	public fun applyQueryOptions(dataQuery: DataQuery, parts: QueryTokenList) {
		// Every option is removed from parts up front, in this order, so what is left afterwards
		// can only be an older-version function's parameters, @ annotations, or an error. Version
		// 4, documentSize 400 and up, reads count, older versions inlinecount.
		val version4 = getContext().documentSize >= 400
		val toutput = extractParameter("format", "\$format", parts)
		val tselect = extractParameter("select", "\$select", parts)
		var texpand = extractParameter("expand", "\$expand", parts)
		val tfilter = extractParameter("filter", "\$filter", parts)
		val tsearch = extractParameter("search", "\$search", parts)
		val torder = extractParameter("orderby", "\$orderby", parts)
		val tcount = extractParameter(if (version4) "count" else "inlinecount", if (version4) "\$count" else "\$inlinecount", parts)
		val tpagesize = extractParameter("pagesize", "\$pagesize", parts)
		val tdelta = extractParameter("deltatoken", "\$deltatoken", parts)
		// !deltatoken is looked for only when neither deltatoken spelling was found.
		val tdeltaparam = tdelta ?: extractParameter("!deltatoken", null, parts)
		val tskipToken = extractParameter("skiptoken", "\$skiptoken", parts)
		val tskip = extractParameter("skip", "\$skip", parts)
		val ttop = extractParameter("top", "\$top", parts)
		val tapply = extractParameter("apply", "\$apply", parts)

		if (toutput != null) {
			// The format is lower-cased and joined without spaces. metadata=full with an
			// application/ media type sets flag 32, ieee754compatible=true sets flag 16384, and a
			// format naming none of atom, json or html is rejected; a plain json passes without
			// setting either flag.
			val format = StringUtils.toLowerCase(toutput.join(""))
			if (StringUtils.contains(format, "application/") && (StringUtils.contains(format, ";odata.metadata=full") || StringUtils.contains(format, ";metadata=full"))) getContext().flags = getContext().flags or 32
			if (StringUtils.contains(format, "ieee754compatible=true")) getContext().flags = getContext().flags or 16384
			if (!(StringUtils.contains(format, "atom") || StringUtils.contains(format, "json") || StringUtils.contains(format, "html"))) {
				val text = toutput.join(" ")
				throw MetadataUtils.queryException(text.length + 27, "Unsupported result format: ", text)
			}
		}

		// Push the entity set of the query onto the context stack.
		getContext().pushEntitySet(dataQuery.entitySetOrNull() ?: EntitySet.NONE)

		// For a single-segment navigation path, continue from the navigation target.
		dataQuery.resourcePath?.let { p ->
			val k = p.property
			// Only a single navigation property with no parent replaces the stack: it is cleared
			// and the navigation target of the current set pushed, so later options resolve
			// against the target's properties.
			if (k != null && p.parent == null && k.isNavigation()) {
				val predecessorSet = getContext().peekEntry().entitySet().navigate(k.target)
				getContext().clearStack()
				getContext().pushEntitySet(predecessorSet)
			}
		}

		// Evaluate $select
		if (tselect != null) {
			val version4 = getContext().documentSize >= 400
			val select = SelectItemCollection(4)
			val sitems = V_2.a(tselect, ",")
			// No items, or any empty item, makes the whole $select invalid.
			var supported = sitems.length() != 0
			if (supported) {
				sitems.normalize(TokenKind.DEFAULT)
				loop@ for (i in 0 until sitems.length()) {
					val tsitem = sitems.listAt(i)
					val tsitemLen = tsitem.length()
					if (tsitemLen == 0) {
						supported = false
						break@loop
					}
					if (tsitemLen == 1) {
						val t0 = tsitem.tokenAt(0)
						if (t0.isChar('*')) {
							dataQuery.selectAll = true
							continue@loop
						}
						else if (!version4 && t0.isPath() && StringUtils.endsWith(t0.text, "/*")) {
							var allselpaths = wildcardPaths
							if (allselpaths.isEmpty()) {
								allselpaths = QueryTokenListList(4)
								wildcardPaths = allselpaths
							}
							t0.text = StringUtils.slice(0, -2, t0.text)
							allselpaths.list.add(tsitem)
							continue@loop
						}
					}
					// Any other item must parse to an EntityPath; a function call or a literal
					// invalidates the whole $select.
					val expr = parseExpression(tsitem)
					if (expr is EntityPath) {
						val item = SelectItem()
						item.path = expr
						select.add(item)
					}
					else {
						supported = false
						break@loop
					}
				}
			}
			if (!supported) {
				val text = tselect.join(" ")
				throw MetadataUtils.queryException(text.length + 24, "Invalid \$select tokens: ", text)
			} else {
				dataQuery.selectItems = select
			}
		}

		// Wildcard select paths require an expand even without $expand
		if (texpand == null && !wildcardPaths.isEmpty()) {
			// The empty substitute lets the $expand block run and pick up the wildcard paths.
			texpand = QueryTokenList.EMPTY
		}

		// Evaluate $expand
		if (texpand != null) {
			val expandContext = getContext()
			val version4 = expandContext.documentSize >= 400
			val expand = ExpandItemList(4)
			val expanded = ExpandItemList(4)

			val eitems = V_2.a(texpand, ",")
			// Wildcard paths go after any explicit items; clearing a sole empty group keeps the
			// empty substitute list from being rejected as an empty expand item below.
			if (!wildcardPaths.isEmpty()) {
				if (eitems.length() == 1) {
					// A single empty item is dropped before the wildcard paths are appended.
					val lastPathItem = eitems.list.first()
					if (lastPathItem !is QueryTokenList) {
						throw StringUtils.castException(lastPathItem, "com.sap.cloud.mobile.kotlin.odata.QueryTokenList")
					}
					if (lastPathItem.isEmpty()) {
						eitems.clear()
					}
				}
				eitems.list.addAll(wildcardPaths.list)
			}

			val expandpathstrings = StringSet()
			// Next step is to remove duplicates. Ensure that we preserve the token sequences!
			val allItems = eitems.list
			val start = allItems.startIndex(0)
			val end = allItems.endIndex(Int.MAX_VALUE)
			val expeditems = QueryTokenListList(end - start)
			expeditems.list.addRange(allItems, start, end)
			val expeditems1 = QueryTokenListList(eitems.length())
			for (i in 0 until expeditems.length()) {
				val eitem = expeditems.listAt(i)
				// Duplicates are detected through the string form of each group's token list; the
				// first occurrence is kept and order preserved.
				val sortkey = eitem.list.toString()
				if (!expandpathstrings.contains(sortkey)) {
					expeditems1.list.add(eitem)
					expandpathstrings.add(sortkey)
				}
			}

			// Add the parent path of every path whose parent is not expanded yet
			if (!version4) {
				// A one-token path a/b/c whose parent a/b is not an item gets a/b appended as a
				// new kind-3 item. New items are checked on the next pass, which repeats until
				// nothing is added, so a/b/c also brings in a.
				do {
					var extended = false
					val count = expeditems1.length()
					eitemsloop@ for (i in 0 until count) {
						val expeditem2 = expeditems1.listAt(i)
						if (expeditem2.length() == 1) {
							val expt0 = expeditem2.list.last()
							if (expt0 !is QueryToken) {
								throw StringUtils.castException(expt0, "com.sap.cloud.mobile.kotlin.odata.QueryToken")
							}
							if (expt0.isPath()) {
								val p = expt0.text.lastIndexOf('/')
								if (p != -1) {
									val expt0cok = StringUtils.slice(0, p, expt0.text)
									for (j in 0 until expeditems1.length()) {
										val expeditem3 = expeditems1.listAt(j)
										if (expeditem3 !== expeditem2 && expeditem3.length() == 1) {
											val expt3 = expeditem3.list.last()
											if (expt3 !is QueryToken) {
												throw StringUtils.castException(expt3, "com.sap.cloud.mobile.kotlin.odata.QueryToken")
											}
											if (expt3.text == expt0cok) continue@eitemsloop
										}
									}
									val parentItem = QueryTokenList(4)
									parentItem.add(AppServices.newQueryToken(3, expt0cok))
									expeditems1.list.add(parentItem)
									extended = true
								}
							}
						}
					}
				} while (extended)
			}

			var supported = expeditems1.length() != 0
			if (supported) {
				expeditems1.normalize(TokenKind.DEFAULT)
				eitemsloop2@ for (i in 0 until expeditems1.length()) {
					val expeditem4 = expeditems1.listAt(i)
					var expeditem4Len = expeditem4.length()
					if (expeditem4Len == 0) {
						supported = false
						break@eitemsloop2
					}

					var countdepth = false

					// $value alone expands the stream property of a media entity type and skips
					// the rest; path/$count loses its seven-character suffix and marks the item to
					// become count-only below.
					if (expeditem4.length() == 1) {
						val expt00 = expeditem4.tokenAt(0)
						if (expt00.isWord("\$value")) {
							val type0 = dataQuery.entitySet().entityType()
							if (!type0.isMedia) throw QueryErrors.withMessage("Cannot expand \$value for non-media entity type.")
							val streamprop = type0.streamProperty().toPath()
							val item = ExpandItem()
							item.path = streamprop
							expanded.add(item)
							continue@eitemsloop2
						}
						if (StringUtils.endsWith(expt00.text, "/\$count")) {
							expt00.text = StringUtils.slice(0, -7, expt00.text)
							countdepth = true
						}
					}

					// Nested options lie between the first '(' after position 0 and a ')' that is
					// the last token, and the path is only the tokens before that '('. For Orders
					// ( $top = 2 ) the path is Orders and the options $top = 2.
					var remoteOptionsLeft = -1
					var remoteOptionsRight = -1
					for (j in 0 until expeditem4Len) {
						val token2 = expeditem4.tokenAt(j)
						if (token2.isChar('(') && j > 0 && remoteOptionsLeft == -1) {
							remoteOptionsLeft = j
						} else if (token2.isChar(')') && j == expeditem4Len - 1) {
							remoteOptionsRight = j
						}
					}

					val hasremoteOptions = remoteOptionsLeft != -1 && remoteOptionsRight != -1
					if (hasremoteOptions) {
						expeditem4Len = remoteOptionsLeft
					}

					val expitem = parseExpression(expeditem4.slice(0, expeditem4Len))
					if (expitem !is EntityPath) {
						supported = false
						break@eitemsloop2
					}

					val expandItem = ExpandItem()
					expandItem.path = expitem

					// Handle the optional sub query
					if (hasremoteOptions) {
						// The options are parsed by a new parser on the same context into a
						// sub-query over the navigation target, so they resolve against that set;
						// the item's path must be a single navigation property without a parent.
						val options = expeditem4.slice(remoteOptionsLeft + 1, remoteOptionsRight)
						val remCtx2 = QueryOptionsParser(getContext())
						remCtx2.forwardPaths = forwardPaths
						remCtx2.isNested = true
						val currEntityType = dataQuery.entitySet()
						val pathItem = expandItem.requirePath()
						val navProp = if (pathItem.parent == null) pathItem.property else null
						if (navProp == null) {
							val text = StringUtils.toStringOrNull(expandItem)
							throw MetadataUtils.queryException(55 + (text?.length ?: 4),
									"Expand item does not reference a simple property path: ", text)
						}
						val navSet = currEntityType.navigate(navProp.target)
						val subQuery = DataQuery()
						subQuery.context = expandContext
						subQuery.from(navSet)
						remCtx2.applyQueryOptions(subQuery, options)
						expandItem.query = subQuery
					}

					// Merge levels with same path under the same parent
					var merge = false
					// Below version 4, an item one level deeper than an earlier item whose path
					// string, plus '/', prefixes its own is added to that earlier item's
					// sub-query; a/b goes under an earlier a. Every item still goes into expand,
					// which this search reads.
					if (!version4) {
						if (expandItem.requirePath().parent != null) {
							val pathstring = expandItem.requirePath().toString()
							val level = expandItem.requirePath().level()
							val navprop3 = expandItem.requirePath().property
							expandpathsloop@ for (j in 0 until expand.length()) {
								val expnd2 = expand.itemAt(j)
								val level2 = expnd2.requirePath().level()
								val navprop2 = expnd2.requirePath().property
								if (level == level2 + 1 && navprop3 != null && navprop2 != null) {
									val pathstring2 = expnd2.requirePath().toString()
									if (pathstring.startsWith(pathstring2 + "/")) {
										var subQuery = expnd2.query
										if (subQuery == null) {
											subQuery = DataQuery()
											expnd2.query = subQuery
										}
										subQuery.expand(expandItem)
										merge = true
										break@expandpathsloop
									}
								}
							}
						}
					}

					expand.add(expandItem)

					// Make an entry in the ExpandItemList, but only if the item is not merged!
					if (!merge) {
						expanded.add(expandItem)
					}
					// countdepth attaches a sub-query, new if none exists, with countOnly set.
					if (countdepth) {
						var expandsubquery = expandItem.query
						if (expandsubquery == null) {
							expandsubquery = DataQuery()
						}
						expandsubquery.countOnly = true
						expandItem.query = expandsubquery
					}
				}

				// Once all items are placed, every path's parent link is cleared below version 4,
				// after the level and prefix comparisons above have used it.
				if (!version4) {
					for (j in 0 until expand.length()) {
						expand.itemAt(j).requirePath().parent = null
					}
				}
			}

			if (!supported) {
				val text = texpand.join(" ")
				throw MetadataUtils.queryException(text.length + 24, "Invalid \$expand tokens: ", text)
			}

			// Move selections of nested properties into the sub query of the matching expand item
			if (!version4) {
				// A select item whose path has both a parent and a property must match an expanded
				// item by the parent's path string through findPathNode; its property is then
				// selected in that item's sub-query. Items without a parent stay top-level: a/b
				// selected with a expanded puts b into a's sub-query.
				val selectItems = dataQuery.selectItems ?: SelectItemCollection.EMPTY
				val expandtree = SelectItemCollection(selectItems.length())
				for (i3 in 0 until selectItems.length()) {
					val citem2 = selectItems.itemAt(i3)
					val citem2path = citem2.requirePath()
					val parentPath = citem2path.parent
					val property = citem2path.property
					if (parentPath != null && property != null) {
						val entry = findPathNode(parentPath.toString(), "", expanded)
						if (entry == null) {
							val text = StringUtils.toStringOrNull(citem2path)
							throw MetadataUtils.queryException(46 + (text?.length ?: 4),
									"No provided expand item supports select item: ", text)
						}
						val expsubquery = entry.query ?: DataQuery()
						entry.query = expsubquery
						val selectList = expsubquery.selectItems ?: SelectItemCollection(4)
						expsubquery.selectItems = selectList
						selectList.add(SelectItem().apply { this.path = property.toPath() })
					}
					else {
						expandtree.add(citem2)
					}
				}
				dataQuery.selectItems = expandtree
			}

			// Set the expanded items
			dataQuery.expandItems = expanded
		}

		// Evaluate $filter
		if (tfilter != null) {
			// $filter is parsed while the entity set is still on the context stack, so its paths
			// resolve against that set.
			dataQuery.filter = toFilterExpression(tfilter)
		}

		// Evaluate $search
		if (tsearch != null) {
			// $search uses the top-level, whitespace-filtering form of parseTokens.
			val fterm = parseTokens(tsearch, 0, Int.MAX_VALUE)
			if ((fterm !is SearchTerm) || !fterm.terms().isEmpty()) {
				dataQuery.search = fterm
				dataQuery.searchText = fterm.toString()
			}
		}

		// Evaluate $orderby
		if (torder != null) {
			// An item may end in a space token and asc or desc; fewer than three tokens, or no
			// space before the word, invalidates the whole $orderby. Name desc sorts descending on
			// Name, a bare Name ascending.
			val orderby = OrderSpec(4)
			val oitems = V_2.a(torder, ",")
			var supported = oitems.length() != 0
			if (supported) {
				oitemsloop@ for (i in 0 until oitems.length()) {
					val oitem = oitems.listAt(i)
					var oitemend = oitem.length()
					if (oitemend == 0) {
						supported = false
						break@oitemsloop
					}
					var order = SortOrder.ASCENDING
					val t0 = oitem.tokenAt(oitemend - 1)
					if (t0.isWord("asc")) {
						if (oitemend < 3 || !oitem.tokenAt(oitemend - 2).isSpace()) {
							supported = false
							break@oitemsloop
						}
						oitemend -= 2
					} else if (t0.isWord("desc")) {
						order = SortOrder.DESCENDING
						if (oitemend < 3 || !oitem.tokenAt(oitemend - 2).isSpace()) {
							supported = false
							break@oitemsloop
						}
						oitemend -= 2
					}
					// A non-null value is wrapped as a DataMethodCall's value unless it already is
					// one; null marks the option invalid without stopping the loop.
					val otoken = parseExpression(oitem.slice(0, oitemend))
					var sortValue: DataMethodCall? = null
					if (otoken == null) {
						supported = false
					} else {
						sortValue = if (otoken is DataMethodCall) otoken else DataMethodCall().apply { this.value = otoken }
					}
					if (supported) {
						val item = SortItem()
						item.value = sortValue!!
						item.order = order
						orderby.list.add(item)
					}
				}
			}
			if (!supported) {
				val text = torder.join(" ")
				throw MetadataUtils.queryException(text.length + 25, "Invalid \$orderby tokens: ", text)
			} else {
				dataQuery.orderBy = orderby
			}
		}

		// Evaluate $apply
		if (tapply != null) {
			// $apply is parsed before the stack is cleared below; its aggregate and expand
			// transforms read the top entity set through currentContext().
			dataQuery.applyTransforms = parseTransforms(tapply)
		}

		// Remove the entity set from the context stack
		getContext().clearStack()

		// Evaluate $count
		if (tcount != null) {
			try {
				// Any failure in the try, including a checkTryParse failure, becomes the
				// Unsupported $count value error. Version 4 accepts true or false, older versions
				// allpages or false, so true before version 4 is rejected.
				checkTryParse(tcount.length() == 1)
				val t = tcount.tokenAt(0)
				checkTryParse(t.isName())

				val count = (version4 && t.text == "true") || (!version4 && t.text == "allpages")
				checkTryParse(count || t.text == "false")

				dataQuery.inlineCount = count
			}
			catch (e: Exception) {
				val text = tcount.join(" ")
				throw MetadataUtils.queryException(text.length + 26, "Unsupported \$count value: ", text)
			}
		}

		// Evaluate $pagesize
		if (tpagesize != null) {
			try {
				// A single number token read with parseIntOrNull; unlike $skip and $top, no range
				// test follows.
				checkTryParse(tpagesize.length() == 1)
				val t = tpagesize.tokenAt(0)
				checkTryParse(t.isNumber())

				val pagesize = StringUtils.parseIntOrNull(t.text)
				checkTryParse(pagesize != null)
				dataQuery.pageSize = pagesize!!
			}
			catch (e: Exception) {
				val text = tpagesize.join(" ")
				throw MetadataUtils.queryException(text.length + 29, "Unsupported \$pagesize value: ", text)
			}
		}

		// Evaluate $deltatoken
		if (tdeltaparam != null) {
			tdeltaparam.join("")
		}
		else if (!version4) {
			// Below version 4, with no delta token option given, a !deltatoken custom option is
			// removed, and customOptions becomes null once empty.
			val opts = dataQuery.customOptions
			if (opts != null && opts.optionValue("!deltatoken") != null) {
				opts.options.remove("!deltatoken")
				if (opts.count() == 0) {
					dataQuery.customOptions = null
				}
			}
		}

		// Evaluate $skiptoken
		if (tskipToken != null) {
			try {
				tskipToken.join("")
			}
			catch (e: Exception) {
				val text = tskipToken.join(" ")
				throw MetadataUtils.queryException(text.length + 30, "Unsupported \$skiptoken value: ", text)
			}
		}

		// Evaluate $skip
		if (tskip != null) {
			try {
				// A single number token of zero or more; a failed parseIntOrNull maps to -1 so it
				// fails the range test, for instance a value beyond int range.
				checkTryParse(tskip.length() == 1)
				val t = tskip.tokenAt(0)
				checkTryParse(t.isNumber())
				val skip = StringUtils.parseIntOrNull(t.text) ?: -1
				checkTryParse(skip >= 0)
				dataQuery.skip = skip
			}
			catch (e: Exception) {
				val text = tskip.join(" ")
				throw MetadataUtils.queryException(text.length + 25, "Unsupported \$skip value: ", text)
			}
		}

		// Evaluate $top
		if (ttop != null) {
			try {
				// $top follows the same rules as $skip.
				checkTryParse(ttop.length() == 1)
				val t = ttop.tokenAt(0)
				checkTryParse(t.isNumber())
				val top = StringUtils.parseIntOrNull(t.text) ?: -1
				checkTryParse(top >= 0)
				dataQuery.top = top
			}
			catch (e: Exception) {
				val text = ttop.join(" ")
				throw MetadataUtils.queryException(text.length + 24, "Unsupported \$top value: ", text)
			}
		}

		// Evaluate function import parameters
		val fimethod = dataQuery.functionCall
		// Below version 4 a function import takes its parameters from the remaining parts: each
		// group from V_2.a for '&' must be a name, '=' and a value, read with parseValue. Every
		// declared parameter must be present and is cast to its declared type.
		if (fimethod != null && !version4) {
			// Verify the availability and parse the parameters to values
			val methodName = fimethod.function()
			val methodParameters = fimethod.arguments()

			// Parse the arguments string to list of token lists
			val queryTokenArguments = V_2.a(parts, "&")
			val ca = ComplexValue()
			var failed = queryTokenArguments.length() == 0
			if (!failed) {
				for (i in 0 until queryTokenArguments.length()) {
					val tparameter = queryTokenArguments.listAt(i)
					if (tparameter.length() < 3 || !tparameter.tokenAt(0).isName() || !tparameter.tokenAt(1).isChar('=')) {
						failed = true
						break
					}
					ca.put(tparameter.tokenAt(0).text, parseValue(tparameter, 2, tparameter.length()))
				}
			}
			if (failed) {
				val name = methodName.name
				val text = parts.join(" ")
				val capacity = text.length + (name?.length ?: 4) + 28
				val buffer = ByteCharBuffer(capacity, 1)
				buffer.append("Unsupported function call: ")
				buffer.append(name)
				buffer.append("?")
				buffer.append(text)
				throw QueryErrors.withMessage(buffer.toString())
			}

			// Every declared parameter must be assigned
			val declaredParameters = methodName.parameters()
			for (i in 0 until declaredParameters.length()) {
				val fiparameter = declaredParameters.parameterAt(i)
				val pname = fiparameter.name
				if (!ca.entries.containsKey(pname)) {
					throw QueryErrors.withMessage(StringUtils.concat("Missing parameter: ", pname, " in ", methodName.name, "?", parts.join(" ")))
				}

				// Now that the value is available, cast it to the declared type
				val pvalue = castToType(ca.valueOf(pname), fiparameter.dataType(), fiparameter.name, "parameter")
				val parameter = Parameter()
				parameter.nullable = fiparameter.nullable
				parameter.name = pname
				parameter.type = fiparameter.dataType()
				parameter.value = pvalue
				methodParameters.add(parameter)
			}

			// Mark the method parameters have been consumed!
			parts.clear()
		}

		// Extract annotation parameters of the form @name=value
		while (true) {
			// Each pass takes @ name = value from the front, allowing one leading '&' left by
			// earlier removals; the '@' is removed, then extractParameter cuts name = value out by
			// name. The loop stops at the first front item of another shape.
			val offset = if (parts.length() > 0 && parts.tokenAt(0).isChar('&')) 1 else 0
			if (parts.length() - offset < 4) break
			val at = parts.tokenAt(offset)
			val key = parts.tokenAt(offset + 1)
			val valuesep = parts.tokenAt(offset + 2)
			if (!at.isChar('@') || !key.isName() || !valuesep.isChar('=')) {
				break
			}
			parts.removeAt(offset)
			val k = key.text
			val annotationValue = extractParameter(k, k, parts)!!
			val av = parseExpression(annotationValue)
			var qa = dataQuery.annotations
			if (qa == null) {
				qa = ComplexValue()
				dataQuery.annotations = qa
			}
			qa.put(k, av)
		}

		// If requested, pass the wildcard select paths on to the query
		if (forwardPaths) {
			dataQuery.addPaths(wildcardPaths)
		}

		// The code above should consume all valid and supported parameters!
		if (parts.length() != 0) {
			val text = parts.join(" ")
			throw MetadataUtils.queryException(text.length + 25, "Unexpected query tokens: ", text)
		}
	}

    /**
     * Walks the $apply tokens and builds one transform per recognised call: aggregate, groupby,
     * the top and bottom amount transforms, filter and expand. After a call, i moves by the body
     * size plus 2 onto its ')', and the loop's own increment steps past it. A token matching no
     * name is passed over unless its value contains '/', which is reported as an unknown
     * transform.
     */
    fun parseTransforms(tokens: QueryTokenList): TransformValueCollection {
        val transforms = TransformValueCollection(4)
        var i = 0
        var skipIncrement = true
        val size = tokens.size()
        while (true) {
            if (skipIncrement) {
                skipIncrement = false
            } else {
                i++
            }
            if (i >= size) {
                break
            }
            if (StringUtils.isSame(tokens.get(i).value, "aggregate")) {
                if (!tokens.get(i + 1).isChar('(')) {
                    val text = tokens.join(" ")
                    throw Messages.queryException(text.length + 49, "Aggregate query is invalid, no open parenthesis: ", text)
                }
                val queryExpression = extractParenthesized(tokens.subList(i, Int.MAX_VALUE))
                if (queryExpression != null) {
                    val needsRemoval = IntList(4)
                    // A from must be followed by a kind-6 token, the kind of the space entry
                    // searched for next; commas between from+3 and the next space are recorded for
                    // re-tagging.
                    val fromLists = queryExpression.findIndices(PrimitiveValue.createEntry(1, "from"), false, 2)
                    for (n in 0 until fromLists.size()) {
                        val start = fromLists.get(n)
                        if ((start + 1) < queryExpression.size()) {
                            if (queryExpression.get(start + 1).kind != 6) {
                                val text = queryExpression.join(" ")
                                throw Messages.queryException(text.length + 57, "Aggregate query is invalid, no space after from keyword: ", text)
                            }
                        }
                        val separators = queryExpression.findIndices(PrimitiveValue.createEntry(6, " "), true, start + 3)
                        for (ii in ((start + 3) until separators.get(0))) {
                            if (queryExpression.get(ii).kind == 5) {
                                val separator = queryExpression.get(ii).value
                                if (separator.length == 1 && separator.compareTo(",") == 0) {
                                    needsRemoval.untypedList.add(Int32Values.of(ii))
                                }
                            }
                        }
                    }
                    // Commas inside a from list are re-tagged so they do not split the aggregate list.
                    val expression: QueryTokenList
                    if (needsRemoval.size() > 0) {
                        expression = QueryTokenList(4)
                        for (j in (0 until queryExpression.size())) {
                            if (needsRemoval.untypedList.indexOf(Int32Values.of(j)) != -1) {
                                // Re-tagged commas keep their text with kind 10 in a new list,
                                // leaving queryExpression itself unchanged.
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
                        // An aggregate that starts with name ( is a navigation path: the name
                        // token, kind 3 or 1, must be a resolved navigation property whose type is
                        // a collection of entity types.
                        if (openToken.length == 1 && openToken.compareTo("(") == 0) {
                            if (fragments.get(0).kind == 3 || fragments.get(0).kind == 1) {
                                navigationProperty = currentContext().peekEntry().entitySet().entityType().navigationProperty(fragments.get(0).value)
                                if (!navigationProperty.isResolved() || !navigationProperty.type.isCollection() || !(navigationProperty.type.getItemType() is EntityType)) {
                                    val text = expression.join(" ")
                                    throw Messages.queryException(text.length + 127, "Aggregate query is invalid, navigation path cannot be resolved to a navigation property with a type of a list of entity types: ", text)
                                }
                            } else {
                                val text = expression.join(" ")
                                throw Messages.queryException(text.length + 53, "Aggregate query is invalid, invalid navigation path: ", text)
                            }
                        } else {
                            navigationProperty = null
                        }
                        val withList = fragments.findIndices(PrimitiveValue.createEntry(1, "with"), true, null)
                        var aggregationMethod = AggregationMethods.of("")
                        var operand: DataValue? = null
                        if (withList.size() > 0) {
                            val parentSet = if (navigationProperty != null) currentContext().peekEntry().entitySet() else null
                            if (navigationProperty != null) {
                                // The navigation target is pushed only while the operand is
                                // parsed, so its properties resolve against the target entity
                                // type. The stack is reset to the parent entity set right after.
                                currentContext().pushEntitySet(parentSet!!.getNavigationProperty(parentSet.entityType().navigationProperty(navigationProperty.propertyName().toString()).target))
                            }
                            // With one space token between words, Amount with sum as Total has
                            // with at 2, the operand Amount from [0, 1), the method sum at 2 + 2
                            // and, below, the alias Total at 6 + 2.
                            val end = withList.get(0)
                            operand = parseExpression(fragments.subList(if (navigationProperty == null) 0 else 2, end - 1))
                            aggregationMethod = AggregationMethods.of(fragments.get(end + 2).value)
                            if (navigationProperty != null) {
                                currentContext().clearStack()
                                currentContext().pushEntitySet(parentSet!!)
                            }
                        }
                        val expressionDetail = AggregateExpression()
                        val expressionAlias: String
                        val asList = fragments.findIndices(PrimitiveValue.createEntry(1, "as"), true, null)
                        if (asList.size() > 0) {
                            expressionAlias = fragments.get(asList.get(0) + 2).value
                            // Without with, only $count as Alias is accepted, as a distinct entry
                            // with no method or operand; any other operand-less form is invalid,
                            // and every aggregate needs an as alias.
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
                                        throw Messages.queryException(text.length + 28, "Aggregate query is invalid: ", text)
                                    }
                                } else {
                                    val text = expression.join(" ")
                                    throw Messages.queryException(text.length + 28, "Aggregate query is invalid: ", text)
                                }
                            } else {
                                expressionDetail.path = (navigationProperty)
                                expressionDetail.alias = (expressionAlias)
                                expressionDetail.method = (aggregationMethod)
                                expressionDetail.operand = (operand)
                            }
                        } else {
                            val text = expression.join(" ")
                            throw Messages.queryException(text.length + 52, "Aggregate query is invalid, alias must be declared: ", text)
                        }
                        // The from scan starts at as, else with, else the fragment start, so a
                        // from clause written after the alias is found.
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
                            // Each kind 1 or 3 token between from+3 and the next space must parse
                            // to a PropertyPath; a with after the from gives the binding's method
                            // when its method token is kind 1, otherwise null.
                            for (k in (fromIndex + 3 until separators.get(0))) {
                                if (properties.get(k).kind == 1 || properties.get(k).kind == 3) {
                                    val tempList = QueryTokenList(4)
                                    tempList.add(properties.get(k))
                                    val transParsed = parseExpression(tempList)
                                    if (transParsed is PropertyPath) {
                                        fromProperties.add(transParsed)
                                    } else {
                                        val text = properties.join(" ")
                                        throw Messages.queryException(text.length + 60, "Aggregate from value could not be resolved as property path ", text)
                                    }
                                }
                            }
                            val innerWithIndices = properties.findIndices(PrimitiveValue.createEntry(1, "with"), true, fromIndex)
                            val fromWithOp: AggregationMethod?
                            if (innerWithIndices.size() != 0) {
                                val withOp = properties.get(innerWithIndices.get(0) + 2)
                                fromWithOp = if (withOp.kind != 1) null else AggregationMethods.of((withOp.value))
                            } else {
                                fromWithOp = null
                            }
                            val aggregateTerm = PropertyPathCollection(4)
                            val aggregator = AggregateBinding()
                            aggregator.property = aggregateTerm
                            aggregator.method = fromWithOp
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
                    i = i + queryExpression.size() + 2
                }
            } else if (StringUtils.isSame(tokens.get(i).value, "groupby")) {
                if (!tokens.get(i + 1).isChar('(')) {
                    val text = tokens.join(" ")
                    throw Messages.queryException(text.length + 40, "Apply query is invalid, no parenthesis: ", text)
                }
                val queryExpression = extractParenthesized(tokens.subList(i, Int.MAX_VALUE))
                if (queryExpression != null) {
                    // The first bracket list in the body holds the grouping paths; tokens after
                    // it, from its size plus 3 on, are parsed recursively and added to the group.
                    // For ( a , b ) , aggregate ... the list has 3 tokens and the nested part
                    // starts at 6.
                    val groupPropertyPath = extractParenthesized(queryExpression)
                    if (groupPropertyPath != null) {
                        var groupBy: GroupByTransform? = null
                        for (n in 0 until groupPropertyPath.size()) {
                            val each = groupPropertyPath.get(n)
                            // Tokens that are not identifiers, or that do not parse to a
                            // PropertyPath, are silently dropped. Only an empty result is an error.
                            if (each.kind == 1 || each.kind == 3) {
                                val tempList = QueryTokenList(4)
                                tempList.add(each)
                                val transParsed: DataValue? = parseExpression(tempList)
                                if (transParsed is PropertyPath) {
                                    if (groupBy == null) {
                                        val pathVarargs = arrayOf<PropertyPath>(transParsed)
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
                            throw Messages.queryException(text.length + 36, "No grouping path could be resolved: ", text)
                        }
                        if (queryExpression.size() > groupPropertyPath.size() + 3) {
                            groupBy.addItems(parseTransforms(queryExpression.subList(groupPropertyPath.size() + 3, Int.MAX_VALUE)))
                        }
                        transforms.add(groupBy)
                        i = i + queryExpression.size() + 2
                    } else {
                        val text = queryExpression.join(" ")
                        throw Messages.queryException(text.length + 51, "GroupBy query does not contain grouping properies: ", text)
                    }
                }
            } else if (StringUtils.isSame(tokens.get(i).value, "topcount") || StringUtils.isSame(tokens.get(i).value, "topsum") || StringUtils.isSame(tokens.get(i).value, "toppercent") || StringUtils.isSame(tokens.get(i).value, "bottomcount") || StringUtils.isSame(tokens.get(i).value, "bottomsum") || StringUtils.isSame(tokens.get(i).value, "bottompercent")) {
                if (!tokens.get(i + 1).isChar('(')) {
                    val text = tokens.join(" ")
                    throw Messages.queryException(text.length + 40, "Apply query is invalid, no parenthesis: ", text)
                }
                val queryExpression = extractParenthesized(tokens.subList(i, Int.MAX_VALUE))
                if (queryExpression != null) {
                    val fragments = V_2.a(queryExpression, ",")
                    if (fragments.size() == 2) {
                        val first = parseExpression(fragments.getQueryToken(0))
                        val second = parseExpression(fragments.getQueryToken(1))
                        if (second != null) {
                            if (first != null) {
                                transforms.add(if (StringUtils.isSame(tokens.get(i).value, "topcount")) {
                                    ComparisonExpression("topcount", Int32Values.of(toInt(first, queryExpression)), second, 1)
                                } else if (StringUtils.isSame(tokens.get(i).value, "topsum")) {
                                    ComparisonExpression("topsum", DataDoubles.of(toDouble(first, queryExpression)), second, 1)
                                } else if (StringUtils.isSame(tokens.get(i).value, "toppercent")) {
                                    ComparisonExpression("toppercent", DataDoubles.of(toDouble(first, queryExpression)), second, 1)
                                } else if (StringUtils.isSame(tokens.get(i).value, "bottomcount")) {
                                    ComparisonExpression("bottomcount", Int32Values.of(toInt(first, queryExpression)), second, 0)
                                } else if (StringUtils.isSame(tokens.get(i).value, "bottomsum")) {
                                    ComparisonExpression("bottomsum", DataDoubles.of(toDouble(first, queryExpression)), second, 0)
                                } else if (StringUtils.isSame(tokens.get(i).value, "bottompercent")) {
                                    ComparisonExpression("bottompercent", DataDoubles.of(toDouble(first, queryExpression)), second, 0)
                                } else {
                                    val text = queryExpression.join(" ")
                                    throw Messages.queryException(text.length + 50, "Apply query is invalid, unknown amount transform: ", text)
                                })
                                i = i + queryExpression.size() + 2
                            } else {
                                val text = queryExpression.join(" ")
                                throw Messages.queryException(text.length + 79, "Apply query is invalid, amount transform's first argument could not be parsed: ", text)
                            }
                        } else {
                            val text = queryExpression.join(" ")
                            throw Messages.queryException(text.length + 80, "Apply query is invalid, amount transform's second argument could not be parsed: ", text)
                        }
                    } else {
                        val text = queryExpression.join(" ")
                        throw Messages.queryException(text.length + 63, "Apply query is invalid, amount transform expects 2 parameters: ", text)
                    }
                }
            } else if (StringUtils.isSame(tokens.get(i).value, "filter")) {
                if (!tokens.get(i + 1).isChar('(')) {
                    val text = tokens.join(" ")
                    throw Messages.queryException(text.length + 40, "Apply query is invalid, no parenthesis: ", text)
                }
                val queryExpression = extractParenthesized(tokens.subList(i, Int.MAX_VALUE))
                if (queryExpression != null) {
                    // The body goes to parseFilterExpression and the result is wrapped in a
                    // FilterExpression2.
                    val filterQuery = parseFilterExpression(queryExpression)
                    val transformation = FilterExpression2()
                    transformation.filterQuery = (filterQuery)
                    transforms.add(transformation)
                    i = i + queryExpression.size() + 2
                }
            } else if (StringUtils.isSame(tokens.get(i).value, "expand")) {
                if (!tokens.get(i + 1).isChar('(')) {
                    val text = tokens.join(" ")
                    throw Messages.queryException(text.length + 40, "Apply query is invalid, no parenthesis: ", text)
                }
                val queryExpression = extractParenthesized(tokens.subList(i, Int.MAX_VALUE))
                if (queryExpression != null) {
                    val fragments = V_2.a(queryExpression, ",")
                    // The first argument must parse to a PropertyPath naming a resolved navigation
                    // property. The optional second argument is a nested transform.
                    if (fragments.size() == 1 || fragments.size() == 2) {
                        val np = parseExpression(fragments.getQueryToken(0))
                        if (np != null) {
                            if (np is PropertyPath) {
                                val entitySet = currentContext().peekEntry().entitySet()
                                val navigationProperty = entitySet.entityType().navigationProperty(np.path().toString())
                                // The navigation property must be resolved with a type passing
                                // isTypeDefinitionCollection, and its target set comes from the
                                // current set's getNavigationProperty.
                                if (navigationProperty.isResolved() && navigationProperty.type.isTypeDefinitionCollection()) {
                                    val e = entitySet.getNavigationProperty(navigationProperty.target)
                                    // The navigation target is pushed so the nested filter or
                                    // expand resolves against it. Every branch that builds an
                                    // expander resets the stack to the parent entity set afterwards.
                                    currentContext().pushEntitySet(e)
                                    var expander: PropertyPathChain
                                    if (fragments.size() == 2) {
                                        val token = fragments.getQueryToken(1)
                                        val transformName = token.get(0).value
                                        // The optional second argument must start with filter or
                                        // expand and yield exactly one transform; an expand
                                        // becomes the chain's parent and a filter its predicate,
                                        // as in expand(Orders, filter(Amount gt 5)).
                                        if ((transformName.length == 6 && transformName.compareTo("filter") == 0) || (transformName.length == 6 && transformName.compareTo("expand") == 0)) {
                                            val filterExpand = parseTransforms(token)
                                            if (filterExpand.size() == 1) {
                                                val item = filterExpand.get(0)
                                                if (item is PropertyPathChain) {
                                                    currentContext().clearStack()
                                                    currentContext().pushEntitySet(entitySet)
                                                    val pathExpander = PropertyPathChain()
                                                    pathExpander.propertyPath = np
                                                    pathExpander.parent = item
                                                    expander = pathExpander
                                                } else if (item is FilterExpression2) {
                                                    currentContext().clearStack()
                                                    currentContext().pushEntitySet(entitySet)
                                                    val pathExpander = PropertyPathChain()
                                                    pathExpander.propertyPath = np
                                                    pathExpander.predicate = item
                                                    expander = pathExpander
                                                } else {
                                                    val text = queryExpression.join(" ")
                                                    throw Messages.queryException(text.length + 102, "Apply query is invalid, expand transform expects 1 expand or filter transform as its second parameter ", text)
                                                }
                                            } else {
                                                val text = queryExpression.join(" ")
                                                throw Messages.queryException(text.length + 102, "Apply query is invalid, expand transform expects 1 expand or filter transform as its second parameter ", text)
                                            }
                                        } else {
                                            val text = queryExpression.join(" ")
                                            throw Messages.queryException(text.length + 102, "Apply query is invalid, expand transform expects 1 expand or filter transform as its second parameter ", text)
                                        }
                                    } else {
                                        currentContext().clearStack()
                                        currentContext().pushEntitySet(entitySet)
                                        val pathExpander = PropertyPathChain()
                                        pathExpander.propertyPath = np
                                        expander = pathExpander
                                    }
                                    transforms.add(expander)
                                    i = i + queryExpression.size() + 2
                                } else {
                                    val text = queryExpression.join(" ")
                                    throw Messages.queryException(text.length + 103, "Apply query is invalid, expand transform could not resolve to an entity list typed navigation property ", text)
                                }
                            } else {
                                val text = queryExpression.join(" ")
                                throw Messages.queryException(text.length + 94, "Apply query is invalid, expand transform expects a navigation property as its first parameter ", text)
                            }
                        } else {
                            val text = queryExpression.join(" ")
                            throw Messages.queryException(text.length + 94, "Apply query is invalid, expand transform expects a navigation property as its first parameter ", text)
                        }
                    } else {
                        val text = queryExpression.join(" ")
                        throw Messages.queryException(text.length + 68, "Apply query is invalid, expand transform expects 1 or 2 parameters: ", text)
                    }
                }
            } else if (StringUtils.contains(tokens.get(i).value, "/")) {
                val text = tokens.join(" ")
                throw Messages.queryException(text.length + 43, "Apply query is invalid, unknown transform: ", text)
            }
        }
        return transforms
    }


    lateinit var state: QueryParseState

    /**
     * Une annotation est sous la forme "@nom". Renvoie un AnnotationValue qui porte
     * le nom ; sinon les jetons sont lus comme une valeur ordinaire.
     */
    fun parseAnnotationValue(tokens: QueryTokenList): DataValue {
        // Only the first two tokens are tested, @ followed by an identifier; the placeholder
        // carries that name, and parse later looks such placeholders up in builder.header for keys
        // and method parameters. Anything else is read as an ordinary value.
        return if (tokens.size >= 2 && tokens[0].isSymbol('@') && tokens[1].isIdentifier()) {
            val name = tokens[1].text
            AnnotationValue().apply { this.name = name }
        } else {
            parseValue(tokens, 0, Int.MAX_VALUE)
        }
    }
}
