/*
 * Sets up the sign-in user list, then feeds paged search results into its adapter.
 */
package com.sap.cloud.mobile.flowv2.steps

import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.collectLatest

class UserListHook(private val fragment: SignInFragment) {
    suspend fun hook() {
        val adapter = fragment.createUserListAdapter()
        // The search listener is attached before results are collected, because the collect call
        // below stays suspended.
        fragment.hookQuerySearchListener(adapter)
        fragment.signInScreen.userListView.apply {
            this.layoutManager = LinearLayoutManager(fragment.context)
            this.adapter = adapter
        }
        // collectLatest drops work on an older page set when a newer one arrives.
        fragment.userViewModel.searchUsers(null).collectLatest { adapter.submitData(it) }
    }
}
