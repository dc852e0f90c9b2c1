/*
 * Turns paged DeviceUser items into list rows, where a user id of "-1" marks a section header.
 * getItemViewType maps each item to 0 (header) or 1 (user), and onCreateViewHolder builds a plain
 * TextView or a ContactHeaderLayout to match. onBindViewHolder fills that view, passing the name
 * and email through the configured flowActionHandler, and sets a click handler on it.
 * DIFF_CALLBACK lets the paging adapter tell which rows changed when new pages arrive.
 */
package com.sap.cloud.mobile.flowv2.steps.users

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import com.google.android.material.color.MaterialColors
import com.sap.cloud.mobile.fiori.formcell.ConsumingTapListener
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.foundation.user.DeviceUser
import app.contact.ContactHeaderLayout
import androidx.recyclerview.widget.DiffUtil
import touch.TouchListener

/**
 * RecyclerView adapter that renders user list and adds tap handler.
 */
class LocalUserListAdapter(private val onItemClick: (DeviceUser) -> Unit) :
    PagingDataAdapter<DeviceUser, UserViewHolder>(DIFF_CALLBACK) {

    /**
     * A null placeholder item also gets type 1, so it is given a contact row. onCreateViewHolder
     * must treat exactly these two values.
     */
    override fun getItemViewType(position: Int): Int {
        // Section header rows carry the user id "-1"
        return if (getItem(position)?.user?.userId == "-1") 0 else 1
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // Nothing is bound for a null placeholder item.
        getItem(position)?.let { item ->
            holder.user = item
            val identityMasker = FlowContextRegistry.config.flowActionHandler
            val nameString = identityMasker.identity(item.displayName)
            val subtitle = identityMasker.maskEmail(item.primaryEmail)
            holder.view.let {
                when (it) {
                    is ContactHeaderLayout -> {
                        it.headline = nameString
                        it.subheadline = subtitle
                        // The initial is the first character of displayName, so a non-empty name
                        // is required.
                        it.detailImageCharacter = item.displayName.substring(0, 1)
                        // A new detector is made on each bind and is passed to the touch listener
                        // set below.
                        val gestureDetector = GestureDetector(it.context, ConsumingTapListener(4))
                        it.setBackgroundResource(R.drawable.bitmap_img)
                        it.imageOutlineShape = 1
                        val userInitialsForegroundColor: Int = it.resources.getColor(
                            R.color.userInitialsForegroundColor,
                            null
                        )
                        // Uses the theme attribute fiori_mobileBackgroundSecondary.
                        // MaterialColors.getColor falls back to userInitialsForegroundColor if the
                        // theme does not resolve that attribute.
                        it.setDetailImageColor(
                            MaterialColors.getColor(
                                it.context,
                                com.sap.cloud.mobile.fiori.R.attr.fiori_mobileBackgroundSecondary,
                                userInitialsForegroundColor
                            ))
                        it.setOnTouchListener(TouchListener(4, gestureDetector))
                    }
                    else -> (it as TextView).text = item.displayName
                }
                // The handler is replaced on each bind for both row types and captures this item.
                // It is not taken from the holder at click time.
                it.setOnClickListener {
                    if (holder.user != null) onItemClick.invoke(item)
                }
            }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserViewHolder {
        // Type 0 inflates the header layout and expects its root to be a TextView. Any other type
        // builds a ContactHeaderLayout in code.
        return if (viewType == 0) {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.row_section_header, parent, false)
            UserViewHolder(view as TextView)
        } else {
            val context: Context = parent.context
            val themeResId: Int =
                com.sap.cloud.mobile.fiori.R.style.Theme_SAP_Fiori3_Horizon_ContactHeader
            val headerView: ContactHeaderLayout =
                ContactHeaderLayout(
                    context,
                    null,
                    com.sap.cloud.mobile.fiori.R.attr.fiori_contactHeaderStyle,
                    themeResId
                )
            headerView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Shows three text lines and gives the description 80% of the row width.
            headerView.run {
                lines = 3
                descriptionWidthPercent = 0.8f
                setAsyncRendering(true)
                setPreserveDetailImageSpacing(true)
            }


            UserViewHolder(headerView)
        }
    }

    companion object {

        // Item comparison for the paging adapter
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DeviceUser>() {
            // All header rows share the id "-1", so they match one another by identity and are
            // told apart only by content equality.
            override fun areItemsTheSame(oldItem: DeviceUser, newItem: DeviceUser) = oldItem.user.userId == newItem.user.userId

            override fun areContentsTheSame(oldItem: DeviceUser, newItem: DeviceUser) = oldItem == newItem
        }
    }
}
