/*
 * Footer button of the site-selection screen, labelled with the continue string. A click runs
 * SiteSelectionConfirmAction, which switches to the selected realm and does nothing when no realm
 * is selected.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import button.ButtonConfig
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.onboarding.extrasteps.siteselection.SiteSelectionViewModel
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton

@Composable
fun SiteSelectionActionBar(viewModel: SiteSelectionViewModel) {
    FioriFilledButton(
        config = ButtonConfig(stringResource(R.string.action_continue)),
        onClick = SiteSelectionConfirmAction(viewModel)
    )
}
