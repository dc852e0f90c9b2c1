package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.global.configuration.BackendType
import model.RealmItem

/** The sites the user can reach, one radio row each; tapping a site chooses it. */
@Composable
fun SitesScreen(sites: List<RealmItem>, navigateToTarget: (RealmItem) -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(text = stringResource(R.string.selectSite))
        sites.forEach { site ->
            RadioButtonFormCell(selected = site.selected, text = site.name, onClick = { navigateToTarget(site) })
        }
    }
}

/** Shown when the user has no rights in the app: names the user's id for the administrator. */
@Composable
fun UserNotAssignedScreen(sapGuid: String) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(text = stringResource(R.string.user_not_assigned))
        Text(text = sapGuid)
    }
}

/** The requester screens' form of [UserNotAssignedScreen]. */
@Composable
fun B360UserNotAssignedScreen(sapGuid: String) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(text = stringResource(R.string.b360_user_not_assigned))
        Text(text = sapGuid)
    }
}

/** The choice between the two back ends; [onProductSelectionChange] receives the tapped one. */
@Composable
fun ProductSelectionScreen(
    currentSelection: BackendType,
    onProductSelectionChange: (BackendType) -> Unit,
    onError: () -> Unit
) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        RadioButtonFormCell(
            selected = currentSelection == BackendType.ARIBA,
            text = stringResource(R.string.product_selection_ariba),
            onClick = { onProductSelectionChange(BackendType.ARIBA) }
        )
        RadioButtonFormCell(
            selected = currentSelection == BackendType.BUYING_360,
            text = stringResource(R.string.product_selection_buying_360),
            onClick = { onProductSelectionChange(BackendType.BUYING_360) }
        )
    }
}

/** The loading view the extra steps show under every state: a centred progress indicator. */
@Composable
fun ExtraStepsLoading() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** One choice: a radio button and its label; the whole row can be tapped. */
@Composable
private fun RadioButtonFormCell(selected: Boolean, text: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable { onClick() }, verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(text = text)
    }
}

/** The extra steps' confirmation dialog: one OK button. */
@Composable
fun ExtraStepsConfirmDialog(title: String, message: String, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) } }
    )
}

/** The extra steps' error dialog: retry, or cancel (also on a tap outside it). */
@Composable
fun ExtraStepsRetryDialog(
    title: String,
    errorMessage: String,
    retryButtonText: String,
    onRetry: () -> Unit,
    cancelButtonText: String,
    onCancel: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(title) },
        text = { Text(errorMessage) },
        confirmButton = { TextButton(onClick = onRetry) { Text(retryButtonText) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(cancelButtonText) } }
    )
}
