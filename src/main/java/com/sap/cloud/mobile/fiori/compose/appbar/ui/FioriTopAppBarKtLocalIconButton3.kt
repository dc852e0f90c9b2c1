/*
 * Each invoke calls LocalIconButton again with the stored arguments, the given composer, c_2.f0 of
 * changedFlags with bit 0 set, and defaultFlags. Its own changed parameter is ignored.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.B0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.appbar.model.SymbolShape

internal class FioriTopAppBarKtLocalIconButton3(
    val onClick: Function0<Unit>,
    val modifier: Modifier,
    val enabled: Boolean,
    val symbolShape: SymbolShape,
    val backgroundColor: Long,
    val colors: B0_2,
    val interactionSource: MutableInteractionSource,
    val content: androidx.compose.runtime.internal.a_2,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changed: Int) {
    // The or 1 sets the lowest bit before the value reaches f0, so changedFlags 4 becomes 5 and 5
    // stays 5.
    val updatedFlags = androidx.compose.runtime.c_2.f0(changedFlags or 1)
    LocalIconButton(
        onClick,
        modifier,
        enabled,
        symbolShape,
        backgroundColor,
        colors,
        interactionSource,
        content,
        composer,
        updatedFlags,
        defaultFlags,
    )
  }
}
