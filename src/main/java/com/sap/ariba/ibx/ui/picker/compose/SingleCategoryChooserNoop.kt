/*
 * Accepts any value, including null, and ignores it, serving as a do-nothing item callback.
 */
package com.sap.ariba.ibx.ui.picker.compose

internal object SingleCategoryChooserNoop : (Any?) -> Unit {
    override operator fun invoke(item: Any?) {}
}
