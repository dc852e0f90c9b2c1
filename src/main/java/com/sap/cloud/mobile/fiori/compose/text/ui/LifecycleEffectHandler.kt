/*
 * Serves as a DisposableEffect body that keeps a BarcodeScannerLifecycleObserver attached to a
 * LifecycleOwner while the effect is active. Each invocation builds a fresh observer from the
 * captured enabled flag, context, ScannerManager, mode and three shared Boolean states, then
 * registers it. The returned result removes that same observer on dispose.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

internal class LifecycleEffectHandler(val lifecycleOwner: LifecycleOwner, val enabled: Boolean, val context: Context, val scannerManager: ScannerManager, val scannerMode: Int, val scanningState: MutableState<Boolean>, val pendingState: MutableState<Boolean>, val statusState: MutableState<Boolean>) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(DisposableEffect: DisposableEffectScope): DisposableEffectResult {
        val observer = BarcodeScannerLifecycleObserver(enabled, context, scannerManager, scannerMode, scanningState, pendingState, statusState)
        lifecycleOwner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() {
                // Removes the exact instance added above, so a re-run effect does not leave older
                // observers attached.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
