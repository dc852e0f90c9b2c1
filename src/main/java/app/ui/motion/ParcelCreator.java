/*
 * Turns a parcel back into one of several saved-state types, chosen by the kind fixed at
 * construction, and makes typed arrays by the same choice. The one-argument createFromParcel
 * passes a null class loader to the two-argument form, so every kind goes through the switch
 * below. Whenever a kind is added or moved, createFromParcel and newArray must be changed
 * together, or a parcel and its array would get different types.
 */
package app.ui.motion;

import accounting.AccountingSavedState;

import options.CategoryOptions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.e1;
import androidx.appcompat.widget.v1_2;
import androidx.fragment.app.v_2;
import androidx.recyclerview.widget.l0;

/**
 * Creates the saved-state objects selected by {@code kind}.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {

  public final int kind;

  public ParcelCreator(int kind) {
    this.kind = kind;
  }

  @NonNull
  @Override
  public Object createFromParcel(@NonNull Parcel in) {
    return createFromParcel(in, null);
  }

  @NonNull
  @Override
  public Object createFromParcel(@NonNull Parcel source, ClassLoader loader) {
    return switch (kind) {
      case 0 -> new SideSheetSavedState(source, loader);
      case 3 -> new AccountingSavedState(source, loader);
      case 12 -> new persisted.PersistedState(source, loader);
      case 9 -> new l0(source, loader);
      case 2 -> new states.WidgetState(source, loader);
      case 11 -> new com.google.android.material.internal.b_2(source, loader);
      case 6 -> new e1(source, loader);
      // Kind 5 reads one parcelable and requires it to be null, so any non-null value throws. It
      // then returns the shared EMPTY instance, so every parcel of this kind yields that same
      // object and never a new one.
      case 5 -> {
        Parcelable superState = source.readParcelable(loader);
        if (superState != null) {
          throw new IllegalStateException("superState must be null");
        }
        yield savedstate.ParentSavedState.EMPTY;
      }
      // This branch builds from the parcel alone and ignores the loader.
      case 10 -> new androidx.slidingpanelayout.widget.f_2(source);
      case 1 -> new restore.RestoredState(source, loader);
      case 7 -> new v1_2(source, loader);
      case 4 -> {
        // After the constructor reads its part, two ints and then a parcelable are read in that
        // order, so they must have been written in that same order after the constructor's data.
        CategoryOptions savedState = new CategoryOptions(source, loader);
        savedState.primaryIndex = source.readInt();
        savedState.secondaryIndex = source.readInt();
        savedState.childState = source.readParcelable(loader);
        yield savedState;
      }
      case 8 -> new v_2(source, loader);
      // Any kind not listed above, for example 13 or a negative value, falls through to
      // RetainedState.
      default -> new retained.RetainedState(source, loader);
    };
  }

  @NonNull
  @Override
  public Object[] newArray(int size) {
    // Mirrors the kinds in createFromParcel, so the array element type matches the objects that
    // kind creates.
    return switch (kind) {
      case 0 -> new SideSheetSavedState[size];
      case 3 -> new AccountingSavedState[size];
      case 12 -> new persisted.PersistedState[size];
      case 9 -> new l0[size];
      case 2 -> new states.WidgetState[size];
      case 11 -> new com.google.android.material.internal.b_2[size];
      case 6 -> new e1[size];
      case 5 -> new savedstate.ParentSavedState[size];
      case 10 -> new androidx.slidingpanelayout.widget.f_2[size];
      case 1 -> new restore.RestoredState[size];
      case 7 -> new v1_2[size];
      case 4 -> new CategoryOptions[size];
      case 8 -> new v_2[size];
      default -> new retained.RetainedState[size];
    };
  }

}
