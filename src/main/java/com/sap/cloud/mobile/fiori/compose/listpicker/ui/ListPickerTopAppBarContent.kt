/*
 * Builds the list picker's top app bar content. It first resolves two colors from the title
 * object, the search bar color and then the accent color. Each stored value is converted to an
 * unsigned long, wrapped in Color and passed through V_2.k with the composer. Both results go to
 * x2_2.d, and the bar colors it returns are handed to i.d along with the content, navigation icon,
 * actions and supplied colors.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.camera.camera2.internal.V_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.h1_2
import androidx.compose.material3.i
import androidx.compose.material3.w2_2
import androidx.compose.material3.x2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.n_2

private class ListPickerTopAppBarContent(
    private val title: ActionButton,
    private val content: androidx.compose.runtime.internal.a_2,
    private val navigationIcon: (Composer, Int) -> Unit,
    private val actions: (RowScope, Composer, Int) -> Unit,
    private val colors: h1_2
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked changed bits equal 2 and the composer is skipping, the whole body is
        // skipped and the earlier output stays in place.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer as ComposerImpl
            composerImpl.V(-1680910720)
            val searchBarColor = (V_2.k(Color(title.searchBarColor.toULong()), composerImpl, false) as Color).a
            composerImpl.V(1759024052)
            val accentColor = (V_2.k(Color(title.accentColor.toULong()), composerImpl, false) as Color).a
            val appBarColors: w2_2 = x2_2.d(searchBarColor, accentColor, composer, 28)
            i.d(content, n_2.a, navigationIcon, actions, 0.0f, null, appBarColors, colors, composer, 0, 48)
        }
    }
}
