package odata.query

class QueryOptionsParser() {

    lateinit var state: QueryParseState

    /**
     * Une annotation est sous la forme "@nom". Renvoie un AnnotationValue qui porte
     * le nom ; sinon les jetons sont lus comme une valeur ordinaire.
     */
    fun parseAnnotationValue(tokens: QueryTokenList): EdmValue {
        // The size check guards the index reads; a lone '@' or a non-identifier after it falls
        // through to parseValue.
        return if (tokens.size >= 2 && tokens[0].isSymbol('@') && tokens[1].isIdentifier()) {
            val name = tokens[1].text
            AnnotationValue().apply { this.name = name }
        } else {
            parseValue(tokens, 0, Int.MAX_VALUE)
        }
    }
}
