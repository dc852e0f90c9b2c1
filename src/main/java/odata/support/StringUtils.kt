package odata.support

import com.sap.cloud.mobile.kotlin.odata.core.AssertException
import com.sap.cloud.mobile.kotlin.odata.core.CastException
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.FormatException
import com.sap.cloud.mobile.kotlin.odata.core.UTF8Exception
import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Base of the OData client's loggers and of the proxy classes' object factories (create), and (in
 * its companion) the string, number and error helpers that the client shares. Ranges take (start, end, text); a negative bound counts from the end.
 */
abstract class StringUtils {
    /** trace goes to debug. */
    open fun trace(message: String) = debug(message)

    open fun debug(message: String) {}

    /** log goes to info. */
    open fun log(message: String) = info(message)

    /** warning, under the name the provider calls. */
    fun warn(message: String, throwable: Exception?, trace: Boolean) = warning(message, throwable, trace)

    /** log with an error: a warning when there is one, else info. */
    fun log(message: String, throwable: Exception?, trace: Boolean) =
        if (throwable != null) warning(message, throwable, trace) else info(message)

    open fun info(message: String) {}

    /** Logs an error with its exception (error with the stack trace). */
    fun error(message: String, error: Exception) = error(message, error, true)

    /** Logs an information message (info); the error and trace flag are not logged at this level. */
    fun info(message: String, throwable: Exception?, trace: Boolean) = info(message)

    open fun warning(message: String, throwable: Exception?, trace: Boolean) {}

    open fun error(message: String, throwable: Exception?, trace: Boolean) {}

    /**
     * The object factory of a structured type's generated class (ListenerHolder.factory) overrides
     * this to return a new instance; null keeps the generic value class.
     */
    open fun create(): Any? = null

