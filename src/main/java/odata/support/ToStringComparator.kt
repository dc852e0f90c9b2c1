/*
 * Orders any two values by their text, case-sensitively, with a null counting as "null". DEFAULT2
 * and CASE_INSENSITIVE are shared instances of the two orders.
 */
package odata.support

open class ToStringComparator : ValueComparator() {
    companion object {
        val DEFAULT2 = ToStringComparator()

        val CASE_INSENSITIVE: CaseInsensitiveComparator = CaseInsensitiveComparator()
    }

    override fun compare(
        o1: Any?,
        o2: Any?,
    ): Int {
        val s1 = if (o1 == null) "null" else StringUtils.valueToString(o1)
        val s2 = if (o2 == null) "null" else StringUtils.valueToString(o2)
        return s1.compareTo(s2)
    }
}
