package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.MutableState

/** Opens the overflow menu. */
internal fun OverflowMenuOpenLambda(expanded: MutableState<Boolean>): () -> Unit = {
                  expanded.value = true
                }
