package odata.query

import app.model.CompositeFactory
import app.util.AppUtils
import com.google.android.gms.internal.mlkit_vision_common.L4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.E_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.F_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.H_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.T
import com.google.android.gms.internal.mlkit_vision_document_scanner.X_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.l_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.t_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.u_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.z_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.a_2
import com.sap.cloud.mobile.kotlin.odata.core.FormatException
import odata.support.StringUtils
import java.math.BigInteger

// Helpers that cast query values to primitive types and scan query tokens and path segments.
class QueryOptionsParser {
    lateinit var context: DataContext
    var context3: EdmTypeDescriptor? = null
    var context2: ParseState? = null
    var countRequested: Boolean = false
    var nested: Boolean = false
    var options: ComplexValue? = null

    companion object {
        lateinit var companion: StringSet

        /**
         * A null value gives null, and a value whose type is the same descriptor object is
         * returned unchanged; the check compares references, so an equal but distinct descriptor
         * still goes through conversion.
         */
        fun castToType(value: EdmValue?, expectedType: EdmTypeDescriptor, optionText: String, optionName: String): EdmValue? {
            var result: EdmValue? = null
            if (value != null) {
                if (value.dataType !== expectedType)
                {
                    // The data types are not the same.  If it is implicitly convertible,
                    // convert the value.
                    // Numeric type codes: 5 byte, 6 short, 7 int, 8 long, 9 integer, 10 decimal,
                    // 11 float, 12 double, 13 unsigned byte, 14 unsigned short
                    when (expectedType.typeCode()) {
                        5 -> result = L4_2.a(when (value.dataType.typeCode()) {
                            5 -> L4_2.b(value)
                            6 -> X_2.b(value).toInt().toByte()
                            7 -> E_2.d(value).toByte()
                            8 -> H_2.d(value).toInt().toByte()
                            9 -> {
                                // The integer is rendered as text and parsed back, so it is
                                // accepted only inside -128..127; "300" fails with a byte
                                // FormatException.
                                val v = F_2.b(value).toString()
                                val parsed = StringUtils.parseNumber(v)
                                if (parsed != null && parsed.toInt() >= Byte.MIN_VALUE && parsed.toInt() <= Byte.MAX_VALUE) parsed.toInt().toByte() else throw FormatException().apply { b = "byte" }
                            }
                            10 -> {
                                // A decimal must hold a whole number after normalisation, else the
                                // error names "integer"; it must then also fit in a byte.
                                val text = StringUtils.normalizeDecimal(t_2.d(value)).toPlainString()
                                val integer = if (!StringUtils.isIntegerText(text, false)) null else BigInteger(text)
                                if (integer == null) throw FormatException().apply { b = "integer" }
                                val parsed = StringUtils.parseNumber(integer.toString())
                                if (parsed != null && parsed.toInt() >= Byte.MIN_VALUE && parsed.toInt() <= Byte.MAX_VALUE) parsed.toInt().toByte() else throw FormatException().apply { b = "byte" }
                            }
                            11 -> z_2.b(value).toInt().toByte()
                            12 -> u_2.b(value).toInt().toByte()
                            13 -> AppUtils.castToInt(value).toByte()
                            14 -> CompositeFactory.asUnsignedShort(value).toByte()
                            else -> throw l_2.b(StringUtils.describeCastFailure(value, "byte"))
                        })
                        6 -> result = X_2.a(when (value.dataType.typeCode()) {
                            5 -> L4_2.b(value).toInt().toShort()
                            6 -> X_2.b(value)
                            7 -> E_2.d(value).toShort()
                            8 -> H_2.d(value).toInt().toShort()
                            9 -> {
                                // Same rule as for bytes, with the range -32768..32767.
                                val v = F_2.b(value).toString()
                                val parsed = StringUtils.parseNumber(v)
                                if (parsed != null && parsed.toInt() >= Short.MIN_VALUE && parsed.toInt() <= Short.MAX_VALUE) parsed.toInt().toShort() else throw FormatException().apply { b = "short" }
                            }
                            10 -> {
                                // A fractional decimal fails as "integer" before the short range
                                // is checked.
                                val text = StringUtils.normalizeDecimal(t_2.d(value)).toPlainString()
                                val integer = if (!StringUtils.isIntegerText(text, false)) null else BigInteger(text)
                                if (integer == null) throw FormatException().apply { b = "integer" }
                                val parsed = StringUtils.parseNumber(integer.toString())
                                if (parsed != null && parsed.toInt() >= Short.MIN_VALUE && parsed.toInt() <= Short.MAX_VALUE)
                                    parsed.toInt().toShort() else throw FormatException().apply { b = "short" }
                            }
                            11 -> z_2.b(value).toInt().toShort()
                            12 -> u_2.b(value).toInt().toShort()
                            13 -> AppUtils.castToInt(value).toShort()
                            14 -> CompositeFactory.asUnsignedShort(value).toShort()
                            else -> throw l_2.b(StringUtils.describeCastFailure(value, "short"))
                        })
                        7 -> result = E_2.a(T.d(value))
                        8 -> result = H_2.a(T.f(value))
                        9 -> result = F_2.a(T.e(value))
                        10 -> result = t_2.a(T.a(value))
                        11 -> result = z_2.a(T.c(value))
                        12 -> result = u_2.a(T.b(value))
                        13 -> {
                            val intValue = T.d(value)
                            val converted = UnsignedByteValue()
                            converted.value = intValue
                            result = converted
                        }
                        else -> {
                            // An annotation value is accepted whatever type is expected.
                            if (value is AnnotationValue) {
                                result = value
                            } else {
                                val actualType = value.dataType
                                // Structured values are accepted only when the actual type is the
                                // expected type or derives from it; any other mismatch raises an
                                // error naming both types and the option.
                                val compatible = if (actualType is ComplexType && expectedType is ComplexType && actualType.isDerivedFrom(expectedType)) {
                                    true

                                } else if (actualType is EntityType && expectedType is EntityType && actualType.isSubtypeOf(expectedType)) {
                                    true
                                } else false
                                if (compatible) result = value else throw l_2.c(StringUtils.concat(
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
        fun checkTrue(value: Boolean)
        {
            if(! value)
                throw l_2.c("Condition is not true")
        }
        // Find the matching close parenthesis
        fun findClosingParen(tokens: QueryTokenList, start: Int, end: Int): Int {
            var parenthesisCount = 0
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
            // 29 is the length of the "Missing closing parentheses: " prefix.
            val text = tokens.subList(start, end).join(" ")
            throw a_2.e(text.length + 29, "Missing closing parentheses: ", text)
        }

        // Extract the text from start up to and including the right token that closes the first left token
        fun extractSegment(start: Int, text: String, leftToken: String, rightToken: String): String {
            val length = text.length
            var pos = start
            var braceCount = 0
            var quoted = false
            while (pos < length) {
                // The extra advance of token length minus one, plus the pos++ at the end of the
                // loop, moves past the whole token.
                if (text.regionMatches(pos, leftToken, 0, leftToken.length, ignoreCase = false) && !quoted) {
                    braceCount++
                    pos += leftToken.length - 1
                } else if (text.regionMatches(pos, rightToken, 0, rightToken.length, ignoreCase = false) && !quoted) {
                    braceCount--
                    if (braceCount == 0) {
                        // Move past the closing token so the returned text includes it.
                        pos += rightToken.length
                        break
                    }
                    pos += rightToken.length - 1
                } else if (quoted && text.contains("%5C")) {
                    // Skip the escaped character
                    pos += 3
                    if (text.regionMatches(pos, "%", 0, "%".length, ignoreCase = false)) {
                        pos += 2
                    }
                } else if (text.contains("%22")) {
                    quoted = !quoted
                }
                pos++
            }
            // When no closing token is found, the segment runs to the end of the text.
            val end = minOf(pos, length)
            // Clamp the range; negative indices count from the end of the text
            val textLength = text.length
            var startIndex = start
            // For a text of length 10, a start of -2 becomes 8.
            if (startIndex < 0) startIndex += textLength
            if (startIndex <= 0) startIndex = 0
            if (startIndex >= textLength) startIndex = textLength
            var endIndex = end
            if (endIndex < 0) endIndex += textLength
            if (endIndex <= 0) endIndex = 0
            if (endIndex >= textLength) endIndex = textLength
            // The whole range returns the original string without calling substring.
            if (startIndex == 0 && endIndex == textLength) {
                return text
            }
            if (startIndex >= endIndex) {
                return ""
            }
            return text.substring(startIndex, endIndex)
        }
        /**
         * Depth-first search; the first node whose full path equals pathName wins, so a match at
         * an outer level hides a deeper one with the same path.
         */
        fun findPathNode(pathName: String, part: String, nodes: ExpandItemList?): ExpandItem? {
            var result: ExpandItem? = null
            if (nodes != null) {
                val count = nodes.size
                for (i in 0 until count)
                {
                    val node = nodes.getExpandItem(i)
                    val path = node.path
                    // With part "A" and a segment "B" the path compared is "A/B"; at the top level
                    // it is just "B".
                    val path2 = when (part.isEmpty()) {
                        true -> ""
                        else -> part + "/"
                    }
                    // A segment with no name is compared as the text "null".
                    val thisPath = path2 + (StringUtils.pathSegmentName(path) ?: "null")
                    // The length check only avoids the full comparison; both must match exactly,
                    // case included.
                    if (thisPath.length == pathName.length && thisPath.compareTo(pathName) == 0) {
                        result = node
                        break
                    }
                    val expand = node.query
                    if (expand != null) {
                        // The prefix passed down is the full path of this node, so nested nodes
                        // are matched by their complete path.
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
            if (c == '%') {
                return 2
            }
            return 0
        }
        fun isNameOrNumberChar(c: Char): Boolean {
            return c >= '0' && c <= '9' || isNameChar(c) || c == '.'
        }
        fun isNameChar(c: Char): Boolean {
            // Any character from U+0080 up counts as a name character, so non-ASCII names are
            // scanned as names.
            return c >= 'a' && c <= 'z'
                    || c >= 'A' && c <= 'Z' || c == '_'
                    || c >= '\u0080' || c == '$' || c == '!'
        }
        // Whether the (possibly percent-encoded) character at index can start a token
        fun isTokenStart(index: Int, text: String): Boolean {
            var position = index
            var c = text[position]
            val length = text.length
            // "%2D" decodes to 2*16+13 = 45, which is '-', and can start a token; a '%' without
            // two following characters stays '%' and cannot.
            if (c == '%') {
                val last = position + 2
                if (last < length) {
                    position++
                    c = (StringUtils.hexDigitValue(text[position]) * 16 + StringUtils.hexDigitValue(text[last])).toChar()
                    position = last
                }
            }
            // After a decoded escape, next points past its last hex digit.
            val next = position + 1
            // A '.' followed by a space or tab, literal or encoded as %20 or %09, does not start a
            // token.
            return (c != '.' || next >= length
                    || text[next] != ' ' && !text.regionMatches(next, "%20", 0, "%20".length, ignoreCase = false)
                    && text[next] != '\t' && !text.regionMatches(next, "%09", 0, "%09".length, ignoreCase = false))
                    && (c == '-' || c == '*' || isNameOrNumberChar(c))
        }
        /**
         * Only byte, 16-bit and 32-bit integer values are accepted; anything else fails with the
         * whole query in the message.
         */
        fun toInt(value: EdmValue, query: QueryTokenList): Int
        {
            val intValue: Int = when (value) {
                is DataByte -> L4_2.b(value).toInt()
                is Int16Value -> X_2.b(value).toInt()
                is Int32Value -> E_2.d(value)
                else -> {
                    // 89 is the length of the message prefix before the query text.
                    val text = query.join(" ")
                    throw a_2.e(text.length + 89, "Apply query is invalid, amount transform expects a numeric value as the first parameter: ", text)
                }
            }
            return intValue
        }
        /**
         * Same as toInt, but double values are also accepted.
         */
        fun toDouble(value: EdmValue, query: QueryTokenList): Double
        {
            return when (value) {
                is DataByte -> L4_2.b(value).toDouble()
                is Int16Value -> X_2.b(value).toDouble()
                is Int32Value -> E_2.d(value).toDouble()
                is DataDouble -> u_2.b(value)
                else -> {
                    val text = query.join(" ")
                    throw a_2.e(text.length + 89, "Apply query is invalid, amount transform expects a numeric value as the first parameter: ", text)
                }
            }
        }
    }
}
