package com.sap.ariba.ibx.ui.ar

import app.action.ArModelLoadedFailed
import app.action.ArModelLoadedSuccess
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.domain.usecase.ARModelParams
import java.io.File

private suspend fun ArViewModel.loadArModel(product: ProductItem, scannedCode: File) {
    showLoading()
    val result = cartUseCase.execute(
        ARModelParams(code = scannedCode, url = product.arModelUrl), mock = false
    )
    if (result.isSuccess) {
        logger.logEvent(ArModelLoadedSuccess)
        // isSuccess was checked, so getOrThrow returns the value without throwing.
        arStateFlow.value = ARModelSource.ScanReady(result.getOrThrow())
    }
    // Runs only on failure; the state resets to ArIdle before the error is set.
    result.exceptionOrNull()?.let {
        logger.logEvent(ArModelLoadedFailed(it))
        arStateFlow.value = ARModelSource.ArIdle
        setError(it)
    }
    hideLoading()
}
