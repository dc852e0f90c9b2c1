package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.U
import androidx.navigation.NavHostController
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.TopAppBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.g_2
import com.sap.cloud.mobile.fiori.compose.appbar.ui.i

@Composable
internal fun RequisitionsScreenTopBarContent(
    topBar: i,
    uiState: U<g_2>,
    navController: NavHostController
) {
    // The back action is wrapped in a lambda, so navigation runs only on tap, never during
    // composition. The title and back icon come from resources.
    TopAppBar(
        title = a7_2.c(R.string.events_title),
        scrollBehavior = uiState.value.a,
        configuration = topBar,
        backButtonDrawable = R.drawable.svg_plugins_scanner_back_navigation,
        backAction = { navController.r() }
    )
}
