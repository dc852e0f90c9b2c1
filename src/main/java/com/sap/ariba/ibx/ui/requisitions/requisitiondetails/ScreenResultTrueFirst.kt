/*
 * Each time it is invoked, passes true to the stored result callback.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

class ScreenResultTrueFirst(private val onResult: (Boolean) -> Unit) : () -> Unit
{
    override fun invoke() {
        this.onResult.invoke(true)
    }
}
