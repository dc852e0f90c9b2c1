package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A persistent footer under a [divider]: its actions laid out by [actionMode], with [topContent]
 * (a helper line) above them.
 */
@Composable
fun Footer(
    modifier: Modifier = Modifier,
    endAction: (@Composable () -> Unit)?,
    actionMode: ActionMode,
    startAction: (@Composable () -> Unit)? = null,
    topContent: (@Composable () -> Unit)? = null,
    divider: (@Composable () -> Unit)? = null,
    elevation: Float = 3f,
    colors: FooterColors,
) {
    Column(modifier) {
        divider?.invoke()
        PersistentFooter(
            topContent = topContent,
            actionMode = actionMode,
            endAction = endAction,
            startAction = startAction,
            elevation = elevation,
            footerContent = colors,
        )
    }
}
