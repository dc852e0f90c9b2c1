/*
 * Holds footer arguments, including a FocusRequester, and renders FooterWithReenterButton when
 * invoked as a composable; weight is passed on as elevation.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

internal class ReenterButtonFooterContent(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val text: String,
    private val weight: Float,
    private val focusRequester: FocusRequester
) {
    @Composable
    operator fun invoke() {
        // The focusRequester is forwarded unchanged, so the caller that created it keeps control
        // of focus for whatever the footer attaches it to.
        FooterWithReenterButton(
            onClick = onClick,
            modifier = modifier,
            text = text,
            elevation = weight,
            focusRequester = focusRequester
        )
    }
}
