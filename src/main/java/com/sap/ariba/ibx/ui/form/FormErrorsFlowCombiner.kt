/*
 * Joins two nullable error lists: the result is null only when both are null, otherwise it is the
 * concatenation, left first.
 */
package com.sap.ariba.ibx.ui.form

internal class FormErrorsFlowCombiner {
    operator fun invoke(left: List<*>?, right: List<*>?): List<*>? =
        if (left == null) {
            right
        } else {
            if (right == null) left else (left + right)
        }
}
