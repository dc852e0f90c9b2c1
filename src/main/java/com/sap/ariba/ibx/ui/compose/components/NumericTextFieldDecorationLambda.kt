/*
 * Builds the decoration around a numeric text field's inner text. g receives the inner text field,
 * the composer and change flags. It calls c1_2.a.c with an empty string, that inner field, a
 * remembered interaction source and equal padding on all four sides. The container is built by
 * NumericTextFieldDecorationInnerLambda, to which isError and textState are passed unchanged.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.camera.camera2.internal.V_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.j0_2
import androidx.compose.material3.c1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.h_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.text.input.I_2
import com.sap.ariba.ibx.ui.compose.theme.Dimensions
import kotlin.jvm.internal.Lambda
import vc.p_2
import vc.q_2

internal class NumericTextFieldDecorationLambda(
    private val isError: Boolean,
    private val textState: MutableState<NumericTextFieldState>,
) : Lambda(3), q_2 {
    override fun g(p1: Any?, p2: Any?, p3: Any?) {
        val innerTextField = p1 as p_2
        val composer = p2 as i
        var changed = (p3 as Number).toInt()
        // When the bits under 0xe are zero the flags are filled in from h: 4 if it reports the
        // inner field as changed, 2 if not; for example changed 0 with an unchanged field becomes
        // 2.
        if ((changed and 0xe) == 0) {
            changed = changed or (if ((composer as m_2).h(innerTextField)) 4 else 2)
        }
        // Skip the decoration when nothing changed and the composer allows skipping
        if ((changed and 0x5b) == 18 && (composer as m_2).B()) {
            (composer as m_2).P()
        } else {
            val textFieldDefaults = c1_2.a
            val visualTransformation = I_2.a
            val composerImpl = composer as m_2
            composerImpl.V(794641894)
            // Same remember pattern as the container: a new source only when the slot holds the
            // sentinel h_2.a.
            val remembered = composerImpl.L()
            val interactionSource = (if (remembered === h_2.a) V_2.f(composerImpl) else remembered) as MutableInteractionSource
            composerImpl.p(false)
            val padding = Dimensions.padding
            // Dimensions.padding is used for start, top, end and bottom alike.
            val contentPadding = j0_2(padding, padding, padding, padding)
            // The flags shift changed left by 3 and keep the bits under 0x70, so the inner field's
            // 4 or 2 become 32 or 16 before 0x36d86 is ORed in.
            textFieldDefaults.c(
                "", innerTextField, true, true, visualTransformation, interactionSource, false,
                null, null, null, null, null, null, null, null, contentPadding,
                androidx.compose.runtime.internal.b_2.c(
                    -541517979, composerImpl,
                    NumericTextFieldDecorationInnerLambda(isError, textState),
                ),
                composerImpl, ((changed shl 3) and 0x70) or 0x36d86,
                14352384, 32704,
            )
        }
    }
}
