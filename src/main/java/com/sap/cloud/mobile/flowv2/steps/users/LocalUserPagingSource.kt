package com.sap.cloud.mobile.flowv2.steps.users

import android.content.Context
import androidx.paging.PagingSource
import com.sap.cloud.mobile.foundation.user.DeviceUser
import com.sap.cloud.mobile.foundation.user.DeviceUserManager
import com.sap.cloud.mobile.foundation.user.User
import com.sap.cloud.mobile.foundation.user.getOnBoardedUsers
import androidx.paging.PagingState

/**
 * Paging source for the onboarded users.
 */

internal class LocalUserPagingSource(
    context: Context, private val userRepository: DeviceUserManager,
    private val query: String?
) :
    PagingSource<Int, DeviceUser>() {
    private val pageSize: Int = 20
    private val otherUsersHeader =
        context.getString(com.sap.cloud.mobile.flowv2.R.string.sap_mdk_flow_users_section_header_all_other_users)
    private val currentUserHeader =
        context.getString(com.sap.cloud.mobile.flowv2.R.string.sap_mdk_flow_users_section_header_onboarded_user)

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, DeviceUser>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DeviceUser> {
        return try {
            // The first load has no key, so it starts at page 0.
            val page: Int = params.key ?: 0
            val dataList =
                (userRepository as DeviceUserManager).getOnBoardedUsers(
                    params.loadSize,
                    page,
                    query
                )

            // Headers are added after fetching. The key arithmetic below uses dataList only, so
            // header rows never shift page keys.
            val dataListWithHeaders = addSectionHeaders(page, dataList)

            val prevKey = if (page > 0) page - 1 else null
            val nextKey =
                when {
                    // Keys count 20-user pages. An initial 60-user load at page 0 gives next key
                    // 3, a full 20 at page 3 gives 4, and any short page ends paging.
                    dataList.size < pageSize -> null
                    dataList.size % pageSize <= 0 -> dataList.size / pageSize + page
                    else -> null
                }

            LoadResult.Page(dataListWithHeaders, prevKey, nextKey)
        } catch (ex: Exception) {
            // Any failure, including first() on an empty list, becomes an error result for the
            // pager instead of propagating.
            LoadResult.Error(ex)
        }
    }

    /**
     * this function will work only for page 0 and for no search string
     */
    fun addSectionHeaders(page: Int, dataList: List<DeviceUser>): List<DeviceUser> {
        if ((query == null || query.isEmpty()) && page == 0) {
            val dataListWithHeader = mutableListOf<DeviceUser>()
            // first user object in list returned by getOnBoardedUsers is current user (if present) and then list of other users
            // this function assumes that this is always the case
            // this would need to be modified for any other case where the above is not true
            var headerAdded = false
            if (dataList.first().current) {
                // Header rows carry id "-1" so the adapter renders them as section rows. [current,
                // A, B] becomes [current header, current, others header, A, B], and [A, B] becomes
                // [others header, A, B].
                dataListWithHeader.add(DeviceUser(User("-1", currentUserHeader)))
                dataListWithHeader.add(dataList.first())
            } else {
                dataListWithHeader.add(DeviceUser(User("-1", otherUsersHeader)))
                dataListWithHeader.add(dataList.first())
                headerAdded = true
            }

            // add other users section unless it was already added or there are no other users
            if (dataList.size > 1 && !headerAdded)
                dataListWithHeader.add(DeviceUser(User("-1", otherUsersHeader)))

            // add all the rest of the user objects one by one except the first one
            dataList.forEachIndexed { index, user ->
                if (index > 0)
                    dataListWithHeader.add(user)
            }
            return dataListWithHeader
        }


        return dataList
    }
}
