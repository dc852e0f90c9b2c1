/*
 * Builds the settings screen's site-change confirmation, its disabled-site notice and its
 * single-select theme picker, with all labels taken from string resources. Confirming a site
 * change calls onConfirmRequest, while cancelling or dismissing calls onDismissRequest. The theme
 * picker works with theme strings, and an overload works with their positions in data.
 */
package com.sap.ariba.ibx.ui.profile.settings.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.dialog.b
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerDefaults
import com.sap.ariba.ibx.ui.profile.settings.SettingsStringPicker
import com.sap.cloud.mobile.fiori.compose.theme.j
import app.listpicker.ListPickerData

@Composable
internal fun SiteChangeDialog(
    onConfirmRequest: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Cancel and outside dismissal both go to onDismissRequest, so a caller cannot tell them
    // apart.
    b(
        title = stringResource(id = R.string.profile_settings_site_selection_title),
        body = stringResource(id = R.string.profile_settings_site_selection_body),
        positiveTitle = stringResource(id = R.string.common_ok),
        negativeTitle = stringResource(id = R.string.common_cancel),
        onPositiveClicked = onConfirmRequest,
        onNegativeClicked = onDismissRequest,
        onDismissRequest = onDismissRequest
    )
}

@Composable
internal fun SiteInfoDialog(onDismissRequest: () -> Unit) {
    // The only button, labelled to view details, calls the same callback as dismissal, so this
    // dialog reports nothing beyond being closed.
    b(
        title = stringResource(id = R.string.sitesettings_disabled_title),
        body = stringResource(id = R.string.sitesettings_disabled_body),
        positiveTitle = stringResource(id = R.string.common_view_details),
        onPositiveClicked = onDismissRequest,
        onDismissRequest = onDismissRequest
    )
}

@Composable
internal fun ThemeListPicker(
    data: List<String>,
    onSelect: (String) -> Unit,
    displayValue: String,
    preSelectedValue: Set<String>
) {
    // Each preselected string becomes its index in data for selectedItems; for example, data
    // [Light, Dark] with {Dark} gives {1}, and a string absent from data gives -1.
    SettingsStringPicker(
        items = data,
        selectorData = ListPickerData(
            enabled = true,
            label = stringResource(id = R.string.profile_settings_theme),
            displayValue = displayValue,
            pickerTitle = stringResource(id = R.string.profile_settings_theme),
            isSingleSelect = true,
            showExpanded = true,
            selectedItems = preSelectedValue.map { data.indexOf(it) }.toSet()
        ),
        onValueChange = onSelect,
        listPickerColors = ListPickerDefaults.defaultColors(containerColor = j.c().p)
    )
}

/** The theme picker with the choice given and reported as positions in [data] (the settings screen's call). */
@JvmName("ThemeListPickerByPosition")
@Composable
internal fun ThemeListPicker(
    data: List<String>,
    onSelect: (Set<Int>) -> Unit,
    displayValue: String,
    preSelectedValue: Set<Int>
) = ThemeListPicker(data, { value: String -> onSelect(setOf(data.indexOf(value))) }, displayValue, preSelectedValue.map { data[it] }.toSet())
