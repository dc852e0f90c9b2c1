/*
 * Holds loadable UI models together with a network operation in one data class value.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import app.state.NetworkOperation
import com.google.android.gms.internal.mlkit_vision_barcode.LoadableData

 data class RequisitionDetailsContent(
    val uiModels: LoadableData,
    val networkOperation: NetworkOperation
)
