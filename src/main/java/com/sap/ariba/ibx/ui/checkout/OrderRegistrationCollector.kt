/*
 * Routes values from several flows of the order registration view model to the screen, and the
 * constructor's kind picks the one branch used for every value this instance receives. Kinds 0 to
 * 3 expect an OrderRegistrationFragment as target and ignore null values. Any other kind expects
 * another FlowCollector as target and relays the cart's product items to it: a cart of three items
 * gives a list of three, and a null cart or null item list gives an empty list. Screen state
 * drives loading and results, dialog state shows an error dialog, a sent requisition opens its
 * details, and item updates consume a queued event.
 */
package com.sap.ariba.ibx.ui.checkout

import app.checkout.state.Cart
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import screen.UiState
import com.google.android.gms.internal.mlkit_vision_common.ScreenMessages
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.ui.base.dialog.createOrderRegistrationDialog
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.LineItemDetailsArguments
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.RequisitionDetailsArguments
import com.sap.ariba.ibx.ui.widget.AribaAlertDialogType
import com.sap.ariba.ibx.utils.Empty
import com.sap.ariba.ibx.utils.ItemBase
import com.sap.ariba.ibx.utils.ItemId
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the events from the various state flows
 * in [OrderRegistrationViewModel]; [kind] selects which flow is handled.
 */
class OrderRegistrationCollector(
    val kind: Int,
    val target: Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                if (value != null) {
                    val state = value as UiState
                    val fragment = target as OrderRegistrationFragment
                    when {
                        // An idle screen starts the cart and cart-state observations. Error states
                        // are left with no action, and any other UiState type matches no branch.
                        state == IdleState -> {
                            with(fragment.viewModel) {
                                observeCart()
                                observeCartState()
                            }
                        }
                        state is ErrorContentState -> {
                            /* no-op */
                        }
                        state is LoadingContentState -> {
                            fragment.showLoading(state) }
                        state is ResultContentState -> {
                            // The result data is cast to OrderRegistrationUiData, so any other
                            // ResultData type throws.
                            val uiData = (state.data as OrderRegistrationUiData)
                            fragment.showResult(uiData)
                        }
                    }
                }
            }
            1 -> {
                if (value != null) {
                    val dialogState = value as RequisitionDialogState
                    val fragment = target as OrderRegistrationFragment
                    val context = fragment.requireContext()
                    // The dialog is built from the received dialog state with the fragment's
                    // context and shown as a requisition error dialog.
                    ScreenMessages.showDialog(fragment, createOrderRegistrationDialog(context, dialogState), AribaAlertDialogType.REQUISITION_ERROR)
                }
            }
            2 -> {
                if (value != null) {
                    val event = value as RequisitionSentSuccess
                    val navigator = (target as OrderRegistrationFragment).navigator
                    // The submitted requisition is always opened as the buyer type, and the
                    // event's cart items type is passed along with it.
                    val arguments = RequisitionDetailsArguments(event.requisitionId, RequisitionType.BUYER)
                    navigator.safeNavigator.navigate(
                        RequisitionSubmittedNavAction(arguments, event.cartItemsType)
                    )
                }
            }
            3 -> {
                if (value != null) {
                    val item = value as ItemBase
                    if (item is ItemId) {
                        val fragment = target as OrderRegistrationFragment
                        // Each ItemId emission removes one event from stateSaver. An
                        // UpdateFinishedSuccess opens line item details for its product and
                        // metadata, and a ShowSnackbarEvent shows a snackbar of its type. Anything
                        // else that is polled is dropped, as are Empty and other item kinds.
                        val event = fragment.viewModel.stateSaver.poll()
                        if (event is UpdateFinishedSuccess) {
                            fragment.navigator.safeNavigator.navigate(
                                LineItemDetailsNavAction(
                                    LineItemDetailsArguments(
                                        event.productId,
                                        event.metadata
                                    )
                                )
                            )
                        } else if (event is ShowSnackbarEvent) {
                            ScreenMessages.showSnackbar(fragment, event.type)
                        }
                    } else if (item == Empty) {
                        /* no-op */
                    }
                }
            }
            else -> {
                // Maps the cart to its product items for the downstream collector
                val cart = value as Cart?
                val productItems = cart?.items?.map { it.productItem } ?: emptyList()
                (target as FlowCollector<Any?>).emit(productItems)
            }
        }
    }
}
