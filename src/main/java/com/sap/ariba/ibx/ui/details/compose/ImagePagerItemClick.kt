/*
 * A click handler object that calls the stored callback with its fixed index each time it is
 * invoked.
 */
package com.sap.ariba.ibx.ui.details.compose

class ImagePagerItemClick(private val onClick: (Int) -> Unit, private val index: Int)  : () -> Unit {

    override operator fun invoke() {
        onClick(index)
    }
}
