/*
 * Carries one Theme as an entry in the app settings list.
 */
package app.ui.model

import com.sap.ariba.ibx.global.presentation.theme.Theme

data class ThemeListPicker(
    val theme: Theme
) : AppSettingBase()
