package com.google.android.gms.internal.mlkit_vision_barcode

import com.sap.ariba.ibx.domain.Error
import com.sap.ariba.ibx.ui.error.ErrorDetailMessage
import com.sap.ariba.ibx.ui.error.ErrorDetailObject
import com.sap.cloud.mobile.kotlin.odata.DataServiceException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** The app's helper that lists an error's OData details for the error banner and dialog. */
object ErrorDetailLines {
    /**
     * One line per nested detail of the service error behind [error], each the JSON of an
     * [ErrorDetailObject] (the list's text is then the JSON array that the details dialog reads);
     * empty for other errors.
     */
    @JvmStatic
    fun of(error: Error): List<String> =
        (error.cause as? DataServiceException)?.errorDetails?.details?.items?.map {
            Json.encodeToString(ErrorDetailObject(ErrorDetailMessage(it.code, it.message, it.target.orEmpty())))
        }.orEmpty()
}
