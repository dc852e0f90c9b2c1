/*
 * Concatenates two nullable input lists, left first; when one side is null, the other is returned
 * unchanged.
 */
package com.sap.ariba.ibx.ui.form

internal class FormInputsFlowCombiner {
    operator fun invoke(left: List<*>?, right: List<*>?): List<*>? =
        if (left == null) {
            right
        } else {
            if (right == null) left else (left + right)
        }
}
