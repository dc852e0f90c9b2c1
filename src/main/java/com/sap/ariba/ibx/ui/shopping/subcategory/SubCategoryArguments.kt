package com.sap.ariba.ibx.ui.shopping.subcategory

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Packs the parent category's id, title and direct-items flag into one Parcelable for navigation.
 */
@Keep
@Parcelize
data class SubCategoryArguments(
	val parentCategoryId: String,
	val parentCategoryTitle: String,
	val hasDirectItems: Boolean
	) : Parcelable
