package com.google.android.gms.internal.mlkit_vision_barcode

import com.sap.ariba.ibx.domain.Error
import com.sap.cloud.mobile.kotlin.odata.DataServiceException

/** The app's helper that lists an error's OData details for the error banner and dialog. */
object e0_2 {
    /** One line per nested detail of the service error behind [error]; empty for other errors. */
    @JvmStatic
    fun a(error: Error): List<String> =
        (error.cause as? DataServiceException)?.errorDetails?.details?.items?.map { it.toString() }.orEmpty()
}
