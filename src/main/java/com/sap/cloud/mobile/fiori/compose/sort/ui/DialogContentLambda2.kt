/*
 * Composable lambda that captures every argument of DialogContent and forwards them unchanged and
 * in the same order each time it is invoked; the Shape is held under the name color.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

internal class DialogContentLambda2(val modifier: Modifier, val title: String, val subtitle: String, val applyLabel: String, val footerLabel: String, val color: Shape, val onBack: () -> Unit, val onApply: () -> Unit, val onFooterClick: () -> Unit, val content: @Composable () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DialogContent(modifier, title, subtitle, applyLabel, footerLabel, color, onBack, onApply, onFooterClick, content)
    }
}
