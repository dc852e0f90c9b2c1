package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.button.ui.s_2
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

internal class CartActionIconButton(private val onClick: () -> Unit) : @Composable ((BoxScope) -> Unit) {
    @Composable
    override fun invoke(containsAll: BoxScope) {
        // The wrapper is remembered with onClick as its key, so a new instance, which would
        // compare unequal, is made only when onClick changes.
        s_2.j(icon = FioriIcon(R.drawable.shopping_cart, contentDescription = a7_2.c(R.string.cart)), semanticType = FioriButtonSemanticType.Neutral, onClick = remember(onClick) { CartActionIconOnClick(onClick) })
    }
}
