package com.sap.cloud.mobile.flowv2.steps

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import com.sap.cloud.mobile.flowv2.steps.users.LocalUserListAdapter
import kotlinx.coroutines.launch

/**
 * Query text listener for search view on users list
 */
internal class SearchQueryListener(val fragment: SignInFragment,
								  val searchListener: LocalUserListAdapter
) : SearchView.OnQueryTextListener {
	override fun onQueryTextSubmit(query: String?): Boolean {
		// Nothing to do on submit; the search runs on each text change
		return true
	}

	/**
	 * Null text launches nothing, but an empty string still runs the filter. Each change starts a
	 * separate coroutine in the view-model scope.
	 */
	override fun onQueryTextChange(newText: String?): Boolean {
		newText?.let {
			fragment.userViewModel.viewModelScope.launch {
				fragment.collectSearchResults(it, searchListener)
			}
		}
		return true
	}

}
