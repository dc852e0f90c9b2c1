package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * The created list starts with item index page as its first visible item.
 */
private class PageLazyListStateFactory(
	private val page: Int,
) : () -> LazyListState {
	override fun invoke(): LazyListState {
		return LazyListState(page)
	}
}
