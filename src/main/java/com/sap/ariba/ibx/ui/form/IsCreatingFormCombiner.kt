/*
 * True while either source is true; false only when both are false.
 */
package com.sap.ariba.ibx.ui.form

internal class IsCreatingFormCombiner {
    operator fun invoke(left: Boolean, right: Boolean): Boolean = left || right
}
