/*
 * Holds one paged stream of onboarded device users for the last search query and caches it in
 * viewModelScope.
 */
package com.sap.cloud.mobile.flowv2.steps.users

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.sap.cloud.mobile.foundation.user.DeviceUser
import com.sap.cloud.mobile.foundation.user.DeviceUserManager
import kotlinx.coroutines.flow.Flow

internal class LocalUserViewModel(private val context: Context, private val userManager: DeviceUserManager) : ViewModel() {
    private var usersFlow: Flow<PagingData<DeviceUser>>? = null
    private var query: String? = null

    fun searchUsers(query: String?): Flow<PagingData<DeviceUser>> {
        val oldFlow = usersFlow
        // Asking again for the same query, including null twice, returns the cached flow. A new
        // query builds a new Pager.
        if (query == this.query && oldFlow != null) return oldFlow

        this.query = query

        // On each invalidation the factory creates a new LocalUserPagingSource that is bound to
        // this query.
        val flow = Pager(
            config = PagingConfig(
                pageSize = 20
            ),
            pagingSourceFactory = {
                LocalUserPagingSource(context, userManager, query)
            }
        ).flow.cachedIn(viewModelScope)
        usersFlow = flow
        return flow
    }
}
