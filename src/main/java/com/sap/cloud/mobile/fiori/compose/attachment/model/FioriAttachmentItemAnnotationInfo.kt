/*
 * Carries an annotation's text and three display flags, with value equality and hashing over all
 * four fields. Parceling writes only the plain text of the AnnotatedString and the flags as ints,
 * and the parcel constructor reads them back in the same order. Any styles on the text are
 * therefore lost in a round trip, and a rebuilt copy of styled text is not equal to the original.
 * FioriAttachmentItem writes these slots inline after its own presence marker rather than through
 * writeParcelable.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.model

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.ui.text.AnnotatedString

class FioriAttachmentItemAnnotationInfo(
    val annotatedString: AnnotatedString,
    val displayOnlyInEditMode: Boolean,
    val displayInViewListLayout: Boolean,
    val displayInViewGridLayout: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FioriAttachmentItemAnnotationInfo) return false

        // AnnotatedString equality also compares its styles, so the same text with different
        // styling counts as unequal.
        if (annotatedString != other.annotatedString) return false
        if (displayOnlyInEditMode != other.displayOnlyInEditMode) return false
        if (displayInViewListLayout != other.displayInViewListLayout) return false
        if (displayInViewGridLayout != other.displayInViewGridLayout) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, each step multiplying by 31, so
        // equal objects get equal hashes.
        var result = annotatedString.hashCode()
        result = 31 * result + displayOnlyInEditMode.hashCode()
        result = 31 * result + displayInViewListLayout.hashCode()
        result = 31 * result + displayInViewGridLayout.hashCode()
        return result
    }

    override fun toString(): String {
        return "FioriAttachmentItemAnnotationInfo(annotatedString=$annotatedString, displayOnlyInEditMode=$displayOnlyInEditMode, displayInViewListLayout=$displayInViewListLayout, displayInViewGridLayout=$displayInViewGridLayout)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(annotatedString.text)
        // Each flag takes one int slot holding 1 for true, and the reader treats any nonzero value
        // as true.
        out.writeInt(if (displayOnlyInEditMode) 1 else 0)
        out.writeInt(if (displayInViewListLayout) 1 else 0)
        out.writeInt(if (displayInViewGridLayout) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FioriAttachmentItemAnnotationInfo> {
        override fun createFromParcel(parcelIn: Parcel): FioriAttachmentItemAnnotationInfo {
            return FioriAttachmentItemAnnotationInfo(parcelIn)
        }

        override fun newArray(size: Int): Array<FioriAttachmentItemAnnotationInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The first slot holds the plain text, which is rebuilt into an AnnotatedString; a null value
     * becomes empty text.
     */
    constructor(parcelIn: Parcel) : this(
        annotatedString = AnnotatedString(parcelIn.readString() ?: ""),
        displayOnlyInEditMode = parcelIn.readInt() != 0,
        displayInViewListLayout = parcelIn.readInt() != 0,
        displayInViewGridLayout = parcelIn.readInt() != 0
    )
}
