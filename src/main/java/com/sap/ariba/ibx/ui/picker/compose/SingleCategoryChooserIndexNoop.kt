/*
 * Index callback that ignores the index it receives and does nothing.
 */
package com.sap.ariba.ibx.ui.picker.compose

internal object SingleCategoryChooserIndexNoop : (Int) -> Unit {
    override fun invoke(index: Int) {}
}
