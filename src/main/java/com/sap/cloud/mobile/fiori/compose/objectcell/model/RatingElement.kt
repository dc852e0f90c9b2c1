/*
 * Sends a rating element through a Parcel as label, rating icons and rating, in that order, and
 * CREATOR reads the fields back in the same order. The icons go through writeValue and readValue
 * rather than a typed writer, so they are restored through a cast.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.model

import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.rating.ui.Rating
import com.sap.cloud.mobile.fiori.compose.rating.ui.RatingIcons

/**
 * A rating element with an optional label.
 */
data class RatingElement(
    val label: String?,
    private val ratingIcons: RatingIcons,
    val rating: Rating,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeValue(ratingIcons)
        out.writeString(rating.name)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingElement> = object : Parcelable.Creator<RatingElement> {
            override fun createFromParcel(`in`: Parcel): RatingElement? = `in`.run {
                val label: String? = readString()
                // The cast fails if the value read back is null or is not a RatingIcons instance.
                val ratingIcons: RatingIcons = readValue(RatingIcons::class.java.classLoader) as RatingIcons
                // The rating is stored by its enum name, so valueOf throws if no Rating constant
                // matches that name.
                val rating: Rating = Rating.valueOf(readString()!!)
                RatingElement(label, ratingIcons, rating)
            }
            override fun newArray(size: Int): Array<RatingElement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
