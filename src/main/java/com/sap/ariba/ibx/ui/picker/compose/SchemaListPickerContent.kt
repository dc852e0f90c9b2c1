/*
 * Lays out the picker screen. After the skip check, it registers a dispose callback that calls
 * onDismiss and an items-keyed effect. It then calls r1_2.a with a title lambda that calls
 * topAppBar, a bottom bar lambda that calls schemaBottomBar, and a body lambda that calls content
 * with the padding it receives. The title and bottom bar lambdas repeat the skip check with mask
 * 0xb.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.r1_2
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.U
import androidx.compose.runtime.c_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.n_2
import androidx.compose.ui.Modifier
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.g_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2
import kotlinx.coroutines.w_2

internal class SchemaListPickerContent(
    private val onDismiss: () -> Unit,
    private val items: List<Any?>,
    private val emptyAction: U,
    private val state: h_2,
    private val metadata: FieldMetadata,
    private val enabled: Boolean,
    private val onSelect: (Any?) -> Unit,
) : ((Modifier, i, Int) -> Unit, i, Int) -> Unit {
    override fun invoke(content: (Modifier, i, Int) -> Unit, composer: i, changed: Int) {
        var dirty = changed
        // When the caller left content's bits unset (changed and 0xe is 0), composer.h(content)
        // sets them: 4 if it returns true, otherwise 2.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if ((composer as m_2).h(content)) 4 else 2)
        }
        // With changed 16 and h(content) false, dirty is 18, and 18 and 0x5b is 18, so a true
        // composer.B() leads to P() and an early return.
        if ((dirty and 0x5b) == 18 && (composer as m_2).B()) {
            composer.P()
            return
        }
        val composerImpl = composer as m_2
        // dispose effect that invokes onDismiss, remembered per onDismiss
        composerImpl.V(1790629070)
        val invalid = composerImpl.f(onDismiss)
        var effect: Any? = composerImpl.L()
        // A new lambda is built and stored only when f(onDismiss) is true or the slot holds
        // androidx.compose.runtime.h_2.a, so the stored callback keeps the onDismiss of the
        // instance that built it.
        if (invalid || effect === androidx.compose.runtime.h_2.a) {
            effect = { scope: DisposableEffectScope -> scope.onDispose { onDismiss() } }
            composerImpl.f0(effect)
        }
        composerImpl.p(false)
        c_2.d(Unit, effect as Function1<*, *>, composerImpl)
        // keyed on items: runs the current empty action when there are no items
        val emptyCheck: suspend (w_2) -> Unit = {
            if (items.isEmpty()) {
                (emptyAction.value as Function0<*>).invoke()
            }
        }
        // emptyAction.value is read when the block runs, not when it is built.
        c_2.f(composerImpl, items, emptyCheck)
        val title = androidx.compose.runtime.internal.b_2.c(-1171851844, composerImpl) { titleComposer: i, titleChanged: Int ->
            if ((titleChanged and 0xb) == 2 && (titleComposer as m_2).B()) {
                titleComposer.P()
            } else {
                SchemaListPickerKt.topAppBar(state, metadata, titleComposer, 8)
            }
        }
        r1_2.a(
            null,
            title,
            androidx.compose.runtime.internal.b_2.c(-687215013, composerImpl) { barComposer: i, barChanged: Int ->
                if ((barChanged and 0xb) == 2 && (barComposer as m_2).B()) {
                    barComposer.P()
                } else {
                    SchemaListPickerKt.schemaBottomBar(state, enabled, {
                        // onSelect gets state.e().value before g_2.P(state) is called.
                        val value = state.e().value
                        onSelect(value)
                        g_2.P(state)
                    }, barComposer, 8)
                }
            },
            null,
            null,
            0,
            0L,
            0L,
            null,
            androidx.compose.runtime.internal.b_2.c(-1260578863, composerImpl) { padding: h0_2, bodyComposer: i, bodyChanged: Int ->
                var bodyDirty = bodyChanged
                if ((bodyChanged and 0xe) == 0) {
                    bodyDirty = bodyChanged or (if ((bodyComposer as m_2).f(padding)) 4 else 2)
                }
                if ((bodyDirty and 0x5b) == 18 && (bodyComposer as m_2).B()) {
                    bodyComposer.P()
                } else {
                    // content receives n_2.a padded by b_2.F with the given padding, then passed
                    // through v0_2.e with 1.0f, and flags 0.
                    content(v0_2.e(androidx.compose.foundation.layout.b_2.F(n_2.a, padding), 1.0f), bodyComposer, 0)
                }
            },
            composerImpl,
            805306800,
            505,
        )
    }
}
