/*
 * Composable lambda that forwards its captured arguments to FioriModalDialog on each invocation.
 * Unlike the DialogContent wrappers, it holds no Shape, because FioriModalDialog is called without
 * one.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class FioriModalDialogLambda2(val modifier: Modifier, val title: String, val subtitle: String, val applyLabel: String, val footerLabel: String, val onBack: () -> Unit, val onApply: () -> Unit, val onFooterClick: () -> Unit, val content: @Composable () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FioriModalDialog(modifier, title, subtitle, applyLabel, footerLabel, onBack, onApply, onFooterClick, content)
    }
}
