package com.sap.cloud.mobile.fiori.compose.illustratedmessage.ui

import androidx.compose.runtime.Composable
import app.telmenia.FioriTelmeNiaData

/** The illustrated message under the short name the onboarding's screens call. */
object b_2 {
    @Composable
    fun d(data: FioriTelmeNiaData) = FioriTelmeNia(data)
}
