/*
 * Focus-change callback for the button. On gaining focus it passes a FabFocusScrollLambda over
 * mutex to kotlinx.coroutines.x.z with scope, then fills the size, offset and colour holders from
 * the captured sizes and container colour. On losing focus it writes -1 into xOffsetState and
 * transparent into colorState and leaves the other holders as they are. All the writes go to
 * MutableState holders, so composables that read them recompose.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.v2_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import kotlin.jvm.internal.Lambda

/**
 * Focus state lambda that updates the focus highlight of the button.
 */
internal class FabFocusLambda(
    val scope: kotlinx.coroutines.internal.e_2,
    val collapsedSize: Float,
    val expandedSize: Float,
    val baseOffsetX: Float,
    val baseOffsetY: Float,
    val containerColor: Long,
    val mutex: v2_2,
    val xOffsetState: MutableState<Any?>,
    val sizeState: MutableState<Any?>,
    val offsetXState: MutableState<Any?>,
    val offsetYState: MutableState<Any?>,
    val colorState: MutableState<Any?>,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Any argument that isn't a FocusStateImpl throws here.
        val focusState = p1 as FocusStateImpl
        val focused = focusState.b()
        val xOffsetState = this.xOffsetState
        val colorState = this.colorState
        if (focused) {
            val scrollLambda = FabFocusScrollLambda(mutex, null)
            kotlinx.coroutines.x.z(scope, null, null, scrollLambda, 3)
            FioriFloatActionButtonKt.DefaultElevation
            val base = collapsedSize
            xOffsetState.value = Dp(base)
            val sizeState = this.sizeState
            sizeState.value = Dp(expandedSize)
            val factor = 2f
            val doubleBase = base * factor
            val offsetX = baseOffsetX + doubleBase
            // sizeState was just given expandedSize, so each offset is its base plus twice
            // collapsedSize plus twice expandedSize; collapsedSize 4, expandedSize 10 and
            // baseOffsetX 2 give 2 + 8 + 20 = 30.
            val totalX = (sizeState.value as Dp).value * factor + offsetX
            // X goes through MetadataUtils.setFloatValue, while Y below is stored directly as a
            // Dp.
            MetadataUtils.setFloatValue(offsetXState, totalX)
            val offsetY = doubleBase + baseOffsetY
            val totalY = (sizeState.value as Dp).value * factor + offsetY
            offsetYState.value = Dp(totalY)
            // containerColor holds a Color's packed bits, so it is rebuilt through toULong rather
            // than read as a colour int.
            colorState.value = Color(containerColor.toULong())
        } else {
            FioriFloatActionButtonKt.DefaultElevation
            // Only xOffsetState and colorState change on focus loss; size and both offsets keep
            // their last focused values.
            MetadataUtils.setFloatValue(xOffsetState, -1f)
            MetadataUtils.setColorValue(Color.Transparent, colorState)
        }
        return Unit
    }
}
