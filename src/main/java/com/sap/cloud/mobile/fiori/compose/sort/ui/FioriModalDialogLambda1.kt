/*
 * Composable lambda that renders DialogContent with its captured arguments. It wraps content in a
 * new composable lambda that just calls it, so DialogContent receives a separate function object
 * rather than the captured one.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

internal class FioriModalDialogLambda1(val modifier: Modifier, val title: String, val subtitle: String, val applyLabel: String, val footerLabel: String, val color: Shape, val onBack: () -> Unit, val onApply: () -> Unit, val onFooterClick: () -> Unit, val content: @Composable () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DialogContent(modifier, title, subtitle, applyLabel, footerLabel, color, onBack, onApply, onFooterClick, {
            content()
        })
    }
}
