package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A persistent footer with [actions] at its end and [secondaryActions] opposing them at its start
 * (the approve and reject buttons of the requisition details screen).
 */
@Composable
fun Footer(
    actions: @Composable () -> Unit,
    secondaryActions: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) = PersistentFooter(
    modifier = modifier,
    actionMode = ActionMode.OpposingActions,
    endAction = actions,
    startAction = secondaryActions,
)
