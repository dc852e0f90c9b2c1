/*
 * Composable body of the floating action button: it builds the button's modifier, shape, colours
 * and elevation, draws the button through A0_2.a, then places FabMenu with a horizontal offset. A
 * remembered size holder, handed to the callback attached through
 * androidx.compose.ui.layout.q_2.m, is read afterwards to compute that offset. isExpanded picks
 * the colours, elevation and click handler, while the menu opens only when controlHeightState
 * equals CategoryOptions.Expanded.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.camera.camera2.internal.V_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.A0_2
import androidx.compose.material3.w0_2
import androidx.compose.material3.y0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.h0_2
import androidx.compose.ui.unit.Dp
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.E2_2
import kotlin.jvm.internal.Lambda

/**
 * Content of the floating action button: the button itself and the menu of its items.
 */
internal class FioriFabContent(
    val modifier: Modifier,
    val dragModifier: Modifier,
    val extraModifier: androidx.compose.ui.n_2,
    val sizeState: FabDimensions,
    val isExpanded: Boolean,
    val colors: FabColors,
    val containerColor: Long,
    val contentColor: Long,
    val isCompactSize: Boolean,
    val interactionSource: MutableInteractionSource,
    val iconSizeState: FabDimensions,
    val isRtl: Boolean,
    val controlHeightState: MutableState<*>,
    val onClick: Function0<*>,
    val items: List<*>,
    val label: androidx.compose.runtime.internal.a_2,
    val alignment: FabDimensions,
    val shapeState: FabMenuItemStyle,
    val menuContent: Function2<*, *, *>,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Skip when the parameters have not changed since the last composition.
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as m_2).B()) {
            (composer as m_2).P()
        } else {
            val impl = composer as m_2
            impl.V(-1247256954)
            var rememberedSize = impl.L()
            val empty: O_2 = androidx.compose.runtime.h_2.a
            // When the slot equals the sentinel h_2.a, a new holder starting at d0.e_2(0L) is
            // created and stored with f0; otherwise the stored holder is reused, so its value
            // carries across compositions.
            if (rememberedSize === empty) {
                rememberedSize = mutableStateOf(d0.e_2(0L), structuralEqualityPolicy())
                impl.f0(rememberedSize)
            }
            val buttonSize = rememberedSize as MutableState<*>
            impl.p(false)
            val density = impl.k(h0_2.f) as v0.b_2
            val dragModifier = this.dragModifier
            // Modifier order matters: the outer modifier comes first, then the drag modifier, then
            // extraModifier.
            val combinedModifier = modifier.then(dragModifier).then(extraModifier)
            impl.V(-1247256632)
            var rememberedCallback = impl.L()
            if (rememberedCallback === empty) {
                // Built only while the slot is empty, so the callback stays bound to the same
                // buttonSize holder for the life of the slot.
                rememberedCallback = `FioriFloatActionButtonKt$FioriFAB$5$3$1$1`(buttonSize)
                impl.f0(rememberedCallback)
            }
            val positionedCallback = rememberedCallback as Function1<*, *>
            impl.p(false)
            val fabModifier = androidx.compose.ui.layout.q_2.m(combinedModifier, positionedCallback)
            // The corner radius comes from sizeState as a Dp and is passed to R.h_2.b as a plain
            // float.
            val shape = R.h_2.b((sizeState.cornerRadius(impl).value as Dp).value)
            impl.V(-1247256128)
            val colors = this.colors
            val isExpanded = this.isExpanded
            val fabContainerColor: Long
            // Expanded takes colors.containerColor through V_2.k; collapsed uses the captured
            // containerColor unchanged. The content colour below follows the same split.
            if (isExpanded) {
                impl.V(-1080050792)
                fabContainerColor = (V_2.k(Color(colors.containerColor.toULong()), impl, false) as Color).a
                impl.p(false)
            } else {
                fabContainerColor = containerColor
            }
            impl.p(false)
            impl.V(-1247256025)
            val fabContentColor =
                if (isExpanded) (colors.contentColor(impl).value as Color).a else contentColor
            impl.p(false)
            val elevation: y0_2
            // Expanded on a non-compact size gets all zeros with mask 15. Otherwise the first
            // value is DefaultElevation when expanded, so compact and expanded, and 0 when
            // collapsed.
            if (isExpanded && !isCompactSize) {
                impl.V(-1247255874)
                elevation = w0_2.a(0.0f, 0.0f, 0.0f, 0.0f, 15)
                impl.p(false)
            } else {
                impl.V(-1247255808)
                w0_2.a
                val defaultElevation = if (isExpanded) FioriFloatActionButtonKt.DefaultElevation else 0f
                val zero = 0f
                elevation = w0_2.a(defaultElevation, zero, zero, zero, 0)
                impl.p(false)
            }
            val onClick = this.onClick
            val items = this.items
            val menuState = controlHeightState
            // Rebuilt on every composition, so it always sees the current isExpanded, onClick,
            // items and menu state.
            val clickHandler = `FioriFloatActionButtonKt$FioriFAB$5$3$2`(isExpanded, onClick, items, menuState)
            val content = label
            // label becomes the button's inner content, wrapped under the fixed key 1882103627.
            val fabContent = androidx.compose.runtime.internal.b_2.c(
                1882103627, impl,
                `FioriFloatActionButtonKt$FioriFAB$5$3$3`(content)
            )
            A0_2.a(
                clickHandler, fabModifier, shape, fabContainerColor, fabContentColor, elevation,
                interactionSource, fabContent, impl, 12582912, 0
            )
            // Centers the menu horizontally over the button.
            var menuOffset = (density.Y(d0.e_2.d((buttonSize.value as d0.e_2).a)) -
                (iconSizeState.size(impl).value as Dp).value) / 2
            // If density.Y gives 56 for the stored size and the icon size is 24, menuOffset is (56
            // - 24) / 2 = 16; left-to-right flips it to -16, right-to-left keeps 16.
            if (!isRtl) {
                menuOffset = -menuOffset
            }
            val expanded = (menuState.value as FabMenuState) == CategoryOptions.Expanded
            impl.V(-1247255152)
            val stateChanged = impl.f(menuState)
            var rememberedDismiss = impl.L()
            // The dismiss callback is rebuilt when impl.f(menuState) reports a change or the slot
            // is empty, so it never keeps an older holder.
            if (stateChanged || rememberedDismiss === empty) {
                rememberedDismiss = `FioriFloatActionButtonKt$FioriFAB$5$3$4$1`(menuState)
                impl.f0(rememberedDismiss)
            }
            val onDismiss = rememberedDismiss as Function0<*>
            impl.p(false)
            // The menu is shifted only horizontally; its vertical offset is always 0.
            val offset = E2_2.a(menuOffset, 0f)
            val shapeState = this.shapeState
            val menuContent = this.menuContent
            val isRtl = this.isRtl
            val alignment = this.alignment
            // FabMenu gets null for three optional arguments; its content is keyed -907386082 and
            // captures the RTL flag, alignment, items, colours, item style and menuContent.
            FabMenuKt.FabMenu(
                expanded, onDismiss, null, offset, null, null, isRtl,
                androidx.compose.runtime.internal.b_2.c(
                    -907386082, impl,
                    `FioriFloatActionButtonKt$FioriFAB$5$3$5`(isRtl, alignment, items, colors, shapeState, menuContent)
                ),
                impl, 12582912
            )
        }
        return Unit
    }
}
