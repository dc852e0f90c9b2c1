/*
 * Carries one frame's width, height, rotation, timestamp and format through a Parcel:
 * writeToParcel emits each field under a numeric id, and FrameMetadataCreator rebuilds the object
 * from them.
 */
package app.vision;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.impl.utils.n_2;

public final class FrameMetadata extends parcel.ParcelableBase {
    public final int width;
    public final int height;
    public final int rotation;
    public final long timestamp;
    public final int format;

    public static final Parcelable.Creator<FrameMetadata> CREATOR = new FrameMetadataCreator();

    /**
     * Timestamp comes first here but fourth in the parcel, so the argument order differs from the
     * write order.
     */
    public FrameMetadata(long timestamp, int width, int height, int rotation, int format) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timestamp = timestamp;
        this.format = format;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = n_2.k(20293, parcel);
        // Each value follows a call with its id (1 to 5) and a size argument of 4 for ints or 8
        // for the long; FrameMetadataCreator reads by these ids, so both sides must change
        // together.
        n_2.m(parcel, 1, 4);
        parcel.writeInt(this.width);
        n_2.m(parcel, 2, 4);
        parcel.writeInt(this.height);
        n_2.m(parcel, 3, 4);
        parcel.writeInt(this.rotation);
        n_2.m(parcel, 4, 8);
        parcel.writeLong(this.timestamp);
        n_2.m(parcel, 5, 4);
        parcel.writeInt(this.format);
        n_2.l(headerPosition, parcel);
    }
}
