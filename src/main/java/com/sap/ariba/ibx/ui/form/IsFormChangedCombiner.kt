/*
 * Treats the form as changed if either source reports a change.
 */
package com.sap.ariba.ibx.ui.form

internal class IsFormChangedCombiner {
    operator fun invoke(left: Boolean, right: Boolean): Boolean = left || right
}
