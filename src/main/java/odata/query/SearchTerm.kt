/*
 * Represents one search word or quoted phrase and tests it against a list of text parts. A phrase
 * must match consecutive parts in order, a lone word may match any one part, and a term with a
 * fallback expression hands the whole test to it. Each word comparison goes through matchesWord,
 * which ignores ASCII letter case and lets a trailing '*' accept any rest of the part.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import odata.support.StringUtils

internal class SearchTerm : FilterExpression() {

    @JvmField
    internal var fallbackExpression: LogicalExpression? = null

    /**
     * Must be set before parts, matching or rendering are used; reading it earlier throws.
     */
    internal lateinit var _words_: StringList

    @JvmField
    internal var isPhrase: Boolean = false

    public override val type: Int get() = 0

    public override val operands: SearchExpressionList get() = SearchExpressionList.EMPTY

    public override val parts: StringList
        get() = _words_

    public override fun toUrlLiteral(): String {
        val text = StringUtils.encodeUrl(_words_.join(" ", null), false, false)
        // %22 is the percent-encoded double quote, so a phrase keeps its quotes in the URL
        // literal.
        return if (isPhrase) "%22" + text + "%22" else text
    }

    public override fun matches(parts: StringList): Boolean {
        val terms = _words_
        if (!terms.isEmpty) {
            val patterns = terms
            if (isPhrase) {
                // a match is successful if any sequence of consecutive parts is a simple match for all terms in order
                val partCount = parts.size
                val termCount = patterns.size
                // Number of positions where the phrase still fits, e.g. 5 parts and 2 terms give
                // starts 0 to 3; with fewer parts than terms it is zero or less and the loop never
                // runs.
                val startCount = partCount - (termCount - 1)
                for (i in 0 until startCount) {
                    var matched = 0
                    for (j in 0 until termCount) {
                        // a single part is only a simple match if it is equal to the term, ignoring differences
                        // in character case, where a trailing '*' wildcard in the term allows a prefix match
                        if (!parts.get(i + j).matchesWord(patterns.get(j))) {
                            break
                        }
                        matched++
                    }
                    if (matched == termCount) {
                        return true
                    }
                }
                return false
            } else if (fallbackExpression != null) {
                return fallbackExpression!!.matches(parts)
            } else {
                // Without quotes or a fallback, the term is expected to hold exactly one word.
                val text = StringValues.valueOf(patterns.untypedList.single)
                val partCount = parts.size
                for (i in 0 until partCount) {
                    val part = parts.get(i)
                    if (part.matchesWord(text)) {
                        return true
                    }
                }
                return false
            }
        }
        // A term with no words, such as EMPTY_TERM, matches every part list.
        return true
    }

    public override fun toString(): String {
        val text = _words_.join(" ", null)
        if (this.isPhrase) {
            val openQuote = '"'.toString()
            val closeQuote = '"'.toString()
            return openQuote + text + closeQuote
        } else {
            return text
        }
    }

    @Suppress("FunctionName")
    public companion object {

        @JvmField
        public val EMPTY_TERM: SearchTerm = SearchTerm().apply {
            isPhrase = true
            _words_ = StringList.EMPTY
            fallbackExpression = null
        }

        //
        // String value matcher
        //

        fun String.matchesWord(patternString: String): Boolean {
            // Example: pattern "Cat*" against "category" checks only the first 3 characters and
            // succeeds, while "ca" is shorter than the prefix and fails.
            var testLen = this.length
            val patternLen = patternString.length
            if (patternString.endsWith("*")) {
                // a trailing '*' wildcard matches any remaining characters
                val prefixLen = patternLen - 1
                if (testLen < prefixLen) {
                    return false
                }
                testLen = prefixLen
            } else if (testLen != patternLen) {
                return false
            }
            // compare the characters, ignoring ASCII letter case
            if (patternLen != 0) {
                var p = 0
                while (p < testLen) {
                    var testChar = this[p]
                    var patternChar = patternString[p]
                    if (testChar in 'a'..'z') {
                        // Subtracting the case offset turns a lowercase ASCII letter into
                        // uppercase; other characters, non-ASCII letters included, must match
                        // exactly.
                        testChar += (-('a' - 'A'))
                    }
                    if (patternChar in 'a'..'z') {
                        patternChar += (-('a' - 'A'))
                    }
                    if (testChar != patternChar) {
                        return false
                    }
                    p = p + 1
                }
                return true
            }
            // Reached only for an empty pattern, which never matches; "*" alone has length 1 and
            // matches any string.
            return false
        }
    }
}
