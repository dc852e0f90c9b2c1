/*
 * Builds search expressions by hand and checks how they match a fixed word list and how they are
 * written.
 */
package odata.query

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchExpressionTest {
    private fun words(vararg words: String) = StringList(words.size).also { list -> words.forEach { list.add(it) } }

    private fun term(vararg words: String, phrase: Boolean = false) =
        SearchTerm().also { it._words_ = words(*words); it.isPhrase = phrase }

    private fun expression(operator: Int, vararg operands: FilterExpression) =
        LogicalExpression(operator).also { e -> e.operands = SearchExpressionList(operands.size).also { l -> operands.forEach { l.add(it) } } }

    @Test
    fun searchMatchesWordsAndWritesSearchText() {
        val text = words("Blue", "ink", "pens")
        // Operator 0 writes AND and 2 writes OR; the phrase matches Blue ink regardless of case,
        // and pen* matches pens by prefix.
        val query = expression(0, term("blue", "ink", phrase = true), expression(2, term("pen*"), term("red")))
        assertTrue(query.matches(text))
        // The same words in reverse order do not match as a phrase.
        assertFalse(expression(0, term("ink", "blue", phrase = true)).matches(text))
        // The one-operand constructor negates and is written NOT, so a word that is present fails.
        assertFalse(LogicalExpression(term("ink")).matches(text))
        assertEquals("\"blue ink\" AND (pen* OR red)", query.toString())
        assertEquals("NOT%20ink", LogicalExpression(term("ink")).toUrlLiteral())
    }
}
