package com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails.compose

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.cloud.mobile.fiori.compose.appbar.model.a_2
import com.sap.cloud.mobile.fiori.compose.appbar.model.b_2
import com.sap.cloud.mobile.fiori.compose.appbar.model.c_2
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.f_2
import com.sap.cloud.mobile.fiori.compose.appbar.ui.h_2
import com.sap.cloud.mobile.fiori.compose.appbar.ui.i
import com.sap.cloud.mobile.fiori.compose.appbar.ui.k_2
import com.sap.cloud.mobile.fiori.compose.common.m_2

/**
 * Small top app bar with a centered title and a floating scroll strategy, padded below the status
 * bar. The navigation action calls onNavigateBack.
 */
@Composable
fun RequisitionItemDetailsToolbar(
    title: String,
    onNavigateBack: () -> Unit
) {
    val composer = currentComposer
    // The state value is cast to h_2; any other type throws ClassCastException.
    val toolbarState = f_2.c(
        arrayOf<Any>(
            i(TopAppBarType.SMALL, TitleAlignment.CENTERED),
            FioriScrollStrategy.Floating
        ),
        composer
    ).value as h_2
    // The last two arguments are the composer change flags and the default-argument mask
    k_2.c(
        Modifier.statusBarsPadding(),
        toolbarState,
        null,
        b_2(
            androidx.compose.runtime.saveable.i(
                m_2(2131231312, 10, 0L, null, a7_2.c(composer, 2132017192))
            ),
            null,
            onNavigateBack,
            10
        ),
        a_2(title, 2),
        null,
        null,
        arrayOf<c_2>(),
        null,
        composer,
        16781376,
        356
    )
}
