package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

/**
 * Bottom sheet callback shared by several owners; {@code variant} tells which kind of
 * object {@code target} is.
 */
public final class BottomSheetStateCallback extends k6.a_2 {
    /**
     * The type of target must match variant: 0 is GenericListPickerFormCellFragment, 1 is k6.d_2,
     * 2 is BottomSheetDialogFragment, and any other is BottomSheetDragHandleView. A wrong pair
     * throws ClassCastException at the first callback.
     */
    public final Object target;
    public final int variant;

    public BottomSheetStateCallback(int variant, Object obj) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void b(View view) {
        switch (variant) {
        case 0:
            GenericListPickerFormCellFragment fragment = (GenericListPickerFormCellFragment) this.target;
            if (fragment.mFooter != null) {
                // When half-expanded, the footer sits at the bottom of the visible sheet. For
                // height 1000 and top 400, bottom is 600. With a footer of 80 and an inset of 20,
                // y is 500.
                if (fragment.mState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    int bottom = view.getHeight() - view.getTop();
                    fragment.mFooter.setY(bottom - fragment.mFooter.getHeight() - fragment.mConstraintLayoutBottomInset);
                } else {
                    // In every other state the footer is pinned to the bottom of the constraint
                    // layout.
                    fragment.mFooter.setY(fragment.mConstraintLayout.getHeight() - fragment.mFooter.getHeight());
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

    private final void onCollapsedView(View anonymous) {
        // Nothing to handle by default.
    }

    private final void onHiddenView(View anonymous) {
        // Nothing to handle by default.
    }

    @Override
    public final void c(View view, int state) {
        switch (variant) {
        case 0:
            GenericListPickerFormCellFragment fragment = (GenericListPickerFormCellFragment) this.target;
            // The state is stored before anything else, so b() uses the latest state for its
            // half-expanded check.
            fragment.mState = state;
            if (fragment.mBottomSheetDragHandleView != null) {
                // Only the expanded and collapsed states change the handle. Other states leave its
                // visibility as it is.
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    fragment.mBottomSheetDragHandleView.setVisibility(View.GONE);
                } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    fragment.mBottomSheetDragHandleView.setVisibility(View.VISIBLE);
                }
            }
            fragment.setToolbarRoundedCorner(view);
            fragment.setTransparency(state);
            break;
        case 1:
            // Variants 1 and 2 react only to STATE_HIDDEN.
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                k6.d_2 drawer = (k6.d_2) this.target;
                drawer.cancel();
            }
            break;
        case 2:
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                BottomSheetDialogFragment host = (BottomSheetDialogFragment) this.target;
                host.dismissAfterAnimation();
            }
            break;
        default:  // `BottomSheetDragHandleView`, state handler.
            int pc = BottomSheetDragHandleView.j;
            BottomSheetDragHandleView handleView = (BottomSheetDragHandleView) this.target;
            handleView.d(state);
        }
    }
}
