/*
 * Reads FrameMetadata back from a Parcel by looping over tagged fields up to a bound position,
 * taking each by its id; any field that is absent stays zero.
 */
package app.vision;

import android.os.Parcel;
import android.os.Parcelable;

public final class FrameMetadataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = androidx.camera.core.c_2.r(parcel);
        int width = 0;
        int height = 0;
        int rotation = 0;
        int format = 0;
        long timestamp = 0;
        // Fields may come in any order, because each is matched by id rather than by position.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, so only those bits choose the
            // case; ids 1 to 5 must match the ones FrameMetadata.writeToParcel uses.
            switch ((char) readInt) {
                case 1:
                    width = androidx.camera.core.c_2.n(readInt, parcel);
                    break;
                case 2:
                    height = androidx.camera.core.c_2.n(readInt, parcel);
                    break;
                case 3:
                    rotation = androidx.camera.core.c_2.n(readInt, parcel);
                    break;
                case 4:
                    timestamp = androidx.camera.core.c_2.o(readInt, parcel);
                    break;
                case 5:
                    format = androidx.camera.core.c_2.n(readInt, parcel);
                    break;
                // Ids other than 1 to 5 land here and set no field.
                default:
                    androidx.camera.core.c_2.q(readInt, parcel);
                    break;
            }
        }
        androidx.camera.core.c_2.j(end, parcel);
        // The constructor takes timestamp first.
        return new FrameMetadata(timestamp, width, height, rotation, format);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FrameMetadata[i];
    }
}
