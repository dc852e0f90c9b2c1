package odata.query

// Holds the static name sets for system query options and operators, the constructor,
// and a helper that extracts a parenthesized token range.
class QueryOptionsParser(val context: DataContext) {

  var context2 = QueryTokenList2.EMPTY
  var options: ComplexValue = ComplexValue.EMPTY
  var context3: EdmType? = null
  var nested = false
  var countRequested = true

  companion object {
    /** Defines the names of defined query options, with and without the "$" prefix. */
    val defaults = StringSet(29).also {
      it.add("apply")
      it.add("\$apply")
      it.add("count")
      it.add("\$count")
      it.add("deltatoken")
      it.add("\$deltatoken")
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
     * Prefix operators. Only "not", "and" and "or" also appear in upper case.
     */
    val leftOperandNames: StringSet = StringSet(2).also { it.add("not"); it.add("NOT") }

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
            // Tested after every token, so nested brackets raise and lower cnt in pairs and it
            // only returns to zero at the ")" matching the opening "(".
            if (cnt == 0) {
              // The range excludes both brackets: in "f ( x )" at indices 0-3, "(" is at 1 and its
              // match at 3, so subList(2, 3) yields just "x"; "f ( )" yields an empty list.
              return tokens.subList(scur, end)
            }
          }
        }
      }
      // Reached when there is no "(" or no ")" brings the count back to zero.
      return null
    }
  }
}
