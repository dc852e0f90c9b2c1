package com.sap.cloud.mobile.fiori.compose.privacy

import androidx.activity.g_2
import androidx.compose.animation.core.E_2
import androidx.compose.runtime.D_2
import androidx.compose.runtime.U
import androidx.lifecycle.x

// Adds a lifecycle observer and returns a disposable result holding the owner and the observer
internal class PrivacyNoticeLifecycleEffect(
    private val lifecycleOwner: x,
    private val permissionState: U,
    private val listener: (Boolean) -> Unit
) : (D_2) -> Any {
    override fun invoke(
        scope: D_2,
    ): Any {

        val observer = g_2(3, permissionState, listener)
        // Each invoke registers a fresh observer on the owner's lifecycle.
        lifecycleOwner.getLifecycle().a(observer)

        // Both owner and observer are kept so that exact pair can be detached later.
        return E_2(12, lifecycleOwner, observer)
    }
}
