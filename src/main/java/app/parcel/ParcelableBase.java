/*
 * Gives subclasses a describeContents that always reports zero.
 */
package app.parcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {

	@Override
	public int describeContents() {

		return(0);
	}
}
