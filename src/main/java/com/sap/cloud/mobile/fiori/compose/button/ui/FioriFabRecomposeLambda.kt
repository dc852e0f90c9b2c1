/*
 * Restart callback that calls FioriFloatActionButtonKt.FioriFAB again with every argument it
 * captured plus the composer it receives. Both changed masks go through
 * androidx.compose.runtime.c_2.f0 first. The second argument only has to be a Number; it plays no
 * part in the call.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Lambda capturing parameters for recomposition of FioriFAB.
 */
internal class FioriFabRecomposeLambda(
    val alignModifier: Modifier,
    val offsetModifier: androidx.compose.ui.n_2,
    val isExpanded: Boolean,
    val items: List<*>,
    val isEnabled: Boolean,
    val offsetXState: MutableState<*>,
    val offsetYState: MutableState<*>,
    val colorState: FabColors,
    val fabType: FABTYPE,
    val sizeState: FabDimensions,
    val shapeState: FabMenuItemStyle,
    val interactionSource: MutableInteractionSource,
    val menuContent: Function2<*, *, *>,
    val onClick: Function0<*>,
    val label: androidx.compose.runtime.internal.a_2,
    val changed: Int,
    val changed1: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // changed is OR-ed with 1 before f0, so 6 becomes 7 and an odd value stays as it is;
        // changed1 reaches f0 without that bit.
        val changedFlags = androidx.compose.runtime.c_2.f0(changed or 1)
        val changedFlags1 = androidx.compose.runtime.c_2.f0(changed1)
        FioriFloatActionButtonKt.FioriFAB(
            alignModifier, offsetModifier, isExpanded, items, isEnabled,
            offsetXState, offsetYState, colorState, fabType, sizeState,
            shapeState, interactionSource, menuContent, onClick, label,
            composer, changedFlags, changedFlags1
        )
        return Unit
    }
}
