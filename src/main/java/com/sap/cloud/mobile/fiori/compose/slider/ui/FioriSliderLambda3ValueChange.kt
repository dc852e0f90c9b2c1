package com.sap.cloud.mobile.fiori.compose.slider.ui

/**
 * A singleton object, so recomposition always gets the same callback instance.
 */
internal object FioriSliderLambda3ValueChange : Function1<Float, Unit> {
  override fun invoke(it: Float) {
    // Value changes are ignored.
  }
}
