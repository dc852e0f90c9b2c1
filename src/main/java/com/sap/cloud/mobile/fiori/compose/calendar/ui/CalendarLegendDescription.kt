package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2
import vc.l_2

/**
 * The receiver must be a semantics l_2, or the cast throws.
 */
internal class CalendarLegendDescription(val description: String) : l_2<Any?, Any?> {
	override fun invoke(semantics: Any?): Any? {
		u_2.m(semantics as SemanticsPropertyReceiver, description)
		return Unit
	}

}
