package com.sap.cloud.mobile.flowv2.core

import android.app.Application
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.steps.DelRegistrationFragment

/**
 * A [Flow] class that handles device registration deletion.
 */
class DelRegistrationFlow(application: Application) : Flow(application) {


    override suspend fun onStart(businessData: BusinessDataMap) {
        // Clearing keeps a repeated onStart from adding the step twice.
        steps.clear()
        // the only step: the deletion screen
        addStep(R.id.flow_step_del_registration, DelRegistrationFragment::class)
    }
}
