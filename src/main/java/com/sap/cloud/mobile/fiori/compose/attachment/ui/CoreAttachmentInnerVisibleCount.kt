package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * Initial state of the inner visible count: zero.
 */
internal val innerVisibleCountInit: () -> MutableIntState = {
    mutableIntStateOf(0)
}
