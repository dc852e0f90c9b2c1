package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The scaffold with [toolbarLayout] anchored at its bottom, over the content (a bottom toolbar or a floating action
 * button); the form without it leaves that box empty.
 */
@Composable
fun FioriScaffold(
    modifier: Modifier = Modifier.fillMaxSize(),
    scaffoldState: FioriScaffoldState,
    topBar: @Composable () -> Unit,
    toolbarLayout: @Composable BoxScope.() -> Unit,
    scrollStrategy: FioriScrollStrategy,
    content: @Composable () -> Unit,
) = FioriScaffoldLayout(modifier, scaffoldState, topBar, toolbarLayout, scrollStrategy, content)
