package com.sap.cloud.mobile.flowv2.services

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.sap.cloud.mobile.flowv2.core.FlowLauncher
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.model.FlowType
import kotlinx.coroutines.launch

/** This is the activity launched for timeout unlock. flowstate listener is called back upon flow success or reset */
class FlowTimeoutLauncherActivity : AppCompatActivity() {
    companion object {
        private const val RESET = "RESET"
        private const val TIMEOUT_UNLOCK = "TIMEOUT_UNLOCK"
    }

    private var launched = false

    override fun onStart() {
        super.onStart()
        if (launched) return
        launched = true

        // A copy, so the shared FlowContextRegistry.config keeps its own flow type. Only this launch
        // runs as TIMEOUT_UNLOCK.
        val flowState = FlowContextRegistry.config.copy(flowType = FlowType.TIMEOUT_UNLOCK)
        // The activity finishes once the listener call ends, whether or not a message was sent.
        FlowLauncher.start(this, flowState) { _, resultCode, intent ->
            lifecycleScope.launch {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        flowState.flowStateListener?.onMessage(TIMEOUT_UNLOCK)
                    }
                    // A cancel is reported as RESET only when the reset flow set this extra. A
                    // plain cancel sends no message.
                    RESULT_CANCELED -> if (intent?.getBooleanExtra("key.from.reset.flow", false) == true) {
                        flowState.flowStateListener?.onMessage(RESET)
                    }
                }
            }.invokeOnCompletion { finish() }
        }
    }
}
