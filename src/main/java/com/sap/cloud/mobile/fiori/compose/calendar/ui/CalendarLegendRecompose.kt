/*
 * Calls CalendarLegend again with the captured content, label, palette, styles and metrics, after
 * setting the lowest bit of the stored flags and passing them through
 * androidx.compose.runtime.c_2.f0.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composer
import vc.p_2

internal class CalendarLegendRecompose(
	private val content: p_2,
	private val label: String,
	private val palette: CalendarPalette,
	private val styles: CalendarColors,
	private val metrics: CalendarCallbacks,
	private val changedFlags: Int
) : p_2 {

	override fun invoke(composerArg: Any?, changed: Any?): Any? {
		val composer = composerArg as Composer
		CalendarLegend(
			content,
			label,
			palette,
			styles,
			metrics,
			composer,
			androidx.compose.runtime.c_2.f0(changedFlags or 0x1)
		)
		return Unit
	}
}
