package com.sap.cloud.mobile.fiori.compose.calendar.ui

import vc.l_2

/**
 * Semantics block of the legend that sets no properties.
 */
internal object CalendarLegendSemantics : l_2<Any?, Any?> {
	/**
	 * Adds no properties, so the legend node gets an empty semantics block.
	 */
	override fun invoke(semantics: Any?): Any? {
		return Unit
	}
}
