/*
 * Wraps the dispatcher's next step event as result data for the screen.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher

import com.google.android.gms.internal.mlkit_vision_common.DispatcherEvent
import app.screen.ResultData

data class DispatcherUiData(
    val dispatchEvent: DispatcherEvent,
) : ResultData
