/*
 * Holds the settings of one text field: label, required flag, optional texts, character limit and
 * typing flag. It is Parcelable, and writeToParcel and CREATOR must handle the fields in the same
 * order. Booleans go into the parcel as ints, and the nullable character limit is written as a
 * presence flag followed by the value.
 */
package app.textfield

import android.os.Parcel
import android.os.Parcelable

data class FioriTextFieldContent(
    var label: String = "",
    val required: Boolean = false,
    val placeHolder: String? = null,
    val helperText: String? = null,
    val errorMessage: String? = null,
    val prefixText: String? = null,
    val suffixText: String? = null,
    val contentDesc: String? = null,
    val editTextContentDesc: String? = null,
    val maxCharacterCounter: Int? = null,
    val allowAlwaysTyping: Boolean = true,
) : Parcelable {
    /** The hint shown while the field is empty (the callers name it `placeHolder`). */
    val placeholder: String? get() = placeHolder

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FioriTextFieldContent> =
            object : Parcelable.Creator<FioriTextFieldContent> {
                // Reads the fields in the order writeToParcel writes them.
                override fun createFromParcel(parcel: Parcel) = FioriTextFieldContent(
                    parcel.readString() ?: "",
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readInt() != 0,
                )

                override fun newArray(size: Int) = arrayOfNulls<FioriTextFieldContent>(size)
            }
    }


    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The label is non-null, but createFromParcel still maps a null string back to "".
        out.writeString(label)
        out.writeInt(if (this.required) 1 else 0)
        // The placeholder getter returns placeHolder, so this writes that field's value.
        out.writeString(this.placeholder)
        out.writeString(this.helperText)
        out.writeString(this.errorMessage)
        out.writeString(this.prefixText)
        out.writeString(this.suffixText)
        out.writeString(this.contentDesc)
        out.writeString(this.editTextContentDesc)

        val maxCharacterCounter = this.maxCharacterCounter
        // A null limit writes only 0, while a limit of 140 writes 1 and then 140; the reader reads
        // the second int only when the flag is non-zero.
        if (maxCharacterCounter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxCharacterCounter)
        }

        // This must stay the last field written, because reading the fields in any other order
        // shifts every value that follows.
        out.writeInt(if (this.allowAlwaysTyping) 1 else 0)
    }
}
