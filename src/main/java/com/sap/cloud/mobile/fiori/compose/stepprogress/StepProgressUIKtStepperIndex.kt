package com.sap.cloud.mobile.fiori.compose.stepprogress

/**
 * Step progress UI, stepper index
 */
internal class StepProgressUIKtStepperIndex : (Int) -> Unit {
    override operator fun invoke(i: Int) {
        throw NullPointerException()
    }
}
