/*
 * Takes the padding value from its caller, sets up a node whose modifier uses innerPadding.d(),
 * and hands a RequisitionDetailsScreenData to fragment.RequisitionDetailsScreen. On each pass that
 * is not skipped, the current UiState is read from uiState. The two ActionListener parameters are
 * wrapped into ActionCallback values through deleteRequisitionCallback and
 * withdrawRequisitionCallback, which are cached with the same L()/f0 check used in
 * RequisitionDetailsContent. Node setup keeps a fixed order: Z(), then l or i0, then the property
 * updates, and finally p(true).
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.foundation.layout.h0_2
import androidx.compose.runtime.U
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.L_2

import callbacks.ActionCallback
import callbacks.ActionListener
import callbacks.PairCallback
import callbacks.TripleCallback
import screen.UiState
import app.player.base.StringFormatter

import kotlin.jvm.internal.Lambda

// Scaffold content: lays out the requisition details screen below the top padding.
internal class ScreenContent(private val listState: androidx.compose.foundation.lazy.m_2, private val isLineItemDetailsButtonVisible: Boolean, private val onDeleteRequisitionClicked: ActionListener, private val onWithdrawRequisitionClicked: ActionListener, private val fragment: RequisitionDetailsFragment, private val uiState: U) :
    Lambda<Any>(3), TripleCallback {
    override fun invoke(
        paddingArg: Any,
        composerArg: Any,
        changedArg: Any,
    ): Any {
        val innerPadding = paddingArg as h0_2
        val composer = composerArg as androidx.compose.runtime.i
        val changedFlags = (changedArg as Number).toInt()
        // The padding bits are filled in only when changedFlags and 14 is 0. For example, 16 with
        // f(innerPadding) false becomes 18, and 18 and 91 = 18, so the skip check below can apply.
        // 0 becomes 2 or 4, which never equals 18 after masking.
        val changed: Int = if ((changedFlags and 14) == 0) {
            changedFlags or (if ((composer as androidx.compose.runtime.m_2).f(innerPadding)) 4 else 2)
        } else changedFlags
        // The pass is skipped and P() runs only when the masked flags are exactly 18 and B()
        // returns true.
        if ((changed and 91) != 18 || !(composer as androidx.compose.runtime.m_2).B()) {
            // Only the second float slot receives innerPadding.d(); the other three are 0, and 13
            // is passed as the final argument.
            val contentModifier: Modifier = androidx.compose.foundation.layout.b_2.K(
                androidx.compose.ui.n_2.a,
                0.0f,
                innerPadding.d(),
                0.0f,
                0.0f,
                13,
            )
            val momoizedModifier: L_2 = androidx.compose.foundation.layout.q_2.e(
                Alignment.TopStart,
                false,
            )
            val composerImpl = composer as androidx.compose.runtime.m_2
            // The hash is captured before Z(), so the comparison below checks the stored value
            // against the hash read at this point.
            val currentCompositeKeyHash = composerImpl.P
            val currentComposer = composerImpl.m()
            val contentWrappingCompositionLocal = androidx.compose.ui.a_2.c(composer, contentModifier)
            val nodeInstance: ActionCallback = androidx.compose.ui.node.f_2.b
            composerImpl.Z()
            // When O is true, l is called with f_2.b; otherwise i0 is called. Either way the Z()
            // group is then filled with the same three property updates.
            if (composerImpl.O) {
                composerImpl.l(nodeInstance)
            } else {
                composerImpl.i0()
            }
            androidx.compose.runtime.c_2.Z(composer, momoizedModifier, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.c_2.Z(composer, currentComposer, androidx.compose.ui.node.f_2.e)
            val setCompositeKeyHash: PairCallback = androidx.compose.ui.node.f_2.g
            // The key hash is written through StringFormatter.updateKeyHash only when O is true or
            // L() differs from the captured hash; the hash is passed both as the first and as the
            // third argument.
            if (composerImpl.O || !(composerImpl.L() == currentCompositeKeyHash)) {
                StringFormatter.updateKeyHash(
                    currentCompositeKeyHash,
                    composerImpl,
                    currentCompositeKeyHash,
                    setCompositeKeyHash,
                )
            }
            androidx.compose.runtime.c_2.Z(composer, contentWrappingCompositionLocal, androidx.compose.ui.node.f_2.d)
            // uiState is read after the modifier and hash updates, on every pass that is not
            // skipped.
            val screenState = uiState.getValue() as UiState
            composerImpl.V(-1751416693)
            val deleteChanged = composerImpl.f(onDeleteRequisitionClicked)
            var deleteCallback = composerImpl.L()
            // The delete wrapper is recreated only when f reports true for the listener or L()
            // yields the h_2.a marker; otherwise the stored wrapper is reused.
            if (deleteChanged || deleteCallback == androidx.compose.runtime.h_2.a) {
                deleteCallback = deleteRequisitionCallback(onDeleteRequisitionClicked)
                composerImpl.f0(deleteCallback)
            }
            val value = deleteCallback as ActionCallback
            composerImpl.p(false)
            composerImpl.V(-1751414195)
            val withdrawChanged = composerImpl.f(onWithdrawRequisitionClicked)
            var withdrawCallback = composerImpl.L()
            // The withdraw wrapper follows the same rule, keyed on its own listener.
            if (withdrawChanged || withdrawCallback == androidx.compose.runtime.h_2.a) {
                withdrawCallback = withdrawRequisitionCallback(onWithdrawRequisitionClicked)
                composerImpl.f0(withdrawCallback)
            }
            val onWithdrawRequisitionClicked1 = withdrawCallback as ActionCallback
            composerImpl.p(false)
            val requisitionDetailsScreen: RequisitionDetailsFragment = fragment
            // The screen receives the ActionCallback wrappers, not the ActionListener parameters,
            // together with the list state and the line item button flag given at construction.
            val data = RequisitionDetailsScreenData(
                screenState,
                listState,
                isLineItemDetailsButtonVisible,
                value,
                onWithdrawRequisitionClicked1,
            )
            requisitionDetailsScreen.RequisitionDetailsScreen(
                data,
                composer,
                64,
            )
            // This is the counterpart of the Z() call above and is reached only on the path that
            // is not skipped.
            composerImpl.p(true)
        } else {
            (composer as androidx.compose.runtime.m_2).P()
        }
        return Unit
    }
}
