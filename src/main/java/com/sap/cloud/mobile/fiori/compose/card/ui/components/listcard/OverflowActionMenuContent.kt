/*
 * Emits one menu entry for each overflow action inside a column scope. For each item it wraps a
 * label lambda and an icon lambda with b_2.c under fixed keys. It pairs them with a click lambda
 * that runs the item's action and then collapses menuExpandedState. All three go to e_2.b with a
 * focus modifier and padding, and an empty list emits no entries.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.layout.j0_2
import androidx.compose.foundation.layout.x
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem2
import functions.FragmentDependencies
import kotlin.jvm.internal.Lambda

internal class OverflowActionMenuContent(
    val actions: List<MenuItem2>,
    val menuExpandedState: MutableState<Boolean>
) : Lambda<Any?>(3), FragmentDependencies {

    override fun g(columnArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val column = columnArg as x
        val composer = composerArg as i
        val changed = (changedArg as Number).toInt()
        // Compose change flags: skip when the scope is unchanged and recomposition can be skipped
        val dirty = if ((changed and 0xe) == 0) changed or (if ((composer as m_2).f(column)) 4 else 2) else changed
        // Example: changed 16 with f(column) false gives dirty 18, and 18 and 0x5b = 18, so the
        // entries are skipped when B() is true.
        if ((dirty and 0x5b) == 18 && (composer as m_2).B()) {
            (composer as m_2).P()
        } else {
            for (action in actions) {
                val padding = 0f
                // 16f goes in the first padding slot, and 0 goes in the other three.
                val contentPadding = j0_2(16f, padding, padding, padding)
                val modifier = IconButtonFocusedModifier(composer)
                androidx.compose.material3.e_2.b(
                    androidx.compose.runtime.internal.b_2.c(1445495353, composer, OverflowItemLabelLambda(action, column)),
                    OverflowItemClickLambda(action, menuExpandedState),
                    modifier,
                    null,
                    androidx.compose.runtime.internal.b_2.c(-1761422411, composer, OverflowItemIconLambda(action, column)),
                    false,
                    null,
                    contentPadding,
                    null,
                    composer,
                    12607494,
                    360
                )
            }
        }
        return Unit
    }
}
