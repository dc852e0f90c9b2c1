/*
 * Passes the first element of the incoming Set to onSelect, or null when the set is empty.
 */
package com.sap.ariba.ibx.ui.picker.compose

internal class SingleSelectionLambda(
    private val onSelect: (Any?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        @Suppress("UNCHECKED_CAST")
        val ids = arg as Set<Any?>
        val id = ids.firstOrNull()
        onSelect(id)
    }
}
