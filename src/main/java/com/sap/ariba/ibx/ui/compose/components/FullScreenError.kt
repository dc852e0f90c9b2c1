package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.R

/**
 * Fills the screen with a failure: what went wrong, a retry button running [onClickRetry] and a cancel button running
 * [onClickCancel] (the search results' error state), as [FullScreenErrorNew] draws it.
 */
@Composable
fun FullScreenError(onClickRetry: () -> Unit, onClickCancel: () -> Unit, modifier: Modifier?) =
    FullScreenErrorNew(
        title = stringResource(R.string.error_banner_title_generic),
        subtitle = stringResource(R.string.error_banner_message_generic),
        retryConfig = button.ButtonConfig(stringResource(R.string.retry)),
        onRetry = onClickRetry,
        modifier = modifier ?: Modifier,
        onCancel = onClickCancel,
    )
