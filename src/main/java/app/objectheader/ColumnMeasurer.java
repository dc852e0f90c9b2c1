package app.objectheader;

import android.view.View;
import android.widget.TextView;
import com.sap.ariba.ibx.R;

import com.sap.cloud.mobile.fiori.object.ObjectCell;
import com.sap.cloud.mobile.fiori.object.ObjectHeader;

import java.util.ArrayList;

/**
 * Measures the inline status row of an ObjectHeader: at most maxLines value views, each with an
 * optional label beside a non-text value, side by side on one row below top. It is the measuring
 * counterpart of {@link ObjectHeader#layoutPairedViews}, so text values count by line height.
 */
public final class ColumnMeasurer {
    public final ObjectHeader header;
    public final int top, widthMeasureSpec, heightMeasureSpec, maxLines, paddingHorizontal, paddingVertical, spacing;
    public final ArrayList<View> values, labels;
    public int totalHeight, measuredState;

    public ColumnMeasurer(ObjectHeader header, int top, int widthMeasureSpec, int heightMeasureSpec, int usedWidth,
                          int measuredState, int maxLines, int paddingHorizontal, int paddingVertical, int spacing,
                          ArrayList<View> values, ArrayList<View> labels) {
        this.header = header;
        this.top = top;
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        this.measuredState = measuredState;
        this.maxLines = maxLines;
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
        this.spacing = spacing;
        this.values = values;
        this.labels = labels;
    }

    /**
     * Sets totalHeight to top plus the tallest pair of the row (top alone when none is shown).
     */
    public ColumnMeasurer measure() {
        int available = View.MeasureSpec.getSize(widthMeasureSpec) - paddingHorizontal;
        // Gap between a status view and its label, as in layoutPairedViews.
        int labelPadding = (int) header.getResources().getDimension(R.dimen.object_cell_status_label_spacing);
        int rowHeight = 0;
        int count = Math.min(maxLines, values.size());
        for (int i = 0; i < count; i++) {
            View value = values.get(i);
            if (!header.isViewShown(value)) {
                continue;
            }
            ObjectCell.measureAtMost(Math.max(available, 0), heightMeasureSpec, paddingVertical, value);
            int height = value instanceof TextView ? ((TextView) value).getLineHeight() : value.getMeasuredHeight();
            available -= value.getMeasuredWidth() + spacing;
            View label = i < labels.size() ? labels.get(i) : null;
            if (label != null && !(value instanceof TextView)) {
                ObjectCell.measureAtMost(Math.max(available - labelPadding, 0), heightMeasureSpec, paddingVertical, label);
                available -= label.getMeasuredWidth() + labelPadding;
                height = Math.max(height, label instanceof TextView ? ((TextView) label).getLineHeight() : label.getMeasuredHeight());
                measuredState = View.combineMeasuredStates(measuredState, label.getMeasuredState());
            }
            rowHeight = Math.max(rowHeight, height);
            measuredState = View.combineMeasuredStates(measuredState, value.getMeasuredState());
        }
        totalHeight = top + rowHeight;
        return this;
    }
}
