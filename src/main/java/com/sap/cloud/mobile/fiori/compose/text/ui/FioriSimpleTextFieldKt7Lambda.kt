/*
 * Composes the outer layer of the simple text field. It builds a content description, chooses the
 * input controller that the inner content is handed, and passes the other captured values on to
 * FioriSimpleTextFieldKt7Lambda1. A read-only field without select-all disabled gets a new
 * ViewInputController around the current View. Any other field gets back the value already read
 * from the same h0_2.o local. The description and the controller are the only values this layer
 * produces; every other field passes straight through.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import android.view.View
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.T0_2
import androidx.compose.ui.platform.h0_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.J_2
import com.sap.cloud.mobile.fiori.compose.text.util.TrailingIconState
import com.sap.cloud.mobile.fiori.compose.text.util.buildContentDescription
import kotlin.jvm.internal.Ref
import model.FioriSimpleTextFieldIcon
import model.FioriSimpleTextFieldTextInfo
import java.util.ArrayList

/**
 * Captures the field's arguments for one composition. textInfo, readOnly, dimensions and
 * selectAllDisabled are read here; the others are only forwarded.
 */
internal class FioriSimpleTextFieldKt7Lambda(
    private val textInfo: FioriSimpleTextFieldTextInfo,
    private val readOnly: Boolean,
    private val dimensions: FioriTextFieldDimensions,
    private val selectAllDisabled: Boolean,
    private val textFieldValue: TextFieldValue,
    private val leadingIcon: FioriSimpleTextFieldIcon?,
    private val colors: FioriTextFieldColors,
    private val enabled: Boolean,
    private val isError: Boolean,
    private val focused: Boolean,
    private val textStyles: FioriTextFieldTypography,
    private val maxLines: Int,
    private val trailingIconRef: Ref.ObjectRef<FioriSimpleTextFieldIcon?>,
    private val trailingIconStates: ArrayList<TrailingIconState>,
    private val visualTransformation: J_2,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val interactionSource: MutableInteractionSource,
    private val inputState: MutableState<Boolean>,
    private val onValueChange: (TextFieldValue) -> Unit
) : (androidx.compose.runtime.i, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.i,
        changed: Int,
    ) {
        // The mask keeps bits 0, 1 and 3 of changed. For changed = 6 it gives 2, so B() is
        // consulted. For changed = 3 it gives 3, so the content is always built.
        if ((changed and 0xb) == 2 && (composer as androidx.compose.runtime.m_2).B()) {
            (composer as androidx.compose.runtime.m_2).P()
        } else {
            val info = textInfo
            val dims = dimensions
            val isReadOnly = readOnly
            // Computed once per run and passed on as contentDescription, where it feeds the
            // semantics block of the inner field.
            val description = buildContentDescription(info, isReadOnly, dims, composer)
            val inputControllerLocal = h0_2.o
            val composerImpl: androidx.compose.runtime.m_2
            // Each branch calls V with its own key before assigning inputController. The single
            // p(false) after the if is paired with whichever V ran.
            val inputController: T0_2
            // A read-only field gets its own controller bound to the current view.
            if (isReadOnly && !selectAllDisabled) {
                composerImpl = composer as androidx.compose.runtime.m_2
                composerImpl.V(-288196168)
                // This condition matches the one that selects all of the text in the inner
                // content. Both depend on readOnly and selectAllDisabled together.
                val view = composerImpl.k(AndroidCompositionLocals_androidKt.f) as View
                inputController = ViewInputController(view)
            } else {
                composerImpl = composer as androidx.compose.runtime.m_2
                composerImpl.V(-288196094)
                // Here the controller is read from inputControllerLocal itself, so the value
                // passed to a(...) below is the one that local already held.
                inputController = composerImpl.k(inputControllerLocal) as T0_2
            }
            composerImpl.p(false)
            // The controller is wrapped by the same local it was read from. The result goes to
            // c_2.a together with the inner content, so only the read-only, select-all case
            // substitutes a different controller.
            val providedController = inputControllerLocal.a(inputController)
            // readOnly and selectAllDisabled are passed again because the inner select-all branch
            // must use the same condition as the controller choice above. The arguments are
            // positional and five of them are Boolean, so a swapped pair would still compile.
            androidx.compose.runtime.c_2.a(
                providedController,
                androidx.compose.runtime.internal.b_2.c(
                    636519043,
                    composer,
                    FioriSimpleTextFieldKt7Lambda1(
                        readOnly,
                        textFieldValue,
                        info,
                        leadingIcon,
                        colors,
                        enabled,
                        isError,
                        focused,
                        dims,
                        description,
                        selectAllDisabled,
                        textStyles,
                        maxLines,
                        trailingIconRef,
                        trailingIconStates,
                        visualTransformation,
                        keyboardOptions,
                        keyboardActions,
                        interactionSource,
                        inputState,
                        onValueChange
                    )
                ),
                composer,
                56
            )
        }
    }
}