    companion object {
        @JvmField val EMPTY_BYTES = ByteArray(0)

        private val logger: Logger = Logger.getLogger("odata")

        private fun <T : ExceptionBase> T.withMessage(text: String?): T = apply { message = text }

        // ---- errors ----

        @JvmStatic fun exceptionToString(e: ExceptionBase): String {
            val name = e.javaClass.name
            val text = e.message
            return if (text == null) name else "$name: $text"
        }

        @JvmStatic fun castError(value: Any?, typeName: String): CastException = CastException(value, typeName)

        @JvmStatic fun typeMismatch(value: Any?, typeName: String): CastException = castError(value, typeName)
        @JvmStatic fun cannotCast(value: Any?, typeName: String): CastException = castError(value, typeName)
        @JvmStatic fun castFailure(value: Any?, typeName: String): CastException = castError(value, typeName)
        @JvmStatic fun castException(value: Any?, typeName: String): CastException = castError(value, typeName)
        @JvmStatic fun describeCastFailure(value: Any?, typeName: String): CastException = castError(value, typeName)

        @JvmStatic fun fail(message: String): Nothing = throw AssertException().withMessage(message)
        @JvmStatic fun assertionFailed(location: String): Nothing = fail("Assertion failed at $location")
        @JvmStatic fun failAssertion(location: String): Nothing = assertionFailed(location)
        @JvmStatic fun crash(location: String): Nothing = assertionFailed(location)
        @JvmStatic fun argumentError(message: String): Nothing = throw UsageException(message)
        @JvmStatic fun throwError(message: String): Nothing = throw UsageException(message)
        @JvmStatic fun malformedInput(): Nothing = throw UTF8Exception("Malformed UTF-8 input.")
        @JvmStatic fun encodingError(message: String): UTF8Exception = UTF8Exception(message)

        // ---- joining ----

        @JvmStatic fun concat(vararg parts: Any?): String = parts.joinToString("") { it?.toString() ?: "null" }
        @JvmStatic fun concat3(a: Any?, b: Any?, c: Any?): String = concat(a, b, c)
        @JvmStatic fun concatAll(vararg parts: Any?): String = concat(*parts)
        @JvmStatic fun concatLines(vararg parts: Any?): String = concat(*parts)
        @JvmStatic fun concatenate(vararg parts: Any?): String = concat(*parts)
        @JvmStatic fun concatPath(vararg parts: Any?): String = concat(*parts)
        @JvmStatic fun concatTwo(first: String, last: String): String = first + last
        @JvmStatic fun join(first: String, last: String): String = first + last
        @JvmStatic fun joinWith(vararg parts: Any?): String = concat(*parts)
        @JvmStatic fun buildMessage(vararg parts: Any?): String = concat(*parts)
        @JvmStatic fun suffix(text: String, end: String): String = text + end
        @JvmStatic fun appendSuffix(text: String, end: String): String = text + end

        // ---- text of values ----

        @JvmStatic fun valueToString(value: Any?): String = value?.toString() ?: "null"
        @JvmStatic fun describe(value: Any?): String = valueToString(value)
        @JvmStatic fun stringify(value: Any?): String = valueToString(value)
        @JvmStatic fun toStringOrNull(value: Any?): String? = value?.toString()
        @JvmStatic fun stringOrNull(value: Any?): String = valueToString(value)
        @JvmStatic fun collectionToString(value: Any?): String = valueToString(value)
        @JvmStatic fun describeList(value: Any?): String = valueToString(value)
        @JvmStatic fun toStringRadix(value: Int, radix: Int): String = value.toString(radix)
        @JvmStatic fun toRadixString(value: Int, radix: Int): String = value.toString(radix)
        @JvmStatic fun formatInt(value: Int, radix: Int): String = value.toString(radix)
        @JvmStatic fun floatToString(value: Float): String = value.toString()
        @JvmStatic fun doubleToString(value: Double): String = value.toString()
        @JvmStatic fun formatDouble(value: Double): String = value.toString()

        /** Fixed-point text with the given number of fraction digits. */
        @JvmStatic fun formatDecimal(digits: Int, value: Double): String =
            BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString()

        @JvmStatic fun padLeft(width: Int, text: String): String = text.padStart(width, '0')

        /** Hexadecimal text of the bytes, two lower-case digits a byte. */
        @JvmStatic fun bytesToString(bytes: ByteArray?): String =
            bytes?.joinToString("") { String.format("%02x", it.toInt() and 255) } ?: "null"

        @JvmStatic fun toHex(bytes: ByteArray?): String = bytesToString(bytes)

        // ---- ranges and search ----

        private fun bound(index: Int, length: Int): Int {
            val i = if (index < 0) length + index else index
            return i.coerceIn(0, length)
        }

        @JvmStatic fun slice(start: Int, end: Int, text: String): String {
            val from = bound(start, text.length)
            val to = bound(end, text.length)
            return if (to <= from) "" else text.substring(from, to)
        }

        @JvmStatic fun substring(start: Int, end: Int, text: String): String = slice(start, end, text)
        @JvmStatic fun subRange(start: Int, end: Int, text: String): String = slice(start, end, text)
        @JvmStatic fun substringRange(start: Int, end: Int, text: String): String = slice(start, end, text)
        @JvmStatic fun sliceFrom(start: Int, text: String): String = slice(start, text.length, text)
        @JvmStatic fun substringFrom(start: Int, text: String): String = sliceFrom(start, text)

        @JvmStatic fun indexOf(text: String, find: String): Int = text.indexOf(find)
        @JvmStatic fun indexOf(text: String, find: Char): Int = text.indexOf(find)
        @JvmStatic fun indexOfFrom(start: Int, text: String, find: String): Int = text.indexOf(find, start)
        @JvmStatic fun indexOfCharFrom(find: Char, start: Int, text: String): Int = text.indexOf(find, start)
        @JvmStatic fun lastIndexOf(text: String, find: String): Int = text.lastIndexOf(find)
        @JvmStatic fun startsWith(text: String, prefix: String): Boolean = text.startsWith(prefix)
        @JvmStatic fun endsWith(text: String, end: String): Boolean = text.endsWith(end)
        @JvmStatic fun contains(text: String, find: String): Boolean = text.contains(find)

        /** Whether text holds prefix at the given index. */
        @JvmStatic fun startsWithAt(index: Int, text: String, prefix: String): Boolean = text.startsWith(prefix, index)

        /** Whether annotated is name followed by an annotation ("name@term"). */
        @JvmStatic fun isAnnotatedVariantOf(annotated: String, name: String): Boolean =
            annotated.length > name.length && annotated.startsWith(name) && annotated[name.length] == '@'

        @JvmStatic fun removeSuffix(text: String, end: String): String = text.removeSuffix(end)
        @JvmStatic fun stripSuffix(text: String, end: String): String = text.removeSuffix(end)
        @JvmStatic fun substringBefore(text: String, delimiter: String): String = text.substringBefore(delimiter)
        @JvmStatic fun substringAfter(text: String, delimiter: String): String = text.substringAfter(delimiter)
        @JvmStatic fun substringAfterLast(text: String, delimiter: String): String = text.substringAfterLast(delimiter)
        @JvmStatic fun replaceAll(text: String, find: String, replacement: String): String = text.replace(find, replacement)
        @JvmStatic fun toLowerCase(text: String): String = text.lowercase(Locale.ROOT)
        @JvmStatic fun trim(text: String): String = text.trim()
        @JvmStatic fun trimSpace(text: String): String = text.trim(' ')
        @JvmStatic fun trimWhitespace(text: String): String = text.trim()

        /** Drops one pair of enclosing single or double quotes. */
        @JvmStatic fun trimQuotes(text: String): String =
            if (text.length >= 2 && (text[0] == '\'' || text[0] == '"') && text.last() == text[0]) text.substring(1, text.length - 1)
            else text

        @JvmStatic fun quoted(text: String?): String = "'" + text + "'"

        /** The text of a response body without a leading byte order mark. */
        @JvmStatic fun normalizeText(text: String): String = if (text.startsWith("\uFEFF")) text.substring(1) else text

        /** The media type of a Content-Type value, without parameters, in lower case ("application/json"). */
        @JvmStatic fun languageTag(contentType: String): String = contentType.substringBefore(';').trim().lowercase()

        /** Logs a debug message of the OData library. */
        fun debug(message: String) {
            org.slf4j.LoggerFactory.getLogger("odata").debug(message)
        }

        /** The lower-case hexadecimal text of bytes. */
        @JvmStatic fun format(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02x", it) }

        /** A character source over text. */
        @JvmStatic fun toCharSource(text: String): odata.query.StringCharSource =
            odata.query.StringCharSource().also { it.text = text; it.position = 0; it.limit = text.length }

        /** The JSON text of an element (a request body); null gives "null". */
        @JvmStatic fun toJson(json: app.json.JsonElement?): String = json?.toString() ?: "null"

        /** The JSON text of a request body (toJson), as the method call writer names it. */
        @JvmStatic fun toBytes(json: app.json.JsonElement?): String = toJson(json)
        /** JSON string text: double quotes, with quote, backslash and control characters escaped. */
        @JvmStatic fun quote(text: String?): String {
            if (text == null) return "null"
            val b = StringBuilder(text.length + 2).append('"')
            for (c in text) {
                when (c) {
                    '"' -> b.append("\\\"")
                    '\\' -> b.append("\\\\")
                    '\n' -> b.append("\\n")
                    '\r' -> b.append("\\r")
                    '\t' -> b.append("\\t")
                    '\b' -> b.append("\\b")
                    '\u000C' -> b.append("\\f")
                    else -> if (c < ' ') b.append(String.format("\\u%04x", c.code)) else b.append(c)
                }
            }
            return b.append('"').toString()
        }

        /** XML text: &, <, >, " and ' written as entities; null as "null". */
        @JvmStatic fun formatText(text: String?): String =
            text?.replace("&", "&amp;")?.replace("<", "&lt;")?.replace(">", "&gt;")
                ?.replace("\"", "&quot;")?.replace("'", "&apos;") ?: "null"

        @JvmStatic fun toQuotedString(value: Any?): String = quoted(valueToString(value))

        // ---- comparing and hashing ----

        @JvmStatic fun areEqual(a: Any?, b: Any?): Boolean = a == b
        @JvmStatic fun equal(a: Any?, b: Any?): Boolean = a == b
        @JvmStatic fun isSame(a: Any?, b: Any?): Boolean = a == b
        @JvmStatic fun differs(a: Any?, b: Any?): Boolean = a != b
        @JvmStatic fun hash(text: String): Int = text.hashCode()
        @JvmStatic fun hashOf(text: String): Int = text.hashCode()
        @JvmStatic fun hashString(text: String): Int = text.hashCode()
        @JvmStatic fun stringHash(text: String): Int = text.hashCode()

        // ---- numbers ----

        @JvmStatic fun toIntOrNull(text: String): Int? = text.toIntOrNull()
        @JvmStatic fun parseIntOrNull(text: String): Int? = text.toIntOrNull()
        @JvmStatic fun toLongOrNull(text: String): Long? = text.toLongOrNull()
        @JvmStatic fun parseNumber(text: String): Double? = text.toDoubleOrNull()
        @JvmStatic fun toDecimal(text: String): BigDecimal = text.toBigDecimalOrNull() ?: throw FormatException().withMessage(text)

        /** Whether text is an optionally signed run of digits. */
        @JvmStatic fun isIntegerText(text: String, allowPlus: Boolean): Boolean {
            var i = if (text.startsWith("-") || (allowPlus && text.startsWith("+"))) 1 else 0
            if (i == text.length) return false
            while (i < text.length) if (!text[i++].isDigit()) return false
            return true
        }

        @JvmStatic fun isDecimal(text: String, allowExponent: Boolean): Boolean =
            text.toBigDecimalOrNull() != null && (allowExponent || text.none { it == 'e' || it == 'E' })

        /** Lower-case hexadecimal digit of a value from 0 to 15, as toHex writes them. */
        @JvmStatic fun hexDigit(value: Int): Char = Character.forDigit(value, 16)
        @JvmStatic fun hexDigitValue(c: Char): Int = Character.digit(c, 16).also { if (it < 0) throw FormatException().withMessage("hex digit $c") }
        @JvmStatic fun compareBig(a: BigInteger, b: BigInteger): Int = a.compareTo(b)
        /** Whether the two numbers are equal. */
        @JvmStatic fun compareBigIntegers(a: BigInteger, b: BigInteger): Boolean = a.compareTo(b) == 0
        @JvmStatic fun equalsBig(a: BigInteger, b: BigInteger): Boolean = a == b
        @JvmStatic fun compareDecimal(a: BigDecimal, b: BigDecimal): Int = a.compareTo(b)
        /** Whether the two numbers are equal in value, whatever their scale. */
        @JvmStatic fun compareBigDecimals(a: BigDecimal, b: BigDecimal): Boolean = a.compareTo(b) == 0
        @JvmStatic fun equalsDecimal(a: BigDecimal, b: BigDecimal): Boolean = a.compareTo(b) == 0
        @JvmStatic fun normalizeDecimal(value: BigDecimal): BigDecimal = value.stripTrailingZeros()
        @JvmStatic fun scaleTo(value: BigDecimal, scale: Int): BigDecimal = value.setScale(scale, RoundingMode.HALF_EVEN)
        @JvmStatic fun floorDecimal(value: BigDecimal): BigDecimal = value.setScale(0, RoundingMode.FLOOR)

        /** Quotient with enough digits for the larger scale of the two; throws on division by zero. */
        @JvmStatic fun divide(a: BigDecimal, b: BigDecimal): BigDecimal =
            a.divide(b, maxOf(a.scale(), b.scale(), 0) + 17, RoundingMode.HALF_EVEN).stripTrailingZeros()

        // ---- URLs and escapes ----

        @JvmStatic fun encodeUrl(text: String, keepSlash: Boolean, keepColon: Boolean): String {
            var s = URLEncoder.encode(text, "UTF-8").replace("+", "%20")
            if (keepSlash) s = s.replace("%2F", "/")
            if (keepColon) s = s.replace("%3A", ":")
            return s
        }

        @JvmStatic fun escapeName(text: String, keepSlash: Boolean, keepColon: Boolean): String = encodeUrl(text, keepSlash, keepColon)
        @JvmStatic fun escape(text: String): String = encodeUrl(text, false, false)
        @JvmStatic fun unescape(text: String): String = URLDecoder.decode(text.replace("+", "%2B"), "UTF-8")
        @JvmStatic fun decodeSegment(text: String): String = unescape(text)
        @JvmStatic fun decodeText(text: String): String = unescape(text)

        // ---- environment, time, logging ----

        @JvmStatic fun isEnvFlagSet(name: String): Boolean {
            val v = System.getenv(name) ?: System.getProperty(name) ?: return false
            return v == "1" || v.equals("true", true)
        }

        @JvmStatic fun currentTime(): Long = System.currentTimeMillis()
        @JvmStatic fun now(): Long = System.currentTimeMillis()
        @JvmStatic fun timeNow(): Long = System.nanoTime()
        @JvmStatic fun newRandom(): SecureRandom = SecureRandom()

        /** The GUID of text in 8-4-4-4-12 hex digit form, or null for any other text. */
        @JvmStatic fun toUuid(text: String): Uuid? =
            com.google.android.gms.internal.mlkit_vision_document_scanner.GuidParser.parse(text)?.value_

        /** A new random (version 4) GUID. */
        @JvmStatic fun newUuid(): Uuid = Uuid().also { uuid ->
            val bytes = ByteArray(16).also { Uuid.RANDOM.nextBytes(it) }
            bytes[6] = (bytes[6].toInt() and 0x0f or 0x40).toByte()
            bytes[8] = (bytes[8].toInt() and 0x3f or 0x80).toByte()
            uuid.bytes = bytes
        }

        @JvmStatic fun log(level: String, message: String, error: Throwable?, stack: Boolean) {
            val l = when (level) { "ERROR" -> Level.SEVERE; "WARN" -> Level.WARNING; "INFO" -> Level.INFO; else -> Level.FINE }
            if (stack && error != null) logger.log(l, message, error) else logger.log(l, if (error == null) message else "$message: $error")
        }

        @JvmStatic fun logMessage(level: String, message: String, error: Throwable?, stack: Boolean) = log(level, message, error, stack)
    }
}
