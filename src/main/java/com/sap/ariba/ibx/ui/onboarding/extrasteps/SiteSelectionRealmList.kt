/*
 * Lays out the site-selection screen: a header, a radio-button list of realms, and a footer with
 * the continue button. The rows and their checked marks are read from the passed UI state, while
 * taps go to the view model. Each row's SiteSelectionSwitchRealmAction rewrites the view model's
 * realmList, and the footer's SiteSelectionConfirmAction switches to the selected realm. A tap
 * therefore shows on screen only once the caller passes a state with the new realms.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.compose.RadioButtonFormCell
import com.sap.ariba.ibx.ui.onboarding.extrasteps.siteselection.SiteSelectionViewModel
import com.sap.cloud.mobile.fiori.compose.footer.ActionMode
import com.sap.cloud.mobile.fiori.compose.footer.PersistentFooter
import realm.SiteSelectionUiState

@Composable
fun SiteSelectionRealmList(
    activity: OnboardingExtraActivity, state: SiteSelectionUiState, viewModel: SiteSelectionViewModel
) {
    // The insets keep content clear of the status and navigation bars, and centring keeps the
    // narrower list in the middle.
    Column(
        modifier = Modifier.fillMaxSize()
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        activity.showHeader(stringResource(R.string.selectSite))
        val realms = state.realms
        // The width is held between the min and max site-list dimensions, so rows don't shrink too
        // far or stretch across wide screens.
        Column(
            modifier = Modifier.widthIn(
                dimensionResource(R.dimen.site_list_min_width),
                dimensionResource(R.dimen.site_list_max_width)
            ).padding(top = dimensionResource(R.dimen.site_list_top_padding))
        ) {
            // Each row gets its own action bound to that site, so tapping it selects that row and
            // clears the rest.
            realms.forEach { site ->
                RadioButtonFormCell(
                    selected = site.isSelected,
                    text = site.name,
                    action = SiteSelectionSwitchRealmAction(viewModel, site),
                )
            }
        }
        // Pushes the footer to the bottom of the screen
        Spacer(Modifier.weight(1f))
        PersistentFooter(
            actionMode = ActionMode.RelatedActions,
            startAction = { SiteSelectionActionBar(viewModel) }
        )
    }
}
