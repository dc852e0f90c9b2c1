package com.sap.ariba.ibx.ui.search.results

import app.screen.FullScreenError
import app.screen.GenericError
import com.google.android.gms.internal.mlkit_vision_barcode.ErrorDetailLines
import com.google.android.gms.internal.mlkit_vision_common.ErrorType
import com.sap.ariba.ibx.domain.Error

/** The error a failed search shows: the service's details where the error has them. */
internal fun Throwable.customMessage(): ErrorType =
    if (this is Error) FullScreenError(ErrorDetailLines.of(this).toMutableList()) else GenericError
