/*
 * Loads the AR model for a scanned file and the product's model URL, then sets the AR state to
 * ScanReady on success or back to ArIdle with an error on failure.
 */
package com.sap.ariba.ibx.ui.ar

import app.action.ArModelLoadedFailed
import app.action.ArModelLoadedSuccess
import com.sap.ariba.ibx.data.dto.products.ARModel
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.domain.usecase.ARModelParams
import java.io.File

internal suspend fun ArViewModel.loadArModel(product: ProductItem, scannedCode: File) {
    showLoading()
    val result = cartUseCase.execute(
        ARModelParams(scannedCode, product.arModelUrl), false
    )
    if (result.isSuccess) {
        logger.logEvent(ArModelLoadedSuccess)
        arStateFlow.value = ScanReady(result.getOrThrow() as ARModel)
    }
    result.exceptionOrNull()?.let {
        logger.logEvent(ArModelLoadedFailed(it))
        arStateFlow.value = ArIdle
        setError(it)
    }
    // This runs after both branches, so the loading indicator is hidden whether the load succeeded
    // or failed.
    hideLoading()
}
