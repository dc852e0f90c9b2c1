package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.theme.j

/**
 * Stateless singleton that draws a fixed drawable with a string resource as its content
 * description.
 */
internal object SearchViewIconTwo : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Icon(painterResource(R.drawable.map_drawing_tools), a7_2.c(R.string.filter), tint = j.c().p)
    }
}
