/*
 * Shows each UserAccountingInfo as one key-value row in a RecyclerView. ListAdapter holds the
 * current list. When a new list is submitted, DIFF_CALLBACK tells it which rows were added,
 * removed or changed, and only those rows are rebound through onBindViewHolder.
 */
package com.sap.ariba.ibx.ui.userprofile

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.android.gms.internal.mlkit_vision_barcode.ListRowViews
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.user.UserAccountingInfo

class UserProfileAdapter(diffCallback: DiffUtil.ItemCallback<UserAccountingInfo>) : ListAdapter<UserAccountingInfo, UserProfileViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: UserProfileViewHolder, position: Int) {
        val userAccountingInfo: UserAccountingInfo = getItem(position)
        holder.binding.keyValueCell.key = userAccountingInfo.name
        holder.binding.keyValueCell.value = userAccountingInfo.value

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserProfileViewHolder {
        return UserProfileViewHolder(ListRowViews.inflateRow(parent, R.layout.fragment_user_profile_item))
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<UserAccountingInfo> =
                object : DiffUtil.ItemCallback<UserAccountingInfo>() {
                    // Name is the row identity, so two entries with the same name are treated as
                    // one moved or updated row.
                    override fun areItemsTheSame(oldItem: UserAccountingInfo, newItem: UserAccountingInfo): Boolean =
                            oldItem.name == newItem.name

                    // Compares with UserAccountingInfo's own equals.
                    override fun areContentsTheSame(oldItem: UserAccountingInfo, newItem: UserAccountingInfo): Boolean =
                            oldItem == newItem
                }
    }
}
