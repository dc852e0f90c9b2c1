package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.ui.platform.UriHandler

internal class UriLauncher(private val context: Context) : UriHandler {
    override fun openUri(uri: String) {
        // Whichever app handles ACTION_VIEW for the parsed URI opens it.
        context.startActivity(Intent(Intent.ACTION_VIEW).also { it.data = Uri.parse(uri) })
    }
}
