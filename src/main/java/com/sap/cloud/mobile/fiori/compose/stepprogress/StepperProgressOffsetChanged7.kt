/*
 * Singleton callback that writes each value it receives into
 * StepProgressDefaults.defaultOffsetState, the same state that StepperProgressOffsetChanged6
 * writes, so the latest call wins.
 */
package com.sap.cloud.mobile.fiori.compose.stepprogress

import density.converter.j

/**
 * Step progress offset changed lambda, offsetChanged7
 */
@Suppress("unused")
internal object StepperProgressOffsetChanged7 : (j) -> Unit {
    override operator fun invoke(it: j) {
        StepProgressDefaults.defaultOffsetState.value = it
    }
}
