/*
 * Adapts an optional callback into a non-null () -> Unit. When the callback is null, invoking it
 * does nothing.
 */
package com.sap.ariba.ibx.ui.picker.compose

internal class SingleCategoryChooserEndReached(
    private val onEndReached: (() -> Unit)?,
) : () -> Unit {
    override operator fun invoke() {
        onEndReached?.invoke()
    }
}
