package com.sap.ariba.ibx.ui.requisitions.requisitiondetails.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBar

/**
 * The top app bar with [content] in its trailing actions row (the requisition details toolbar's
 * menu). A trailing lambda fits two FioriTopAppBar overloads; passed on as a typed value it picks
 * the one with the trailing row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrailingContentTopAppBar(
    modifier: Modifier = Modifier,
    toolbarState: FioriToolbarState,
    leadingAction: LeadingAction,
    title: FioriTopAppBarModel,
    content: @Composable RowScope.() -> Unit,
) = FioriTopAppBar(modifier = modifier, toolbarState = toolbarState, leadingAction = leadingAction, title = title, content = content)
