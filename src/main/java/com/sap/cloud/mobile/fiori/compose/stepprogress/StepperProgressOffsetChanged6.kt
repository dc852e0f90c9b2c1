/*
 * Singleton callback that stores each value it receives in
 * StepProgressDefaults.defaultOffsetState, replacing the previous value, which
 * StepperProgressOffsetChanged7 also writes.
 */
package com.sap.cloud.mobile.fiori.compose.stepprogress

import density.converter.j

/**
 * Step progress offset changed lambda, offsetChanged6
 */
@Suppress("unused")
internal object StepperProgressOffsetChanged6 : (j) -> Unit {
    override operator fun invoke(it: j) {
        StepProgressDefaults.defaultOffsetState.value = it
    }
}
