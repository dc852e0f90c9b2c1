/*
 * Background worker that adds a product to a requisition on the server and reports the outcome to
 * the local cart. It reads the requisition id, product id, quantity and transaction id from the
 * work input and calls the add-item use case. It then dispatches either a merge with the returned
 * item or an error, both tagged with the transaction id, so the cart can match the reply to its
 * pending change.
 */
package com.sap.ariba.ibx.task

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import app.action.AddLineItemFailed
import app.action.Logger2

import com.sap.ariba.ibx.cart.ErrorFromRemote
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.cart.MergeFromRemote
import com.sap.ariba.ibx.domain.usecase.cart.AddItemToCartUseCase
import com.sap.ariba.ibx.domain.usecase.cart.LineItemQuantityParams
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem

import logging.Logger3

class AddItemRemoteTask(
    context: Context,
    params: WorkerParameters,
    private val localCartManager: LocalCartManager,
    private val addItemToCartUseCase: AddItemToCartUseCase,
    val logger: Logger2
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): ListenableWorker.Result {
        val requisitionId = inputData.getString("requisitionId") ?: ""
        val productUnid = inputData.getString("productId") ?: ""
        // Quantity defaults to 1 when absent, and missing string keys become empty strings that
        // are passed on unchecked.
        val quantity = inputData.getInt("quantity", 1)
        val transactionId = inputData.getString("transactionId") ?: ""
        val addLineItemParams = LineItemQuantityParams(requisitionId, productUnid, quantity)
        val result = addItemToCartUseCase(addLineItemParams, false)
        result.onSuccess {
            // The cast assumes the success value is a RequisitionItem; any other type throws
            // ClassCastException here.
            localCartManager.dispatch(MergeFromRemote(transactionId, it as RequisitionItem))
        }
        result.onFailure {
            Logger3.logger.error(it, "Error during adding item:")
            logger.log(AddLineItemFailed(it))
            localCartManager.dispatch(ErrorFromRemote(transactionId))
        }
        // Success is returned even after a failure, so WorkManager does not retry, and the cart
        // learns of the failure only through ErrorFromRemote.
        return ListenableWorker.Result.success()
    }
}
