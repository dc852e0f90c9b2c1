package com.sap.cloud.mobile.fiori.attachment;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A representation of an attachment item
 *
 */
public final class AttachmentItem2 implements Parcelable {
    /** Reads the fields in the order writeToParcel writes them. */
    public static final Parcelable.Creator<AttachmentItem2> CREATOR = new Parcelable.Creator<AttachmentItem2>() {
        @Override
        public AttachmentItem2 createFromParcel(Parcel parcel) {
            AttachmentItem2 item = new AttachmentItem2();
            item.thumbnailUri = parcel.readParcelable(Uri.class.getClassLoader());
            item.dataUri = parcel.readParcelable(Uri.class.getClassLoader());
            item.imageResId = parcel.readInt();
            item.mimeType = parcel.readString();
            item.headline = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
            item.subheadline = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
            item.status = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
            item.loading = parcel.readBoolean();
            item.secondaryActionEnabled = parcel.readBoolean();
            return item;
        }

        @Override
        public AttachmentItem2[] newArray(int size) {
            return new AttachmentItem2[size];
        }
    };

	/** Holds the file Uri. */
    public Uri dataUri;
    
	/** Holds the MIME type of the attachment. */
    public String mimeType;

	/** Holds the attachment's icon image resource ID. */
    public int imageResId;
    
	/** Holds the uri of the attachment's thumbnail image. */
    public Uri thumbnailUri;

	/** Holds the headline used for the attachment item within its visual container. */
    public CharSequence headline;
    
	/** Holds subheadline intended for the attachment item. */
    public CharSequence subheadline;
    
    /** Holds the attachment's item status text. */
    public CharSequence status;
    
    /** If set, the attachment item is drawn in a loading state.*/
    public boolean loading;
    
    /** Specifies whether the secondary action of the item is available or unavailable.*/
    public boolean secondaryActionEnabled;

	/** Indicates if a custom icon was set on this object*/
    public boolean hasCustomIcon;

    /** Sets a custom icon to be used on the leading of this item
     *
     * @param resId An image resource ID of the item's icon*/
    public final void setImageResource(int resId) {
        // Any resource marks the icon as custom, which selects view type 2 in the grid layout.
        this.imageResId = resId;
        this.hasCustomIcon = true;
    }

    /**
     * Starts with imageResId -1 and the secondary action enabled; the no-argument constructor
     * leaves 0 and false instead.
     */
    public AttachmentItem2(Uri uri) {
        imageResId = -1;
        secondaryActionEnabled = true;
        dataUri = uri;
    }

    public AttachmentItem2() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }
	
	/** Writes the item's fields to the parcel in a fixed order. */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The reader in CREATOR must read these fields in exactly this order. hasCustomIcon is not
        // written, so it does not survive parceling.
        parcel.writeParcelable(this.thumbnailUri, i);
        parcel.writeParcelable(this.dataUri, i);
        parcel.writeInt(this.imageResId);
        parcel.writeString(this.mimeType);
        // TextUtils keeps the spans of each CharSequence and also handles null.
        TextUtils.writeToParcel(this.headline, parcel, 0);
        TextUtils.writeToParcel(this.subheadline, parcel, 0);
        TextUtils.writeToParcel(this.status, parcel, 0);
        // Parcel.writeBoolean requires API level 29 or later.
        parcel.writeBoolean(this.loading);
        parcel.writeBoolean(this.secondaryActionEnabled);
    }

    // The fields under the short names the app's screens and the parcel reader use.
    public final Uri getA() { return thumbnailUri; }
    public final void setA(Uri value) { thumbnailUri = value; }
    public final Uri getB() { return dataUri; }
    public final void setB(Uri value) { dataUri = value; }
    public final int getC() { return imageResId; }
    public final void setC(int value) { imageResId = value; }
    public final String getD() { return mimeType; }
    public final void setD(String value) { mimeType = value; }
    public final CharSequence getE() { return headline; }
    public final void setE(CharSequence value) { headline = value; }
    public final CharSequence getF() { return subheadline; }
    public final void setF(CharSequence value) { subheadline = value; }
    public final CharSequence getG() { return status; }
    public final void setG(CharSequence value) { status = value; }
    public final boolean getI() { return loading; }
    public final void setI(boolean value) { loading = value; }
    public final boolean getJ() { return secondaryActionEnabled; }
    public final void setJ(boolean value) { secondaryActionEnabled = value; }
}
