package com.sap.cloud.mobile.flowv2.steps

import com.sap.cloud.mobile.flowv2.steps.users.LocalUserListAdapter
import kotlinx.coroutines.flow.collectLatest

/**
 * Collect search results and submit the latest one into the user list adapter.
 */
internal suspend fun SignInFragment.collectSearchResults(query: String, filter: LocalUserListAdapter) {
    // collectLatest cancels an unfinished submit when a newer result arrives, so the adapter ends
    // up with the latest search result.
    userViewModel.searchUsers(query).collectLatest { filter.submitData(it) }
}
