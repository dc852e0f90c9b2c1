/*
 * Shows the sample sliderLambda6 as an IDE design-time preview, drawn inside FioriHorizonTheme so
 * that it uses the theme's colors and text styles.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.slider.ui.FioriSliderSamples as FioriSliderLambdas
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@androidx.compose.ui.tooling.preview.Preview
@Composable
         private    fun PreviewMinErrorSlider()       {
          // Because it is private, only this file and the preview tooling can reach it.
          FioriTheme.FioriHorizonTheme(
            content = FioriSliderLambdas.sliderLambda6,
          )
        }
