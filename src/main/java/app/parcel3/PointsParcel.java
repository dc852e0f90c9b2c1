/*
 * Parcelable that holds an array of points and an int; it writes them as fields 2 and 3 and is
 * read back through the b_2 creator.
 */
package app.parcel3;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.impl.utils.n_2;
import androidx.fragment.app.b_2;

import app.safeparcel.SafeParcelableBase;

public final class PointsParcel extends SafeParcelableBase {

  public final PointF[] points;
  public final int flags;


  public PointsParcel(PointF[] pointArray, int flags) {
    super();
    points = pointArray;
    this.flags = flags;
  }


  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // headerStart marks where the object began, and n_2.l is called last with it, after both
    // fields.
    int headerStart = n_2.k(20293, dest);
    // The flags argument is passed on to the points writer, while field 3 stores this object's own
    // flags.
    n_2.i(dest, 2, points, flags);
    n_2.m(dest, 3, 4);
    dest.writeInt(this.flags);
    n_2.l(headerStart, dest);
  }

  public static final Parcelable.Creator<PointsParcel> CREATOR = new b_2(21);
}
