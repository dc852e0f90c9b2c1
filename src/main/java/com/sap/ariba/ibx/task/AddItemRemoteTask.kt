package com.sap.ariba.ibx.task

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.s_2

import app.action.AddLineItemFailed
import analytics.EventLogger

import com.sap.ariba.ibx.cart.ErrorFromRemoteAction
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.cart.MergeFromRemoteAction
import com.sap.ariba.ibx.domain.usecase.cart.AddItemToCartUseCase
import com.sap.ariba.ibx.domain.usecase.cart.LineItemQuantityParams

import logging.AppLog

class AddItemRemoteTask(
    context: Context,
    params: WorkerParameters,
    private val localCartManager: LocalCartManager,
    private val addItemToCartUseCase: AddItemToCartUseCase,
    val logger: EventLogger
) : CoroutineWorker(context, params) {
    /**
     * doWork returns the same value whether the add succeeds or fails. The outcome reaches the
     * cart only through the action dispatched under transactionId.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        // Missing input ids become empty strings and a missing quantity becomes 1, so the use case
        // still runs.
        val requisitionId = inputData.getString("requisitionId") ?: ""
        val productUnid = inputData.getString("productId") ?: ""
        val quantity = inputData.getInt("quantity", 1)
        val transactionId = inputData.getString("transactionId") ?: ""
        val addLineItemParams = LineItemQuantityParams(requisitionId, productUnid, quantity)
        val result = addItemToCartUseCase(addLineItemParams, false)
        result.onSuccess {
            localCartManager.dispatch(MergeFromRemoteAction(transactionId, it))
        }
        result.onFailure {
            AppLog.logger.error(it, "Error during adding item:")
            logger.log(AddLineItemFailed(it))
            localCartManager.dispatch(ErrorFromRemoteAction(transactionId))
        }
        return s_2.a()
    }
}
