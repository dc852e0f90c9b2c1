/*
 * Focus callback for a date label: gaining focus stores FloatUtils(2) in focusIndex and the given
 * color in labelColor, while losing focus hands -1 and Color.Unspecified to setFloatValue and
 * setColorValue.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.setColorValue
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.setFloatValue
import density.converter.FloatUtils

private class DateLabelFocusChanged(
	private val color: Long,
	private val focusIndex: MutableState<FloatUtils>,
	private val labelColor: MutableState<Color>,
) : (FocusState) -> Unit {
	override fun invoke(state: FocusState) {
		if (state.isFocused) {
			focusIndex.value = FloatUtils(2)
			// Color(Long) reads the low 32 bits of color as an sRGB ARGB value.
			labelColor.value = Color(color)
		} else {
			focusIndex.setFloatValue(-1)
			setColorValue(Color.Unspecified, labelColor)
		}
	}
}
