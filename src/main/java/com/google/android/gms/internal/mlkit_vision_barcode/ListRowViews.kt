package com.google.android.gms.internal.mlkit_vision_barcode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import coil.load
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.databinding.SearchResultsEmptyViewBinding

/** The list adapters' row inflation. */
object ListRowViews {
    /** Inflates [layoutId] for a row of [parent], not yet attached to it. */
    @JvmStatic
    fun inflateRow(parent: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

    /**
     * Loads the picture at [url] into [view] (Coil), showing [placeholder] until it comes and when it fails. In demo
     * mode [url] names a bundled drawable, as the demo's data gives its pictures.
     */
    @JvmStatic
    fun loadImage(view: ImageView, url: String, placeholder: Int) {
        val demoPicture = if (AppSetting.defaultEnabled)
            view.resources.getIdentifier(url, "drawable", view.context.packageName) else 0
        view.load(if (demoPicture != 0) demoPicture else url) {
            placeholder(placeholder)
            error(placeholder)
        }
    }

    /** Fills a list's empty state (the search results'): its picture [image], its [title] and the line [subtitle]. */
    @JvmStatic
    fun fillEmptyState(emptyView: SearchResultsEmptyViewBinding, title: String, image: Int, subtitle: String) {
        emptyView.emptyStateImage.setImageResource(image)
        emptyView.emptyStateTitle.text = title
        emptyView.emptyStateSubtitle.text = subtitle
    }
}
