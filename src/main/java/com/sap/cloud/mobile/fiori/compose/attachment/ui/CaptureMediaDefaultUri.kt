package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.net.Uri
import androidx.compose.runtime.Composable

// Defaults to an empty Uri.
val destinationUri: @Composable () -> Uri = { Uri.EMPTY }
