/*
 * A restart callback that captures every argument of one FioriTopAppBarInternal call. On
 * invocation it repeats that call with the Composer it is given, so the same bar can be composed
 * again with identical inputs.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.appbar.model.TopAppBarAction
import java.util.Arrays
import vc.q_2

internal class FioriTopAppBarRecompose(
    val modifier: Modifier,
    val state: FioriToolbarState,
    val content: FioriTopAppBarConfiguration,
    val model: LeadingAction,
    val actions: FioriTopAppBarModel,
    val callbacks: FioriTopAppBarColors,
    val colors: ToolbarTextStyles,
    val onMenuDismiss: q_2<*, *, *, *>,
    val menuItems: Array<out TopAppBarAction>,
    val navigation: (Composer, Int) -> Unit,
    val changed: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming forceRecomposition value is unused. Only the captured changed and defaultFlags
     * are passed through.
     */
    override fun invoke(composer: Composer, forceRecomposition: Int) {
        FioriTopAppBarInternal(
            modifier,
            state,
            content,
            model,
            actions,
            callbacks,
            colors,
            onMenuDismiss,
            Arrays.copyOf(menuItems, menuItems.size),
            navigation,
            composer,
            c_2.f0(changed or 1),
            defaultFlags
        )
    }
}
