/*
 * Lists the item-search sort orders, each paired with the query string held in queryName and a
 * string resource for its label. It parcels itself by constant name and restores through valueOf,
 * so renaming a constant makes older parcels fail to read.
 */
package com.sap.ariba.ibx.data.dto.filter

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.sap.ariba.ibx.R

/**
 * Represents a sort option for item search.
 */

@Keep
enum class SortOption(
    val queryName: String,
    val displayNameStringId: Int
) : Parcelable {
    DEFAULT("DefaultRelevance", R.string.catalog_search_sort_label_default),
    NAME_ASC("ShortName asc", R.string.catalog_search_sort_label_name_asc),
    NAME_DESC("ShortName desc", R.string.catalog_search_sort_label_name_desc),
    PRICE_ASC("Price.Amount asc", R.string.catalog_search_sort_label_price_asc),
    PRICE_DESC("Price.Amount desc", R.string.catalog_search_sort_label_price_desc),
    BEST_SELLING("ShoppingCartScore", R.string.catalog_search_sort_label_best_selling);


    @Suppress("UNUSED")
    companion object SortOptions {

        @JvmField
        val CREATOR: Parcelable.Creator<SortOption> = object : Parcelable.Creator<SortOption> {
            override fun createFromParcel(parcel: Parcel): SortOption = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<SortOption>(size)
        }

        /**
         * Demo mode gets only the five basic options. Otherwise BEST_SELLING is appended last, so
         * getSortOptions(false) returns six entries ending with BEST_SELLING.
         */
        fun getSortOptions(isDemo: Boolean) =
            mutableListOf(DEFAULT, NAME_ASC, NAME_DESC, PRICE_ASC, PRICE_DESC)
                .apply { if (isDemo.not()) add(BEST_SELLING) }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
