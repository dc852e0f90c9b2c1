/*
 * Turns the uiModels list of a SettingsContent into lazy-list rows, choosing one composable for
 * each item type. The builder carries the content plus three callbacks. Its private invoke
 * extension adds one row per model to the given LazyListScope and forwards theme selections,
 * passcode clicks and screenshot toggles to those callbacks.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.Divider
import com.sap.cloud.mobile.fiori.compose.navigation.ui.n
import model.AppVersionItem
import model.DividerItem
import model.ScreenshotSettingItem
import model.SectionHeaderItem
import model.TextCheckViewItem
import model.ThemeListPickerItem

class SettingsScreenResultBuilder(
    val items: SettingsContent,
    val onSelect: (Set<Int>) -> Unit,
    val onClick: () -> Unit,
    val onChange: (Boolean) -> Unit
)

private operator fun SettingsScreenResultBuilder.invoke(
    items: LazyListScope
) {
    /**
     * Adds one row per model, so a list of 5 models yields rows 0 to 4. Each row resolves its
     * model by position, and any unmatched model type renders an empty row.
     */
    items.items(this.items.uiModels.size) { pos ->
        when (val item = this@invoke.items.uiModels[pos]) {
            is ThemeListPickerItem -> {
                ThemeListPicker(
                    theme = item.theme,
                    onSelect = onSelect
                )
            }
            is SectionHeaderItem -> {
                // Every section header shows the same scr_section_about text, and nothing is read
                // from the item itself.
                n(stringResource(id = R.string.scr_section_about))
            }
            // TextCheckViewItem and DividerItem are matched by equality rather than by type, so
            // each must be the single value being compared against.
            TextCheckViewItem ->{
                ChangePasscode(
                    onClick = onClick
                )
            }
            is ScreenshotSettingItem -> {
                EnableScreenshots(
                    isChecked = item.enabled,
                    onCheckedChange = onChange
                )
            }
            is AppVersionItem -> {
                AppVersion(versionName = item.versionName, buildNumber = item.versionCode)
            }
            DividerItem -> {
                Divider()
            }
            else -> Unit
        }
    }
}
