/*
 * Measures the status column of an ObjectCell: up to two status views, each with an optional label
 * beside it, summed into contentHeight and bounded in width by contentWidth. Constructor values
 * seed the offsets and the running totalWidth and measuredState. measure() walks the status views
 * once, updates these fields and returns this, so the caller can read them in one expression.
 * Status view i is paired with label view i, so the two lists line up by index.
 */
package app.objectheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.sap.ariba.ibx.R;

import com.sap.cloud.mobile.fiori.object.ObjectCell;
import com.sap.cloud.mobile.fiori.object.ObjectCell2;

/**
 * Class that measures an object cell
 */
public class ObjectCellMeasurer {
     /**
      * contentWidth and contentHeight are outputs of measure; totalWidth and measuredState start
      * with the constructor values and are added to.
      */
     public int contentWidth, contentHeight, totalWidth, measuredState;
     public final int topOffset, leftOffset, spacing, verticalGap, bottomGap, lineLimit;
     public final ObjectCell cell;
     public ObjectCellMeasurer(ObjectCell owner,
                               int leftOffset, int topOffset, int totalWidth,
                               int measuredState, int lineLimit, int spacing, int verticalGap, int
                               bottomGap) {
        cell = owner;
        this.leftOffset = leftOffset;
        this.topOffset = topOffset;
        this.totalWidth = totalWidth;
        this.measuredState = measuredState;
        this.lineLimit =  lineLimit;
        this.spacing = spacing;
        this.verticalGap = verticalGap;
        this.bottomGap = bottomGap;
    }

    public ObjectCellMeasurer measure() {

        int numStatusItemsLimit = 2;
        // Example: lineLimit 3 with four status views gives maxLines 2 and statusItemCount 2;
        // lineLimit 1 gives one row.
        int maxLines = Math.min(numStatusItemsLimit, lineLimit);

        final int statusItemCount = Math.min(cell.statusViews.size(), maxLines);
        // Maximum width available for the status items
        int labelSpace;
        // A fixed statusWidth caps the space at the smaller of it and spacingSmall, e.g. 120 and
        // 200 give 120.
        if (cell.statusWidth > 0 && !cell.dynamicStatusWidth) {
            labelSpace = Math.min(cell.statusWidth, cell.spacingSmall);
        } else {
            labelSpace = cell.spacingSmall;
        }

        int lineWidth = 0;

        contentHeight = 0;
        for (int i = 0; i < statusItemCount; i++) {
            View focusedView = (View) cell.statusViews.get(i);

            if (cell.isViewShown(focusedView)) {
                // An icon is measured as a square of subheadlineTopPadding, and its row also adds
                // iconRowSpacing, which is subtracted after the loop when the last counted view is
                // an icon.
                if (focusedView instanceof ImageView) {
                    cell.measureExactly(focusedView,
                            cell.subheadlineTopPadding, cell.subheadlineTopPadding);

                    contentHeight += cell.subheadlineTopPadding
                            + cell.iconRowSpacing;

                    focusedView.getMeasuredHeight();
                } else {
                    // Text rows add their line height to contentHeight, not their measured height.
                    ObjectCell.measureAtMost(labelSpace,
                            topOffset, verticalGap, focusedView);
                    contentHeight += ((TextView) focusedView).getLineHeight();

                    if (cell.isViewShown(cell.headlineView)) {
                        cell.headlineView.getBaseline();
                    }

                    focusedView.getBaseline();
                }

                View currentLabelView = null;
                if (i < cell.statusLabelViews.size()) {
                    currentLabelView = (View) cell.statusLabelViews
                            .get(i);
                }

                // Gap between a status view and its label
                int labelSpacing = (int) cell.getResources().getDimension(R.dimen.object_cell_status_label_spacing);

                // Measure the label in the space left next to its status view
                if (currentLabelView != null) {
                    // The label gets what is left beside the status view; e.g. 120 of space, a
                    // 24-wide icon and 8 of spacing leave 88. At zero or less the label is not
                    // measured.
                    int labelWidth = labelSpace - focusedView.getMeasuredWidth() - labelSpacing;
                    ViewGroup.MarginLayoutParams focusedParams = (ViewGroup.MarginLayoutParams) focusedView.getLayoutParams();
                    if (labelWidth > 0) {
                        currentLabelView.measure(View.MeasureSpec.makeMeasureSpec(labelWidth,
                                View.MeasureSpec.AT_MOST),
                                ViewGroup.getChildMeasureSpec(topOffset, verticalGap +
                                                focusedParams.topMargin + focusedParams.bottomMargin,
                                        focusedParams.height));
                    }
                }

                contentHeight += (int) cell.getResources().getDimension(R.dimen.object_cell_status_row_spacing);

                // Only a label next to an icon widens the row; a text status row counts its own
                // width and margins alone.
                int labelMaxWidth = currentLabelView != null && focusedView instanceof ImageView ?
                        currentLabelView.getMeasuredWidth() + labelSpacing : 0;
                lineWidth = Math.max(
                        ObjectCell2.getHorizontalMargins(focusedView) + focusedView.getMeasuredWidth()
                                + labelMaxWidth,
                        lineWidth);

                measuredState = View.combineMeasuredStates(measuredState,
                        focusedView.getMeasuredState());
            }


        }
        if (lineWidth > 0) {
            // A fixed statusWidth overrides the measured width, so the column is exactly that wide
            // whenever any row had width.
            contentWidth = Math.min(lineWidth, cell.spacingSmall);
            if (cell.statusWidth > 0 && !cell.dynamicStatusWidth) {
                contentWidth = cell.statusWidth;
            }
            totalWidth = totalWidth + contentWidth + bottomGap;

            // Index statusItemCount - 1 is valid here because a positive lineWidth means at least
            // one row was counted.
            View lastView = (View) cell.statusViews
                    .get(statusItemCount - 1);
            if (lastView instanceof ImageView) {
                contentHeight -= cell.iconRowSpacing;
            }
        }

        // When layout lines remain after the status rows and the cell has attribute icons, room
        // for an icon row is added: the trailing icon gap comes back, plus subheadlineTopPadding.
        if (cell.getLayoutLines() - statusItemCount > 0 &&
                ObjectCell.countAttributeIcons(cell) > 0) {
            if (statusItemCount > 0) {
                View lastView = (View) cell.statusViews
                        .get(statusItemCount - 1);
                if (lastView instanceof ImageView) {
                    contentHeight += cell.iconRowSpacing;
                }
            }
            contentHeight += cell.subheadlineTopPadding;

        }

        return this;
    }

}
