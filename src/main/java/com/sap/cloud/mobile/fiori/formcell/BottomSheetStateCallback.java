package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet callback shared by several owners; {@code variant} tells which kind of
 * object {@code target} is.
 */
public final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * Variant 0 is the list picker's sheet: target is its GenericListPickerFormCellFragment. (The
     * other kinds were the Material library's own sheet callbacks, which the library brings.)
     */
    public final Object target;
    public final int variant;

    public BottomSheetStateCallback(int variant, Object obj) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
        switch (variant) {
        case 0:
            GenericListPickerFormCellFragment fragment = (GenericListPickerFormCellFragment) this.target;
            if (fragment.getFooter() != null) {
                // When half-expanded, the footer sits at the bottom of the visible sheet. For
                // height 1000 and top 400, bottom is 600. With a footer of 80 and an inset of 20,
                // y is 500.
                if (fragment.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    int bottom = view.getHeight() - view.getTop();
                    fragment.getFooter().setY(bottom - fragment.getFooter().getHeight() - fragment.constraintLayoutBottomInset);
                } else {
                    // In every other state the footer is pinned to the bottom of the constraint
                    // layout.
                    fragment.getFooter().setY(fragment.getConstraintLayout().getHeight() - fragment.getFooter().getHeight());
                }
            }
            break;
        default:
            break;
        }
    }

    private final void onExpandedView(View anonymous) {
        // Nothing to handle by default.
    }

    public final void onCollapsedView(View anonymous) {
        // Nothing to handle by default.
    }

    private final void onHiddenView(View anonymous) {
        // Nothing to handle by default.
    }

    @Override
    public final void onStateChanged(View view, int state) {
        switch (variant) {
        case 0:
            GenericListPickerFormCellFragment fragment = (GenericListPickerFormCellFragment) this.target;
            // The state is stored before anything else, so b() uses the latest state for its
            // half-expanded check.
            fragment.state = state;
            if (fragment.bottomSheetDragHandleView != null) {
                // Only the expanded and collapsed states change the handle. Other states leave its
                // visibility as it is.
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    fragment.bottomSheetDragHandleView.setVisibility(View.GONE);
                } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    fragment.bottomSheetDragHandleView.setVisibility(View.VISIBLE);
                }
            }
            fragment.setToolbarRoundedCorner(view);
            fragment.setTransparency(state);
            break;
        default:
            break;
        }
    }
}
