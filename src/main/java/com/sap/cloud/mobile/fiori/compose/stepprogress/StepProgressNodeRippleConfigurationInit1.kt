package com.sap.cloud.mobile.fiori.compose.stepprogress

import androidx.compose.runtime.Composable
import com.google.android.gms.internal.mlkit_vision_common.d4

/**
 * Step progress style step node ripple configuration invoke, init1
 */
internal class StepProgressNodeRippleConfigurationInit1(receiver: d4, changed: Int) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        throw NullPointerException()
    }
}
