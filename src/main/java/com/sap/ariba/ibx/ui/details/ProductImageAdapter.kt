/*
 * Shows one full-size ImageView per image URL. ListAdapter diffs each submitted URL list with
 * SAME_URL, so a URL is both an item's identity and its content.
 */
package com.sap.ariba.ibx.ui.details

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_vision_barcode.ListRowViews
import com.sap.ariba.ibx.R

/** The product's pictures in the image gallery, one page each, by URL. */
class ProductImageAdapter : ListAdapter<String, ProductImageAdapter.ImageViewHolder>(SAME_URL) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(ImageView(parent.context).apply {
            // Each page fills its parent, and FIT_CENTER scales the whole picture to fit without
            // cropping it.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        })

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Binds by handing the view, the URL at this position and the ic_no_image drawable to
        // ListRowViews.loadImage.
        ListRowViews.loadImage(holder.image, getItem(position), R.drawable.ic_no_image)
    }

    class ImageViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private companion object {
        /**
         * A string carries nothing beyond its value, so both checks are plain equality. Two equal
         * URLs in one list become items that DiffUtil cannot tell apart.
         */
        val SAME_URL = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
