package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.MutableState

/** Closes the overflow menu. */
internal fun CloseOverflowMenuLambda(expanded: MutableState<Boolean>): () -> Unit = {
                                  expanded.value = false
                                }
