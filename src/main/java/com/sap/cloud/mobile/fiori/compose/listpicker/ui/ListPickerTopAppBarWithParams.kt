/*
 * Composable lambda that redraws ListPickerTopAppBar with its stored parameters and defaults. The
 * call order differs from the field order: content is passed right after title, ahead of
 * navigationIcon and actions.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.h1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ListPickerTopAppBarWithParams(
    private val state: ListPickerState,
    private val colors: h1_2,
    private val elevation: Float,
    private val title: ActionButton,
    private val navigationIcon: (Composer, Int) -> Unit,
    private val actions: (RowScope, Composer, Int) -> Unit,
    private val content: ListPickerTextStyles,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The stored changed bits gain their lowest bit through or 1 before updateChangedFlags;
        // for example, 0 becomes 1.
        ListPickerTopAppBar(state, colors, elevation, title, content, navigationIcon, actions, composer, updateChangedFlags(changed or 1), defaults)
    }
}
