/*
 * Splits JSON text read from a CharSource into tokens, one per nextToken call. The caller must
 * assign reader and buffer first. The buffer is cleared and refilled for each string and number,
 * so its contents only hold for a single call. A token stored in pending is returned before any
 * more input is read, which gives one token of pushback. Strings, numbers and literals become
 * token objects, one-character strings and single digits reuse shared instances, and malformed
 * input raises JsonException.
 */
package app.json

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonToken
import com.sap.cloud.mobile.kotlin.odata.json.JsonException
import odata.query.CharSource
import odata.support.ByteCharBuffer
import odata.support.UntypedList

/**
 * Its only state is reader, buffer and pending, so one instance tokenizes one input at a time.
 */
internal class JsonLexer {
    internal lateinit var reader: CharSource

    internal lateinit var buffer: ByteCharBuffer

    /** Token to return before any further input is read. */
    internal var pending: JsonToken? = null

    /**
     * Reads only as many characters as the token needs. A number is the one token that reads a
     * character past its end, and that character is pushed back with unread.
     */
    internal fun nextToken(): JsonToken {
        val p = pending
        if(p !== null) {
            // Clearing pending first means a pushed-back token is returned exactly once.
            pending = null
            return p
        } else {
            val rd = reader
            val buf = buffer
            var c2 = ' '
            while(true) {
                c2 = rd.read().toChar()
                if(c2 != ' ') {
                    if(c2 != '\t') {
                        if(c2 != '\n') {
                            if(c2 != '\r') {
                                break
                            }
                        }
                    }
                }
            }    // Reading to first non-whitespace character
            var c1 = c2
            if(c2 == '"') {     // String parsing
                buf.size = 0
                // Set once an '@' is seen, and it chooses StringToken over JsonStringLiteral for
                // the finished text.
                var mark = false
                while(true) {
                    c2 = rd.read().toChar()
                    when(c2) {
                        '\uFFFF' -> throw JsonException("Unterminated string.")
                        '"' -> {
                            // An empty string always returns the shared EMPTY constant.
                            return if(buf.size == 0) JsonStringLiteral.EMPTY
                            else {
                                val s = buf.toString()
                                when {
                                    // The single-character cache is checked before mark, so the
                                    // string "@" returns the shared entry at index 64, not a
                                    // StringToken.
                                    s.length == 1 && s[0] <= '\u00FF' -> return singleCharStrings.items[s[0].code] as JsonStringLiteral
                                    mark -> StringToken(s)
                                    else -> JsonStringLiteral(s)
                                }
                            }
                        }
                        '\\' -> {
                            // After a backslash only the eight JSON escape letters and 'u' are
                            // accepted; end of input here throws.
                            c2 = rd.read().toChar()
                            when(c2) {
                                '\uFFFF' -> throw JsonException("Unterminated string escape sequence.")
                                '"' -> buf.appendChar('"')
                                '\\' -> buf.appendChar('\\')
                                '/' -> buf.appendChar('/')
                                'b' -> buf.appendChar('\b')
                                'f' -> buf.appendChar('\u000C')
                                'n' -> buf.appendChar('\n')
                                'r' -> buf.appendChar('\r')
                                't' -> buf.appendChar('\t')
                                'u' -> {
                                    val c3 = rd.read().toChar()
                                    val c4 = rd.read().toChar()
                                    val c5 = rd.read().toChar()
                                    val c6 = rd.read().toChar()
                                    if(c3 == '\uFFFF' || c4 == '\uFFFF' || c5 == '\uFFFF' || c6 == '\uFFFF')
                                        throw JsonException("Unterminated unicode escape sequence.")
                                    val v = (hexDigitValue(c3) * 4096) + (hexDigitValue(c4) * 256) + (hexDigitValue(c5) * 16) +
                                            hexDigitValue(c6)
                                    buf.appendChar(v.toChar())
                                }

                                else -> throw JsonException("Invalid string escape character: " + codePointText(c2) + ".")
                            }
                        }
                        '@' -> {    // A string containing '@' becomes a StringToken
                            buf.appendChar(c2)
                            mark = true
                        }
                        else -> if (c2 < ' ')
                            throw JsonException("Invalid string character: " + codePointText(c2) + ".")
                        else buf.appendChar(c2)
                    }
                }
            } else {
                // Exactly three more characters are read. Input ending after "nul" gives "Expected
                // 'null', found 'nul'", because charsToString drops the end markers.
                if(c1 == 'n') {     // Tokens starting "n".  Will be "null" or an error
                    val c3 = rd.read().toChar()
                    val c4 = rd.read().toChar()
                    val c5 = rd.read().toChar()
                    return if(c3 == 'u' && c4 == 'l' && c5 == 'l')
                        JsonDelimiter.NULL_TOKEN
                    else {
                        throw JsonException("Expected 'null', found '" + charsToString(c1, c3, c4, c5) + "'.")
                    }
                }
                if(c1 == 't') {     // Tokens starting "t".  Will be "true" or an error
                    val c3 = rd.read().toChar()
                    val c4 = rd.read().toChar()
                    val c5 = rd.read().toChar()
                    return if(c3 == 'r' && c4 == 'u' && c5 == 'e') {
                        JsonBoolean2.TRUE
                    } else {
                        throw JsonException("Expected 'true', found '" + charsToString(c1, c3, c4, c5) + "'.")
                    }
                }
                if(c1 == 'f') {     // Tokens starting 'f'.  Will be "false" or an error
                    val c3 = rd.read().toChar()
                    val c4 = rd.read().toChar()
                    val c5 = rd.read().toChar()
                    val c6 = rd.read().toChar()
                    return if(c3 == 'a' && c4 == 'l' && c5 == 's' && c6 == 'e') {
                        JsonBoolean2.FALSE
                    } else {
                        // The fifth character is added only when it is not the end marker, in the
                        // same way as charsToString.
                        throw JsonException("Expected 'false', found '" + charsToString(c1, c3, c4, c5) +
                                (if(c6 != '\uFFFF') c6.toString() else "") + "'.")
                    }
                }
                // Anything other than '-' or a digit must be a delimiter or the end marker; for
                // example, an unquoted word throws here.
                if(c1 != '-' && (c1 < '0' || c1 > '9')) {   // Delimiters, end of input or an error
                    return when(c1) {
                        ':' -> JsonDelimiter.NAME_SEPARATOR
                        ',' -> JsonDelimiter.VALUE_SEPARATOR
                        '[' -> JsonDelimiter.BEGIN_ARRAY
                        ']' -> JsonDelimiter.END_ARRAY
                        '{' -> JsonDelimiter.BEGIN_OBJECT
                        '}' -> JsonDelimiter.END_OBJECT
                        '\uFFFF' -> JsonDelimiter.END_OF_STREAM
                        else -> throw JsonException("Expected token start character, found '" + c1.toString() + "'.")
                    }
                } else {    // Tokens starting '-' or '0'..'9'
                    // The number is checked against JSON grammar while it is copied into the
                    // buffer: an optional minus, an integer part, an optional fraction, then an
                    // optional exponent.
                    buf.size = 0
                    if(c1 == '-') {
                        buf.appendChar(c1)
                        c1 = rd.read().toChar()
                    }
                    var c3: Char = '\u0000'
                    // A leading zero may not be followed by another digit: "01" fails with
                    // "Expected number, found '01'".
                    if(c1 == '0') {
                        buf.appendChar('0')
                        c1 = rd.read().toChar()
                        if(c1 >= '0' && c1 <= '9') {
                            failExpectedNumber(buf, c1)
                        }
                    } else {
                        // A non-digit after a lone '-' fails, e.g. "-x" gives "Expected number,
                        // found '-x'".
                        if(c1 < '1' || c1 > '9') {
                            failExpectedNumber(buf, c1)
                        }
                        buf.appendChar(c1)
                        c2 = rd.read().toChar()
                        while(c2 >= '0' && c2 <= '9') {
                            buf.appendChar(c2)
                            c2 = rd.read().toChar()
                        }
                        c1 = c2
                    }
                    // A '.' needs at least one digit after it, so "1." followed by a comma fails.
                    if(c1 == '.') {
                        buf.appendChar(c1)
                        c2 = rd.read().toChar()
                        if(c2 < '0' || c2 > '9') {
                            failExpectedNumber(buf, c2)
                        }
                        c3 = c2
                        while(c3 >= '0' && c3 <= '9') {
                            buf.appendChar(c3)
                            c3 = rd.read().toChar()
                        }
                        c1 = c3
                    }
                    // The exponent takes an optional sign and then at least one digit; "2e+5"
                    // keeps all four characters in the buffer.
                    if(c1 == 'e' || c1 == 'E') {
                        buf.appendChar(c1)
                        c2 = rd.read().toChar()
                        if(c2 == '+' || c2 == '-') {
                            buf.appendChar(c2)
                            c2 = rd.read().toChar()
                        }
                        if(c2 < '0' || c2 > '9') {
                            failExpectedNumber(buf, c2)
                        }
                        c3 = c2
                        while(c3 >= '0' && c3 <= '9') {
                            buf.appendChar(c3)
                            c3 = rd.read().toChar()
                        }
                        c1 = c3
                    }
                    // c1 now holds the first character after the number. It is pushed back unless
                    // it is the end marker, so the next call sees it, e.g. the ',' after "12,".
                    c2 = c1
                    if(c2 != '\uFFFF') {
                        rd.unread(c2)
                    }
                    val s = buf.toString()
                    // A one-character result can only be a single digit, since a lone '-' has
                    // already failed; each digit maps to a shared constant.
                    if(s.length == 1) {
                        val c3: Char = s.get(0)
                        if(c3 == '0') {
                            return NumericToken.DIGIT_0
                        }
                        if(c3 == '1') {
                            return NumericToken.DIGIT_1
                        }
                        if(c3 == '2') {
                            return NumericToken.DIGIT_2
                        }
                        if(c3 == '3') {
                            return NumericToken.DIGIT_3
                        }
                        if(c3 == '4') {
                            return NumericToken.DIGIT_4
                        }
                        if(c3 == '5') {
                            return NumericToken.DIGIT_5
                        }
                        if(c3 == '6') {
                            return NumericToken.DIGIT_6
                        }
                        if(c3 == '7') {
                            return NumericToken.DIGIT_7
                        }
                        if(c3 == '8') {
                            return NumericToken.DIGIT_8
                        }
                        if(c3 == '9') {
                            return NumericToken.DIGIT_9
                        }
                    }
                    // A longer number keeps its exact text, e.g. "-0.5e3", and is not converted
                    // here.
                    return NumericToken(s)
                }
            }
        }
    }     /* END OF nextToken */


