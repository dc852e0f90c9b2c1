/*
 * The secondary constructor fixes action 3, which is the delivery form that UriDetectionTask
 * posts.
 */
package com.sap.cloud.mobile.fiori.compose.vision

import com.google.android.gms.internal.mlkit_vision_common.h4

// Applies a setting to the manager (actions 0 to 2) or hands a detection result to the listener
class ResultDispatchTask(
    private val manager: CameraManager2,
    private val value: Any?,
    private val action: Int,
) : Runnable {

    constructor(value: Any?, manager: CameraManager2) : this(manager, value, 3)

    override fun run() {
        when (action) {
            0 -> {
                // The detector gets the new config before the manager stores it; a null or
                // wrong-typed value throws here.
                val config = value as h4
                manager.detector?.a(config)
                manager.detectorConfig = config
            }
            1 -> {
                manager.regionOfInterest = value as FloatRect
            }
            2 -> {
                manager.listener = value as DetectionListener?
            }
            else -> {
                // Any action other than 0 to 2 lands here; a null value only calls isActive and
                // discards its answer.
                if (value != null) {
                    manager.listener?.onDetected(value)
                } else {
                    manager.listener?.isActive()
                }
            }
        }
    }
}
