/*
 * A month header entry in the requisitions list, carrying its label.
 */
package com.sap.ariba.ibx.ui.requisitions

internal data class DateItem(val date: String) : RequisitionsUiMarker() {
    override fun toString(): String = "Date(date=$date)"
}
