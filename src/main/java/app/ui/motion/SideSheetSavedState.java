/*
 * Saves the behavior's int state h together with the parent state. CREATOR uses ParcelCreator kind
 * 0, which calls the Parcel constructor. That constructor reads the parent data and then the int,
 * which is the same order writeToParcel writes them in.
 */
package app.ui.motion;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * State persisted across instances of {@link SideSheetBehavior}.
 */
public final class SideSheetSavedState extends savedstate.ParentSavedState {

  public static final Parcelable.Creator<SideSheetSavedState> CREATOR =
      new ParcelCreator(0);
  public final int sheetState;

  public SideSheetSavedState(SideSheetBehavior<?> behavior) {
    super(AbsSavedState.EMPTY_STATE);
    this.sheetState = behavior.h;
  }

  public SideSheetSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    this.sheetState = source.readInt();
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeInt(this.sheetState);
  }

}
