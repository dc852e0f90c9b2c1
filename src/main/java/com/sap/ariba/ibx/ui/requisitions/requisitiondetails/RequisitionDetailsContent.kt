/*
 * Builds the details content on each pass that is not skipped. Two Boolean flags, created through
 * DeleteDialogVisibleState and WithdrawDialogVisibleState, decide whether each confirmation dialog
 * is emitted. Every callback built here holds the same flag instances, so the screen's
 * SetXDialogVisible listeners, the confirm clicks and the dismiss actions all write to the flag
 * that this function reads. A list state and a T1_2 instance are passed both to the event queue
 * effect and to fragment.Screen. Each V(...) call is matched by a p(false) before the next group
 * begins.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.material3.T1_2
import androidx.compose.runtime.O_2
import androidx.compose.runtime.U

import callbacks.ActionCallback
import callbacks.ActionListener
import callbacks.PairCallback
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.compose.DeleteRequisitionDialog
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.compose.WithdrawRequisitionDialog

import kotlin.jvm.internal.Lambda

// Composable content of the requisition details view: confirmation dialogs, event queue observer and screen.
internal class RequisitionDetailsContent(private val fragment: RequisitionDetailsFragment) : Lambda<Any>(2), PairCallback {
    /**
     * changedArg is masked with 11, and work is skipped only when the result is exactly 2 and B()
     * returns true, in which case P() runs instead. For example, 3 gives 3 and always rebuilds,
     * while 2 or 6 (6 and 11 = 2) leave the choice to B().
     */
    override fun invoke(composerArg: Any, changedArg: Any): Any {
        val composer: androidx.compose.runtime.i = composerArg as androidx.compose.runtime.i
        val changed = (changedArg as Number).toInt() and 11

        if (changed != 2 || !(composer as androidx.compose.runtime.m_2).B()) {
            // The empty key array and the factory object are passed to a_2.d, and the factory
            // yields a state that starts at false. The result is cast to U and read and written
            // through getValue and setValue below.
            val isDeleteDialogShown = androidx.compose.runtime.saveable.a_2.d(arrayOf<Any>(), null, DeleteDialogVisibleState, composer, 3080, 6) as U
            val isWithdrawDialogShown = androidx.compose.runtime.saveable.a_2.d(arrayOf<Any>(), null, WithdrawDialogVisibleState, composer, 3080, 6) as U
            val composerImpl = composer as androidx.compose.runtime.m_2
            composerImpl.V(-530392161)
            var rememberedSnackbar = composerImpl.L()
            val emptyValue: O_2 = androidx.compose.runtime.h_2.a

            // A T1_2 is created and stored with f0 only when L() yields the h_2.a marker;
            // otherwise the instance that L() returned is used.
            if (rememberedSnackbar == emptyValue) {
                rememberedSnackbar = T1_2()
                composerImpl.f0(rememberedSnackbar)
            }

            val snackbarCoordinates = rememberedSnackbar as T1_2
            composerImpl.p(false)
            // The list state is created after the T1_2 group closes and is shared by the effect
            // and by the screen.
            val listState = androidx.compose.foundation.lazy.o_2.a(0, 0, composerImpl, 3)
            composerImpl.V(-530388529)

            // The delete dialog is emitted only while this flag reads true; both the confirm and
            // the dismiss callback write false to it.
            if (isDeleteDialogShown.getValue() as Boolean) {
                // The confirm callback is built anew on every pass that shows the dialog, whereas
                // the dismiss callback below is rebuilt only when f reports true for the flag or
                // L() yields the marker.
                val onConfirmDelete = DeleteRequisitionClick(fragment, isDeleteDialogShown)
                composerImpl.V(-530377556)
                val dismissChanged = composerImpl.f(isDeleteDialogShown)
                var dismissCallback = composerImpl.L()
                if (dismissChanged || dismissCallback == emptyValue) {
                    dismissCallback = DismissDeleteDialog(isDeleteDialogShown)
                    composerImpl.f0(dismissCallback)
                }
                val onDismissDelete = dismissCallback as ActionCallback
                composerImpl.p(false)
                DeleteRequisitionDialog(
                    onConfirmDelete,
                    onDismissDelete,
                    composerImpl,
                    0,
                )
            }

            composerImpl.p(false)
            composerImpl.V(-530373219)

            // The withdraw dialog follows the same rules as the delete branch, but uses its own
            // flag and its own groups.
            if (isWithdrawDialogShown.getValue() as Boolean) {
                val onConfirmWithdraw = WithdrawRequisitionClick(fragment, isWithdrawDialogShown)
                composerImpl.V(-530361874)
                val dismissChanged = composerImpl.f(isWithdrawDialogShown)
                var dismissCallback = composerImpl.L()
                if (dismissChanged || dismissCallback == emptyValue) {
                    dismissCallback = DismissWithdrawDialog(isWithdrawDialogShown)
                    composerImpl.f0(dismissCallback)
                }
                val onDismissWithdraw = dismissCallback as ActionCallback
                composerImpl.p(false)
                WithdrawRequisitionDialog(
                    onConfirmWithdraw,
                    onDismissWithdraw,
                    composerImpl,
                    0,
                )
            }

            composerImpl.p(false)
            // Unit is passed as the key, together with a block that runs observeEventQueueEffect
            // for this fragment, list state and T1_2.
            androidx.compose.runtime.c_2.f(composerImpl, Unit) {
                observeEventQueueEffect(fragment, listState, snackbarCoordinates)
            }
            composerImpl.V(-530352961)
            // The listener that the screen uses to set the withdraw flag. It is cached like the
            // dismiss callbacks, so SetWithdrawDialogVisible is recreated only when f reports true
            // or nothing is stored.
            val withdrawChanged = composerImpl.f(isWithdrawDialogShown)
            var withdrawVisibility = composerImpl.L()

            if (withdrawChanged || withdrawVisibility == emptyValue) {
                withdrawVisibility = SetWithdrawDialogVisible(isWithdrawDialogShown)
                composerImpl.f0(withdrawVisibility)
            }

            val onWithdrawDialogVisible = withdrawVisibility as ActionListener
            composerImpl.p(false)
            composerImpl.V(-530351875)
            // The delete listener is cached by the same rule, keyed on the delete flag.
            val deleteChanged = composerImpl.f(isDeleteDialogShown)
            var deleteVisibility = composerImpl.L()

            if (deleteChanged || deleteVisibility == emptyValue) {
                deleteVisibility = SetDeleteDialogVisible(isDeleteDialogShown)
                composerImpl.f0(deleteVisibility)
            }

            val onDeleteDialogVisible = deleteVisibility as ActionListener
            composerImpl.p(false)
            // The withdraw listener is passed before the delete listener; the list state and T1_2
            // are the same instances given to the effect above.
            fragment.Screen(
                listState,
                snackbarCoordinates,
                onWithdrawDialogVisible,
                onDeleteDialogVisible,
                composerImpl,
                32816,
            )
        } else {
            composer.P()
        }

        return Unit
    }
}
