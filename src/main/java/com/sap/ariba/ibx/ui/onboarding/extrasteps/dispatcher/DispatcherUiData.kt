package com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher

import com.google.android.gms.internal.mlkit_vision_common.E3_2
import app.screen.ResultData

/**
 * Wraps the event that tells the screen which extra step comes next.
 */
data class DispatcherUiData(
    val dispatchEvent: E3_2,
) : ResultData
