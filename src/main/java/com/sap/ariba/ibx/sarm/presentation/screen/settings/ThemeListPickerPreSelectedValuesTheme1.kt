/*
 * Returns the theme's ordinal as the only preselected index.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import com.sap.ariba.ibx.global.presentation.theme.Theme

internal fun preSelectedValuesTheme(theme: Theme): Collection<Int> {
    return listOf(theme.ordinal)
}
