package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable

/**
 * The slider samples that the previews show, as composable lambdas: the source form of the fields of the Java holder
 * [FioriSliderLambdas] (composable-lambda instances around the samples `FioriSliderLambda2`-`9`), which Kotlin cannot
 * call as composables. The previews import this object under the holder's name.
 */
internal object FioriSliderSamples {
    val sliderLambda2: @Composable () -> Unit = { FioriSliderLambda2() }
    val sliderLambda3: @Composable () -> Unit = { FioriSliderLambda3() }
    val sliderLambda4: @Composable () -> Unit = { FioriSliderLambda4() }
    val sliderLambda5: @Composable () -> Unit = { FioriSliderLambda5() }
    val sliderLambda6: @Composable () -> Unit = { FioriSliderLambda6() }
    val sliderLambda7: @Composable () -> Unit = { FioriSliderLambda7() }
    val sliderLambda8: @Composable () -> Unit = { FioriSliderLambda8() }
    val sliderLambda9: @Composable () -> Unit = { FioriSliderLambda9() }
}
