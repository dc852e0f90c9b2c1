package com.sap.ariba.ibx.ui.packages

import app.screen.ResultContentState
import app.screen.UiState
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

/**
 * The package screen's state collector (the source form of the decompiled PredefinedPackageStateCollector.java): a
 * result refreshes the toolbar's cart button (its count, shown when the cart may be opened); a tap logs it and opens
 * the cart. Idle, loading and error states leave the toolbar as it is.
 */
class PredefinedPackageStateCollector(private val fragment: PredefinedPackageFragment) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        if (value is ResultContentState) {
            ToolbarHelper.showCartButton(fragment.binding.topAppBar, (value.data as PredefinedPackageUiData).cartIconUiState) {
                fragment.navigator.logger.log(Logger.LoggerAction.CartTapped)
                fragment.navigator.navController.navigate(com.sap.ariba.ibx.R.id.cartFragment)
            }
        }
    }
}
