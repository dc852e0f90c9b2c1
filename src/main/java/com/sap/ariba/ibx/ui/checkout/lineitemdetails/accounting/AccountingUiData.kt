package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import app.screen.ResultData

/**
 * listPickerUiData is keyed by String, and accountingFields keeps its list order.
 */
data class AccountingUiData(
    val isFormChanged: Boolean,
    val accountingFields: List<AccountingFieldState>,
    val listPickerUiData: Map<String, ListPickerUiData>,
) : ResultData
