/*
 * Holds one attachment's display data and writes it to, and reads it from, a Parcel. The selected
 * and editable arguments only seed two Compose MutableState holders. Reads of isSelected and
 * isEditable are therefore tracked by composition, and later changes leave the public selected and
 * editable properties as they were. writeToParcel and the Parcel constructor must visit the same
 * slots in the same order: name, uri, an empty slot, tag, three strings, a selected int, an
 * annotation presence int followed by its fields, an editable int and the thumbnail.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

class FioriAttachmentItem(
    val name: String?,
    val uri: Uri?,
    val tag: AttachmentTag?,
    val mimeType: String?,
    val formattedSize: String?,
    val lastModified: String?,
    val selected: Boolean,
    val annotationInfo: FioriAttachmentItemAnnotationInfo?,
    val editable: Boolean,
    val thumbnail: FioriIcon?
) : Parcelable {
    private val _selected: MutableState<Boolean> = mutableStateOf(selected)
    private val _editable: MutableState<Boolean> = mutableStateOf(editable)
    var isSelected: Boolean
        get() = _selected.value
        set(value) {
            _selected.value = value
        }
    var isEditable: Boolean
        get() = _editable.value
        set(value) {
            _editable.value = value
        }

    init {
        isSelected = selected
        isEditable = editable
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeParcelable(uri, flags)
        out.writeValue(null) // empty placeholder slot
        out.writeValue(tag)
        out.writeString(mimeType)
        out.writeString(formattedSize)
        out.writeString(lastModified)
        // Writes the live isSelected state rather than the constructor flag, so a toggled
        // selection survives parceling.
        out.writeInt(if (isSelected) 1 else 0)
        // A 0 or 1 marker comes first, and the reader checks it before reading the annotation's
        // four inline slots.
        if (annotationInfo == null) out.writeInt(0)
        else {
            out.writeInt(1)
            annotationInfo.writeToParcel(out, flags)
        }
        out.writeInt(if (isEditable) 1 else 0)
        out.writeParcelable(thumbnail, flags)
    }

    companion object CREATOR : Parcelable.Creator<FioriAttachmentItem> {
        override fun createFromParcel(parcelIn: Parcel): FioriAttachmentItem {
            return FioriAttachmentItem(parcelIn)
        }

        override fun newArray(size: Int): Array<FioriAttachmentItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reading any slot out of order shifts every later one. A tag value that is not an
     * AttachmentTag becomes null.
     */
    constructor(parcelIn: Parcel) : this(
        name = parcelIn.readString(),
        uri = parcelIn.readParcelable(Uri::class.java.classLoader),
        // skips the empty placeholder slot before the tag
        tag = parcelIn.readValue(null).let { parcelIn.readValue(getFiori3Classloader()) as? AttachmentTag },
        mimeType = parcelIn.readString(),
        formattedSize = parcelIn.readString(),
        lastModified = parcelIn.readString(),
        selected = parcelIn.readInt() != 0,
        annotationInfo = when (parcelIn.readInt()) {
            0 -> null
            else -> FioriAttachmentItemAnnotationInfo(parcelIn)
        },
        editable = parcelIn.readInt() != 0,
        thumbnail = parcelIn.readParcelable(FioriIcon::class.java.classLoader)
    )
}
