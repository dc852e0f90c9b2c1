/*
 * Wraps the shopping screen's row models as a ResultData.
 */
package com.sap.ariba.ibx.ui.shopping

import app.screen.ResultData

data class ShoppingUiData(
    val uiModels: List<Any>
) : ResultData
