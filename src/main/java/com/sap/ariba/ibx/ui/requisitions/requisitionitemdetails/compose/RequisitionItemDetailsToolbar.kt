/*
 * Draws the item details top bar, a small Fiori app bar with a centered title and a close action
 * that calls the supplied back callback.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails.compose

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.R

import com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.appbar.model.Symbol
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarState
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RequisitionItemDetailsToolbar(
    title: String,
    onNavigateBack: () -> Unit
) {
    // The same configuration goes to both the remembered state and the bar, so the two agree on
    // bar type and title alignment.
    val configuration = FioriTopAppBarConfiguration(TopAppBarType.SMALL, TitleAlignment.CENTERED)
    // The toolbar state is remembered across recompositions with the floating scroll strategy and
    // read through property delegation.
    val toolbarState by rememberFioriToolbarState(configuration, FioriScrollStrategy.Floating)
    // statusBarsPadding keeps the bar below the system status bar, and the leading action pairs
    // the close icon with a localized label and calls onNavigateBack when tapped.
    FioriTopAppBar(
        modifier = Modifier.statusBarsPadding(),
        toolbarState = toolbarState,
        configuration = configuration,
        leadingAction = LeadingAction(Symbol(FioriIcon(R.drawable.ic_list_picker_search_close)), stringResource(R.string.item_details_close), onNavigateBack),
        title = FioriTopAppBarModel(title),
    )
}
