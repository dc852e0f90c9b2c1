/*
 * Bundles a package's title, id and image URL into one Parcelable value.
 */
package com.sap.ariba.ibx.ui.packages

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PredefinedPackageArguments(
    val title: String,
    val packageId: String,
    val imageUrl: String
) : Parcelable
