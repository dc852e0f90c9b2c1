/*
 * Renders an icon slider over a 0 to 30 range whose leading and trailing icons are 24 by 24
 * bitmaps in RGB_565 format.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import model.SliderIcon

internal object FioriSliderLambda9 {
    @Composable
  operator fun invoke() {
    var sliderValue = FioriSliderValue(valueRange = 0f..30f)

    // Neither the value nor the bitmaps are remembered, so each composition allocates two new
    // bitmaps and a new value object.
    val startIcon = SliderIcon(
            FioriIcon(
                iconType = IconType.BITMAP,
                bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.RGB_565)
            )
        )
    val endIcon = SliderIcon(
            FioriIcon(
                iconType = IconType.BITMAP,
                bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.RGB_565)
            )
        )
    FioriIconSlider(value = sliderValue, label = "IconSlider", onValueChange = FioriSliderLambda9ValueChange, leadingIcon = startIcon, trailingIcon = endIcon)
  }
}
