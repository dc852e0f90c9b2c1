package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction

/** The top app bar under the short name that the app's screens call it by. */
object k_2 {
    /** [FioriTopAppBar] with the [leadingAction], the title [model] and [content] in place of the trailing actions. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun d(
        modifier: Modifier = Modifier,
        state: FioriToolbarState,
        leadingAction: LeadingAction,
        model: FioriTopAppBarModel,
        content: @Composable () -> Unit,
    ) = FioriTopAppBar(modifier, state, FioriTopAppBarConfiguration(), leadingAction, model, { content() })
}
