package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import vc.l_2

/**
 * The receiver must be a semantics l_2, or the cast throws.
 */
internal class CalendarLegendDescription(val description: String) : l_2<Any?, Any?> {
	override fun invoke(semantics: Any?): Any? {
		(semantics as SemanticsPropertyReceiver).contentDescription = description
		return Unit
	}

}
