package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import app.screen.ResultData

/**
 * listPickerUiData is keyed by String, and accountingFields keeps its list order.
 */
data class AccountingUiData(
    val isFormChanged: Boolean,
    val accountingFields: List<AccountingFieldState>,
    val listPickerUiData: Map<String, ListPickerUiDataState>,
) : ResultData {
    /** Changed accounting fields are not saved yet. */
    override fun isBusy(): Boolean = isFormChanged

    /** The list pickers' states by field key, under the name the accounting section reads. */
    val pickerFields: Map<String, ListPickerUiDataState> get() = listPickerUiData
}
