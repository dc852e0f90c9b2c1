/*
 * Defines a flow that, when started, clears its steps and then adds one step that shows the logout
 * fragment.
 */
package com.sap.cloud.mobile.flowv2.core

import android.app.Application
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.steps.LogoutFragment

class LogoutFlow(application: Application) : Flow(application) {

    override suspend fun onStart(businessDataMap: BusinessDataMap) {
        with(steps) {
            clear()
            addStep(R.id.logoutStep, LogoutFragment::class)
        }
    }
}
