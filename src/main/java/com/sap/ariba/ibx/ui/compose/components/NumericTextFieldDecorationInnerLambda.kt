/*
 * Builds the container of a numeric text field and passes it to c1_2.a.b. It picks an indicator
 * color and an indicator thickness from whether textState says the field is being edited. It also
 * builds a color set in which only three slots are set. These go to c1_2.a.b together with
 * isError, a remembered interaction source and a rounded shape. textState.value is read on each
 * call, so a change to editing gives a different color and thickness the next time the body runs.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.camera.camera2.internal.V_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.C_2
import androidx.compose.material3.D_2
import androidx.compose.material3.c1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.h_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.Color
import com.google.android.gms.internal.mlkit_vision_document_scanner.Q6_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.S6_2
import com.sap.ariba.ibx.ui.compose.theme.Dimensions
import com.sap.cloud.mobile.fiori.compose.theme.j
import kotlin.jvm.internal.Lambda
import vc.p_2

internal class NumericTextFieldDecorationInnerLambda(
    private val isError: Boolean,
    private val textState: MutableState<NumericTextFieldState>,
) : Lambda(2), p_2 {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as i
        // Skip the container when nothing changed and the composer allows skipping
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as m_2).B()) {
            (composer as m_2).P()
        } else {
            val textFieldDefaults = c1_2.a
            val composerImpl = composer as m_2
            // Each V(key) in this body is matched by a later p(false); the pairs nest, so adding
            // or removing one side of a pair leaves them unbalanced.
            composerImpl.V(-319997723)
            // L() returns the stored slot value; only when it is the sentinel h_2.a is a new
            // source taken from V_2.f, otherwise the stored one is reused across calls.
            val remembered = composerImpl.L()
            val interactionSource = (if (remembered === h_2.a) V_2.f(composerImpl) else remembered) as MutableInteractionSource
            composerImpl.p(false)
            val editing = textState.value.editing
            composerImpl.V(88821301)
            val indicatorColor: Long
            // Both branches call Q6_2.a with different arguments, each inside its own V/p(false)
            // pair with its own key, so switching editing swaps the branch rather than reusing it.
            if (editing) {
                composerImpl.V(-186538355)
                indicatorColor = Q6_2.a(composerImpl, 2131099856)
                composerImpl.p(false)
            } else {
                composerImpl.V(-186469845)
                indicatorColor = Q6_2.a(composerImpl, 2131099857)
                composerImpl.p(false)
            }
            composerImpl.p(false)
            // Container and accent colors are fields f and b of the theme object from j.c; they do
            // not depend on editing.
            val containerColor = j.c(composerImpl).f
            val accentColor = j.c(composerImpl).b
            val unspecified = Color.Unspecified
            // Only three slots carry real colors: containerColor, indicatorColor and accentColor.
            // Every other slot is Color.Unspecified, except for one null.
            val colors = c1_2.d(composerImpl.k(D_2.a) as C_2, composerImpl)
                .a(
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, containerColor,
                    unspecified, unspecified, unspecified, null, unspecified, indicatorColor, accentColor,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                )
            // Corners come from Dimensions.cornerRadius through R.h_2.b.
            val shape = R.h_2.b(Dimensions.cornerRadius)
            // Reads the same editing flag again, so color and thickness always follow one value
            // within a call.
            val focused = textState.value.editing
            composerImpl.V(-1739459267)
            val indicatorThickness: Float
            // Focused and unfocused read S6_2.a with two different arguments, each in its own
            // keyed V/p(false) pair.
            if (focused) {
                composerImpl.V(-1722366548)
                indicatorThickness = S6_2.a(composerImpl, 2131166672)
                composerImpl.p(false)
            } else {
                composerImpl.V(-1722282166)
                indicatorThickness = S6_2.a(composerImpl, 2131166674)
                composerImpl.p(false)
            }
            composerImpl.p(false)
            // isError is only used here; the fifth argument is fixed at 0.0f and the last one is
            // the constant 12583344.
            textFieldDefaults.b(isError, interactionSource, colors, shape, 0.0f, indicatorThickness, composerImpl, 12583344)
        }
    }
}
