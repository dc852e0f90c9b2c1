/*
 * Tokenizing runs in one forward pass from the start index. The branch is chosen by the current
 * character (or escape), and each branch appends a PrimitiveValue token with a kind and its text
 * to the list.
 */
package odata.query

/**
 * Splits the text of a request URL (resource path or query options) into tokens: names (kind 1,
 * including qualified names and "$" options), integers (kind 2), decimals (kind 3), quoted strings
 * (kind 4, with the quotes removed and doubled quotes undone) and single other characters (kind 5).
 * Spaces, literal or encoded, separate tokens.
 */
class UriParser(@JvmField val context: DataContext) {
    companion object {
        @JvmStatic
        fun tokenize(start: Int, text: String): QueryTokenList {
            val tokens = QueryTokenList(16)
            var i = start
            val n = text.length
            while (i < n) {
                val c = text[i]
                when {
                    // A '+' is skipped like a space, so "+5" gives the token 5 and the plus is
                    // lost.
                    c == ' ' || c == '\t' || c == '+' -> i++
                    text.startsWith("%20", i) || text.startsWith("%09", i) -> i += 3
                    // A string opened by ' ends only at ', and one opened by %27 only at %27; the
                    // other form inside is kept as literal text.
                    c == '\'' || text.startsWith("%27", i) -> {
                        val quote = if (c == '\'') "'" else "%27"
                        val value = StringBuilder()
                        i += quote.length
                        while (i < n) {
                            if (text.startsWith(quote, i)) {
                                // A doubled quote adds one apostrophe, so 'it''s' gives it's.
                                if (text.startsWith(quote, i + quote.length)) {
                                    value.append('\'')
                                    i += 2 * quote.length
                                    continue
                                }
                                i += quote.length
                                break
                            }
                            value.append(text[i++])
                        }
                        // An unclosed string still yields a token holding the text up to the end.
                        tokens.add(token(4, value.toString()))
                    }
                    // A minus starts a number only when a digit follows; otherwise it becomes a
                    // kind 5 token.
                    c in '0'..'9' || (c == '-' && i + 1 < n && text[i + 1] in '0'..'9') -> {
                        val begin = i++
                        while (i < n && text[i] in '0'..'9') i++
                        var kind = 2
                        // The dot needs a digit after it, so "1." gives integer 1 followed by a
                        // "." token.
                        if (i + 1 < n && text[i] == '.' && text[i + 1] in '0'..'9') {
                            kind = 3
                            i++
                            while (i < n && text[i] in '0'..'9') i++
                        }
                        // An exponent is taken only with digits, so "2e5" and "2E-3" are kind 3.
                        // In "2ex", the e starts a separate name token.
                        if (i < n && (text[i] == 'e' || text[i] == 'E')) {
                            var e = i + 1
                            if (e < n && (text[e] == '+' || text[e] == '-')) e++
                            if (e < n && text[e] in '0'..'9') {
                                kind = 3
                                i = e
                                while (i < n && text[i] in '0'..'9') i++
                            }
                        }
                        tokens.add(token(kind, text.substring(begin, i)))
                    }
                    // Digits and dots count only after the first character, so "NS.Type" and
                    // "$top" each stay one name.
                    isNameChar(c) -> {
                        val begin = i++
                        while (i < n && (isNameChar(text[i]) || text[i] in '0'..'9' || text[i] == '.')) i++
                        tokens.add(token(1, text.substring(begin, i)))
                    }
                    else -> {
                        // Characters such as "(", "," and "=" each become a one-character token. A
                        // "%" not followed by 20, 09 or 27 also lands here.
                        tokens.add(token(5, c.toString()))
                        i++
                    }
                }
            }
            return tokens
        }

        /** Letters, "_", "$", "!" and any character from U+0080 up. */
        private fun isNameChar(c: Char): Boolean =
            c in 'a'..'z' || c in 'A'..'Z' || c == '_' || c >= '\u0080' || c == '$' || c == '!'

        private fun token(kind: Int, value: String) = PrimitiveValue().also { it.kind = kind; it.value = value }
    }
}
