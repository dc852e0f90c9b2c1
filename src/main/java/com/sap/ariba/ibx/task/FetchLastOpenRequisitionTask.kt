/*
 * Loads the last open requisition in the background and puts its cart state into the local cart
 * manager. If loading fails, the cart is reset to the demo state instead. The error is then logged
 * and WorkManager is told the work failed.
 */
package com.sap.ariba.ibx.task

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.action.FetchActiveRequisitionFailed
import app.action.FetchActiveRequisitionSuccess
import app.action.Logger2
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.domain.usecase.GetLastOpenRequisitionUseCase
import cartstate.CartState
import cartstate.DemoCartState

class FetchLastOpenRequisitionTask(
    context: Context,
    params: WorkerParameters,
    private val getLastOpenRequisitionUseCase: GetLastOpenRequisitionUseCase,
    private val localCartManager: LocalCartManager,
    private val logger: Logger2
) : CoroutineWorker(context, params) {

    /**
     * The successful value is cast to CartState before it is stored, and only the failure branch
     * returns Result.failure().
     */
    override suspend fun doWork(): Result = getLastOpenRequisitionUseCase.invoke(false).fold(
        onSuccess = { reqCartState ->
            localCartManager.setState(reqCartState as CartState)

            logger.log(FetchActiveRequisitionSuccess)
            Result.success()
        },
        onFailure = { e ->
            localCartManager.setState(DemoCartState)
            logger.log(FetchActiveRequisitionFailed(e))
            Result.failure()
        }
    )
}
