/*
 * Casts its argument to Set<Any?> and passes it to onChange; a null or non-Set argument throws.
 */
package com.sap.ariba.ibx.ui.picker.compose

internal class SelectionChangeLambda(
    private val onChange: (Any?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        @Suppress("UNCHECKED_CAST")
        val ids = arg as Set<Any?>
        onChange(ids)
    }
}
