package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import com.sap.ariba.ibx.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.screen.ToolbarUiState
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration

/** A header over a group of rows of a list (the requisitions of one month). */
@Composable
fun SectionHeader(text: String, modifier: Modifier = Modifier) {
    Text(
        text,
        style = MaterialTheme.typography.titleSmall,
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    )
}

/** One of the user's requisitions: its name, its id and its status; tapping it runs [onClick]. */
@Composable
fun RequisitionItem(requisition: RequisitionListItem, onClick: () -> Unit) {
    RequisitionRow(requisition.name, requisition.requisitionID, requisition.status, onClick)
}

/** A requisition waiting for the user's approval: its name, its id and its status; tapping it runs [onClick]. */
@Composable
fun ToApproveItem(requisition: RequisitionItem, onClick: () -> Unit) {
    RequisitionRow(requisition.name, requisition.requisitionID, requisition.status, onClick)
}

@Composable
private fun RequisitionRow(name: String, id: String, status: RequisitionStatus, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        Text(name, style = MaterialTheme.typography.bodyLarge)
        Text("$id · ${stringResource(status.resourceId)}", style = MaterialTheme.typography.bodyMedium)
    }
    HorizontalDivider()
}

/**
 * Fills the screen with an error: its [title], the [subtitle] saying what failed, a retry button labelled by
 * [retryConfig] that runs [onRetry] (none without a label), and a cancel button running [onCancel] when given. The
 * screens' other error forms (FullScreenError, ErrorScreen) are this one.
 */
@Composable
fun FullScreenErrorNew(
    title: String,
    subtitle: String,
    retryConfig: button.ButtonConfig?,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    onCancel: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Text(subtitle, textAlign = TextAlign.Center, modifier = Modifier.padding(top = 8.dp))
        Row(modifier = Modifier.padding(top = 16.dp)) {
            if (onCancel != null) TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
            if (retryConfig?.label != null) Button(onClick = onRetry) { Text(retryConfig.label) }
        }
    }
}

/**
 * The main toolbar of the requisitions screen: the [title], the cart with its count (opening the
 * cart) and the user's avatar (opening the requisitions' tab).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun MainToolbar(
    title: String,
    scaffoldState: FioriScaffoldState,
    toolbarAppearance: FioriTopAppBarConfiguration,
    toolbarUiState: ToolbarUiState,
    openRequisitions: () -> Unit,
    openCart: () -> Unit,
) {
    MainToolbar(title, toolbarUiState, onAvatarClick = openRequisitions, onCartClick = openCart)
}