    companion object {

        /** Shared tokens for the one-character strings with codes 0 to 255. */
        internal val singleCharStrings: UntypedList = UntypedList(256, 0).apply {
            for (i in 0 until 256) {
                items.add(JsonString2(Char(i).toString()))
            }
        }

        /**
         * Returns Nothing, so callers can go on knowing the character was valid. The message shows
         * the buffer so far plus the offending character.
         */
        internal fun failExpectedNumber(buffer: ByteCharBuffer, c: Char): Nothing {
            throw JsonException("Expected number, found '" + buffer.toString() + c.toString() + "'.")
        }

        /** Joins the given characters, leaving out any end-of-input marker '\uFFFF' after the first. */
        internal fun charsToString(c1: Char, c2: Char, c3: Char, c4: Char): String {
            var s = c1.toString()
            if (c2 != '\uFFFF') {
                s += c2.toString()
            }
            if (c3 != '\uFFFF') {
                s += c3.toString()
            }
            if (c4 != '\uFFFF') {
                s += c4.toString()
            }
            return s
        }

        /**
         * Both cases are accepted, e.g. 'b' and 'B' both give 11. Any other character throws with
         * its code point.
         */
        internal fun hexDigitValue(c: Char): Int = when(c) {
            in '0'..'9' -> c - '0'
            in 'a'..'f' -> (c - 'a') + 10
            in 'A'..'F' -> (c - 'A') + 10
            else -> throw JsonException("Invalid hexadecimal digit: " + codePointText(c) + ".")
        }

        /** Formats a character as its code point, e.g. "{U+0008}". */
        private fun codePointText(c: Char): String =
            "{U+" + c.code.toString(16).padStart(4, '0') + "}"
    }
}
