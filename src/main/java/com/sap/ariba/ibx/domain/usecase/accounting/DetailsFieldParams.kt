/*
 * Carries a detail field's name, which the options use case sends with the detail chooser type.
 */
package com.sap.ariba.ibx.domain.usecase.accounting

data class DetailsFieldParams(
    val fieldName: String
) : AccountingNameProvider {
    override fun getName(): String {
        return fieldName
    }
    override fun toString(): String {
        return "DetailsParams(fieldName=$fieldName)"
    }
}
