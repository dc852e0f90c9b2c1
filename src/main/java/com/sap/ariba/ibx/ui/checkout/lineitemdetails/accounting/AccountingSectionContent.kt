package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.screen.ResultContentState
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The accounting section of the line item screen: once its fields have loaded, [Accounting] shows
 * them (as last loaded while a change is saved), and each of its callbacks goes to [viewModel]: a picker loads its (next page of) options
 * when opened and drops them when closed, a pick, a category and a search term update the picker,
 * and an edited value goes to the field's form input.
 */
@Composable
fun AccountingSectionContent(viewModel: AccountingViewModel) {
    // While a change is saved (loading) the fields stay as last shown, an open picker with them.
    val result by remember(viewModel) { viewModel.uiState.filterIsInstance<ResultContentState>() }.collectAsState(null)
    val data = result?.data as? AccountingUiData ?: return
    Column {
        Accounting(
            state = data,
            onCategoryNavigate = { field, category ->
                val chooser = data.pickerFields[field.key] as? ChooserUiData
                viewModel.updateSelectedCategory(field, chooser?.categories?.firstOrNull { it.id == category.id })
            },
            onCategorySearch = viewModel::updateSearchTerm,
            onPickerOpen = viewModel::onListPickerEndReached,
            onPickerDismiss = viewModel::onListPickerClose,
            onPickerSelect = viewModel::updateSelectedState,
            onValueChange = { field, value -> viewModel.setFormInputValue(value, field.key) },
        )
    }
}
