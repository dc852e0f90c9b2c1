/*
 * Listens to device rotation angles and re-applies orientation-specific margins and widths to one
 * view. The constructor reads the current orientation from resources. onOrientationChanged flips
 * landscape only when the angle moves well into the other orientation, then calls applyOrientation
 * with a Configuration orientation constant. applyOrientation casts target according to type and
 * updates that cell; for an ObjectHeader it may queue a HeaderPageRestoreListener that reads this
 * listener's target after the next layout.
 */
package app.objectheader;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.sap.ariba.ibx.R;
import com.sap.cloud.mobile.fiori.formcell.ButtonCell;
import com.sap.cloud.mobile.fiori.formcell.LabeledFormCellBase;
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell;
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;
import com.sap.cloud.mobile.fiori.misc.KeyValueCell;
import com.sap.cloud.mobile.fiori.object.ObjectHeader;

public final class OrientationChangeListener extends OrientationEventListener {

    /**
     * Selects the cast and branch in applyOrientation: 0 ObjectHeader, 1 ButtonCell, 2
     * LabeledFormCellBase, 3 SignatureCaptureFormCell, 4 SimplePropertyFormCell, any other value
     * KeyValueCell.
     */
    public final int type;
    /**
     * Must be an instance of the class that type selects, or the cast in applyOrientation throws
     * ClassCastException.
     */
    public final View target;

    /**
     * Boolean value if the device is landscape or not
     */
    public boolean landscape;

    public OrientationChangeListener(View v, Context context, int type) {
        super(context);
        this.type = type;
        this.target = v;

        this.landscape = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public final void applyOrientation(int orientation) {
        switch(this.type) {
            // Any type outside 0 to 4 lands here, and the orientation argument is ignored.
            default:
                KeyValueCell owner = (KeyValueCell) target;
                owner.compositePaddingLeftExtra = ScreenQueries.sideMargin(owner.getContext());
                owner.compositePaddingRightExtra = ScreenQueries.sideMargin(owner.getContext());
                break;
            case 3:
                SignatureCaptureFormCell owner1 = (SignatureCaptureFormCell) target;
                // The margin passed on is converted from pixels by dividing by display density,
                // e.g. 48 px at density 3.0 gives 16. Orientations other than portrait and
                // landscape change nothing.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    boolean isFiori61 = ScreenQueries.isTablet(owner1.getContext());
                    owner1.setHorizontalMargin((int) ((isFiori61 ?
                            (int) owner1.getResources().getDimension(R.dimen.signature_cell_margin_portrait_tablet)
                            :
                            ScreenQueries.sideMargin(owner1.getContext())) / owner1.getResources().getDisplayMetrics().density));
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    boolean isFiori61 = ScreenQueries.isTablet(owner1.getContext());
                    owner1.setHorizontalMargin((int) ((int) (isFiori61 ?
                            owner1.getResources().getDimension(R.dimen.signature_cell_margin_landscape_tablet) :
                            owner1.getResources().getDimension(R.dimen.signature_cell_margin_landscape))
                            / owner1.getResources().getDisplayMetrics().density));
                }
                break;
            case 2:
                LabeledFormCellBase owner2 = (LabeledFormCellBase) target;
                owner2.horizontalMargin = ScreenQueries.sideMargin(owner2.getContext());
                owner2.updateFormCellLayout();
                break;
            case 4:
                SimplePropertyFormCell owner3 = (SimplePropertyFormCell) target;
                owner3.sideMargin = ScreenQueries.sideMargin(owner3.getContext());
                owner3.updateLayoutMargins();
                break;
            case 1:
                ButtonCell owner4 = (ButtonCell) target;
                if(orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The start margin in pixels is kept in flags and applied through new
                    // LinearLayout params built from the current ones, then set back so the view
                    // is laid out again.
                    owner4.flags =
                            (int) owner4.getResources().getDimension(R.dimen.fiori_button_cell_start_margin_portrait);
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(owner4.getLayoutParams());
                    params.setMarginStart(owner4.flags);
                    owner4.setLayoutParams(params);
                } else if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    owner4.flags =
                            (int) owner4.getResources().getDimension(R.dimen.fiori_button_cell_start_margin_landscape);
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(owner4.getLayoutParams());
                    params.setMarginStart(owner4.flags);
                    owner4.setLayoutParams(params);
                }
                break;
            case 0:
                ObjectHeader owner5 = (ObjectHeader) target;
                // isLandscape is only updated when it disagrees with the new orientation; other
                // values leave it as is.
                if(owner5.isLandscape && orientation == Configuration.ORIENTATION_PORTRAIT) {
                    owner5.isLandscape = false;
                } else if(!owner5.isLandscape && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    owner5.isLandscape = true;
                }
                final int currentItem = owner5.viewPager.getCurrentItem();
                // Page 0 needs no restore; any other page is reapplied after the next layout by
                // HeaderPageRestoreListener.
                if (currentItem != 0) {

                    owner5.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new HeaderPageRestoreListener(this, currentItem));
                }

                owner5.updatePadding();
                owner5.screenWidth = Resources.getSystem().getDisplayMetrics().heightPixels;
                int width = -1;
                // Example: heightPixels 1080 with 48 of padding on each side gives 984.
                int minHeight = owner5.screenWidth - owner5.getPaddingEnd() - owner5.getPaddingStart();
                owner5.updateWidth(width, minHeight, owner5.isViewShown(owner5.descriptionView));
                break;
        }


    }

    /**
     * Portrait means within 30 degrees of 0, 180 or 360, landscape within 30 of 90 or 270; between
     * those bands, and for an unknown angle of -1, nothing changes. E.g. from landscape, 100 does
     * nothing and 20 switches to portrait.
     */
    @Override
    public final void onOrientationChanged(int orientation) {
        // Only react when the angle enters the range of the other orientation
        if (this.landscape && ((orientation >= 0 && orientation <= 30) || (orientation >= 150 &&
                orientation <= 210) || (orientation >= 330 && orientation <= 360))) {
            // The flag flips before applyOrientation, so it already names the new orientation.
            this.landscape = !this.landscape;
            applyOrientation(Configuration.ORIENTATION_PORTRAIT);

        } else if (!this.landscape && ((orientation >= 60 && orientation <= 120) || (orientation >= 240 &&
                orientation <= 300))) {
            this.landscape = !this.landscape;
            applyOrientation(Configuration.ORIENTATION_LANDSCAPE);
        }
    }
}
