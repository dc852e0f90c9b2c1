package com.sap.cloud.mobile.fiori.compose.stepprogress

import d0.b_2

/**
 * Step progress node progress pointer callback
 */
internal class StepProgressNodeSizeLambda : (b_2) -> Unit {
    override operator fun invoke(size: b_2) {
        throw NullPointerException()
    }
}
