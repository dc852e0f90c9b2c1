/*
 * When invoked during composition with a row scope, draws an avatar action icon inside a row whose
 * children are centered vertically. The title and the content callback reach AvatarActionIcon
 * unchanged.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.mlkit_vision_document_scanner.S6_2

class ToolbarWithAvatarLambda1 internal constructor(
    private val title: String,
    private val content: () -> Unit
) {
    @Composable
    @JvmName(name = "invoke")
    operator fun invoke(
        rowScope: RowScope,
    ) {
        // The modifier is built from the base Modifier and a value obtained from the current
        // composer and a fixed integer.
        Row(
            modifier = v0_2.u(Modifier, S6_2.a(currentComposer, 2131166753)),
            horizontalArrangement = m_2.b,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is the row's only child.
            AvatarActionIcon(title, content)
        }
    }
}
