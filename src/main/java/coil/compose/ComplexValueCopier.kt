package coil.compose

import odata.query.ComplexValue2

/** The OData client's value copier (not a Coil class); case 4 copies a complex value, null stays null. */
class ComplexValueCopier(private val case: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (case) {
        4 -> (value as ComplexValue2?)?.copy()
        else -> throw IllegalArgumentException("ComplexValueCopier case $case")
    }
}
