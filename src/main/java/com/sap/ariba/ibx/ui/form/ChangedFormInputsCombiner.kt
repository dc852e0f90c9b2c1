/*
 * Unions two sets of changed inputs, so an element present in both appears only once.
 */
package com.sap.ariba.ibx.ui.form

internal class ChangedFormInputsCombiner {
    operator fun invoke(left: Set<*>, right: Set<*>): Set<*> = left + right
}
