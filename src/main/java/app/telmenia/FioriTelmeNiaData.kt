/*
 * Describes an illustrated message: placement, illustration size, headline, an optional image and
 * description, up to two buttons with callbacks and enabled flags, and alignment options. It
 * implements Parcelable by hand. writeToParcel writes every property in a fixed order, with enums
 * as their names, booleans as 1 or 0, and each optional ButtonConfig behind a 1/0 presence marker.
 * CREATOR.createFromParcel reads them back in exactly that order. Adding, removing or reordering a
 * property therefore means changing both sides together.
 */
package app.telmenia

import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.ContentAlignment
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.IllustratedMessagePlacement
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.IllustrationSize
import java.io.Serializable
import button.ButtonConfig
import callback.ActionCallback

/**
 * Only illustrationSize, headline and image lack defaults, so every construction passes them;
 * image may still be null.
 */
data class FioriTelmeNiaData(
    val placement: IllustratedMessagePlacement = IllustratedMessagePlacement.VERTICAL,
    val illustrationSize: IllustrationSize,
    val headline: String,
    val image: FioriImage?,
    val description: String? = null,
    val largeTextSize: Boolean = false,
    val buttonContent: ButtonConfig? = null,
    val buttonOnClick: ActionCallback? = null,
    val button2Content: ButtonConfig? = null,
    val button2OnClick: ActionCallback? = null,
    val isVerticalButtonLayout: Boolean = true,
    val contentAlignment: ContentAlignment = ContentAlignment.CENTER,
    val shouldDynamicLayout: Boolean = true,
    val textAlignment: ContentAlignment = ContentAlignment.CENTER,
    val buttonAlignment: ContentAlignment = ContentAlignment.CENTER,
    val buttonEnabled: Boolean = true,
    val button2Enabled: Boolean = true,
) : Parcelable {

    /** Whether the texts take their large styles. */
    val useLargeTextStyle: Boolean get() = largeTextSize

    /** Whether a horizontal message may stack vertically for large fonts, illustrations or texts. */
    val isAdaptiveLayout: Boolean get() = shouldDynamicLayout

    /**
     * The order of these writes is the parcel format. It covers all 17 constructor properties; the
     * two derived getters are not written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums travel as name strings, and valueOf on the reading side throws if a name no longer
        // matches a constant.
        out.writeString(placement.name)
        out.writeString(illustrationSize.name)
        out.writeString(headline)
        out.writeParcelable(image, flags)
        out.writeString(description)
        out.writeInt(if (largeTextSize) 1 else 0)
        // A 0 means no config follows. A 1 means ButtonConfig writes its own fields next, and
        // createFromParcel checks this same int before calling ButtonConfig.CREATOR.
        if (buttonContent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            buttonContent.writeToParcel(out, flags)
        }
        // A non-null callback must implement Serializable for this cast, and the reader casts it
        // back to ActionCallback.
        out.writeSerializable(buttonOnClick as Serializable?)
        if (button2Content == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            button2Content.writeToParcel(out, flags)
        }
        out.writeSerializable(button2OnClick as Serializable?)
        out.writeInt(if (isVerticalButtonLayout) 1 else 0)
        out.writeString(contentAlignment.name)
        out.writeInt(if (shouldDynamicLayout) 1 else 0)
        out.writeString(textAlignment.name)
        out.writeString(buttonAlignment.name)
        out.writeInt(if (buttonEnabled) 1 else 0)
        out.writeInt(if (button2Enabled) 1 else 0)
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposed as a static field so Android's Parcelable machinery can find CREATOR by
         * reflection.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<FioriTelmeNiaData> = object : Parcelable.Creator<FioriTelmeNiaData> {
            // Reads the fields in the order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // The !! reads rely on writeToParcel always writing non-null strings for the enums
                // and headline; only description and image come back nullable.
                FioriTelmeNiaData(
                    placement = IllustratedMessagePlacement.valueOf(readString()!!),
                    illustrationSize = IllustrationSize.valueOf(readString()!!),
                    headline = readString()!!,
                    image = readParcelable(FioriImage::class.java.classLoader),
                    description = readString(),
                    largeTextSize = readInt() != 0,
                    buttonContent = if (readInt() != 0) ButtonConfig.CREATOR.createFromParcel(this) else null,
                    buttonOnClick = readSerializable() as ActionCallback?,
                    button2Content = if (readInt() != 0) ButtonConfig.CREATOR.createFromParcel(this) else null,
                    button2OnClick = readSerializable() as ActionCallback?,
                    isVerticalButtonLayout = readInt() != 0,
                    contentAlignment = ContentAlignment.valueOf(readString()!!),
                    shouldDynamicLayout = readInt() != 0,
                    textAlignment = ContentAlignment.valueOf(readString()!!),
                    buttonAlignment = ContentAlignment.valueOf(readString()!!),
                    buttonEnabled = readInt() != 0,
                    button2Enabled = readInt() != 0,
                )
            }

            // Parcelable hook for reading arrays; every slot starts as null.
            override fun newArray(size: Int) = arrayOfNulls<FioriTelmeNiaData>(size)
        }
    }
}
