/*
 * Orders any two values by their text with case ignored: a null becomes "null", then both strings
 * are lowercased and compared.
 */
package odata.support

class CaseInsensitiveComparator : ToStringComparator() {
    override fun compare(
        o1: Any?,
        o2: Any?,
    ): Int {
        val s1 = if (o1 == null) "null" else StringUtils.valueToString(o1)
        val s2 = if (o2 == null) "null" else StringUtils.valueToString(o2)
        return s1.lowercase().compareTo(s2.lowercase())
    }
}
