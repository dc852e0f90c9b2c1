package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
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
import com.sap.ariba.ibx.ui.compose.RadioButtonFormCell
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.sap.ariba.ibx.ui.onboarding.extrasteps.siteselection.SiteSelectionViewModel
import realm.SiteSelectionUiState

/**
 * The sites the user can reach: the site list of the extra steps ([SiteSelectionRealmList]: a tap marks a site, Continue
 * switches to the marked one, as [navigateToTarget] does).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun SitesScreen(sites: List<RealmItem>, navigateToTarget: (RealmItem) -> Unit) {
    val activity = LocalContext.current as OnboardingExtraActivity
    SiteSelectionRealmList(activity, SiteSelectionUiState(sites), hiltViewModel<SiteSelectionViewModel>())
}

/** Whether the site list shows the site as chosen. */
val RealmItem.isSelected: Boolean get() = selected

/** The site with its mark set to [isSelected]. */
fun RealmItem.copy(isSelected: Boolean): RealmItem = copy(selected = isSelected)

/** Shown when the user has no rights in the app ([ShowUserNotAssignedContent]), with the user's id for the administrator. */
@Composable
fun UserNotAssignedScreen(sapGuid: String) {
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.weight(1f)) { ShowUserNotAssignedContent(LocalContext.current as OnboardingExtraActivity) }
        Text(text = sapGuid, modifier = Modifier.padding(16.dp))
    }
}

/** The requester screens' form of [UserNotAssignedScreen]. */
@Composable
fun B360UserNotAssignedScreen(sapGuid: String) {
    // As the first commit's lowered form of this screen shows it: a header and an illustrated message whose one
    // button leaves the onboarding (back is blocked on these steps).
    val activity = LocalContext.current as OnboardingExtraActivity
    Column(Modifier.fillMaxSize()) {
        activity.showHeader(stringResource(R.string.title_user_not_assigned))
        Box(Modifier.weight(1f)) {
            com.sap.cloud.mobile.fiori.compose.illustratedmessage.ui.FioriTelmeNia(
                illustration.IllustratedMessageData(
                    illustrationSize = com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.IllustrationSize.L,
                    headline = stringResource(R.string.b360_user_not_assigned),
                    image = com.sap.cloud.mobile.fiori.compose.common.FioriImage(R.drawable.assignment_style_one),
                    description = sapGuid,
                    buttonContent = button.ButtonConfig(stringResource(R.string.action_exit), stringResource(R.string.action_exit)),
                    buttonOnClick = { activity.exitOnboarding() },
                )
            )
        }
    }
}

/**
 * The choice between the two back ends; [onProductSelectionChange] receives the tapped one, and the footer's button
 * ([onConfirm]) goes on with it once one is chosen.
 */
@Composable
fun ProductSelectionScreen(
    currentSelection: BackendType,
    onProductSelectionChange: (BackendType) -> Unit,
    onError: () -> Unit,
    onConfirm: () -> Unit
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
        Spacer(Modifier.weight(1f))
        Button(onClick = onConfirm, enabled = currentSelection != BackendType.UNDEFINED, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.action_continue))
        }
    }
}

/** The loading view the extra steps show under every state: a centred progress indicator. */
@Composable
fun ExtraStepsLoading() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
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
