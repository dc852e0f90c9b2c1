package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** The scroll state of the content under a header bar, kept across recomposition. */
@Composable
fun rememberAppBarState(): MutableState<ScrollState> = remember { mutableStateOf(ScrollState(0)) }

/** Whether the content under the header bar is scrolled away from its start (the bar then shows its divider). */
@Composable
fun isAppBarScrolled(scrollState: ScrollState): State<Boolean> =
    remember(scrollState) { derivedStateOf { scrollState.value > 0 } }
