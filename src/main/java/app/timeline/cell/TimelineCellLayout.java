/*
 * Lays out one horizontal timeline cell as a vertical stack: a row with a month label and a
 * timestamp, then a node drawer with spacing above and below, then a headline of up to two lines.
 * onMeasure first rebuilds the three text views through the update methods, passing each its width
 * through the shared minWidth field. It then measures the children and sums their heights.
 * onLayout places them top to bottom in the same order, mirroring horizontal positions for
 * right-to-left layouts. Disabled cells switch to the disabled text colors before each text layout
 * is rebuilt.
 */
package app.timeline.cell;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.color.MaterialColors;
import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView;
import com.sap.cloud.mobile.fiori.timeline.views.TimelineLineView;

import avatar.TextLayoutView;
import com.sap.ariba.ibx.R;

public final class TimelineCellLayout extends TimelineCellBase {

    public String timeText;
    /**
     * Total cell width in pixels. onMeasure subtracts the headline end margin from it to get the
     * headline and child measuring width, so it should be set through setCellWidth before
     * measuring.
     */
    public int cellWidth;
    /**
     * Pixel gap added above the node drawer in both measuring and layout. It is truncated to int
     * each time.
     */
    public float topSpacing;
    public float bottomSpacing;
    public String dateText;


    public TimelineCellLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void updateMonthView() {
        this.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        if (!isEnabled) {
            monthPaint.setColor(getContext().getColor(R.color.fiori_timeline_timestamp_disabled));
        } else {
            monthPaint.setColor(
                    MaterialColors.getColor(getContext(), 2130970353,
                            getContext().getColor(R.color.fading_edge_color)));
        }
        // Builds one line of month text at the current minWidth, which onMeasure sets to the month
        // text width just before this call.
        StaticLayout monthLayout = buildLayout(month, monthPaint, minWidth, 1, titleSpacing2);
        TextLayoutView monthViewData = applyLayout(this.monthView, monthLayout);
        monthViewData.setPadding(0, 0, 0, 0);
        monthViewData.setGravity(Gravity.CENTER_HORIZONTAL);
        monthViewData.setBackgroundColor(MaterialColors.getColor(getContext(), 2130970312,
                getResources().getColor(R.color.fading_edge_color, null)));
        monthViewData.setContentDescription(month);
        // Stores the returned view so that onMeasure and onLayout work on the view holding this
        // layout.
        this.monthView = monthViewData;
    }


    @Override
    public final void updateTimestampView() {
        this.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        if (!isEnabled) {
            timestampPaint.setColor(getContext().getColor(R.color.fiori_timeline_timestamp_disabled));
        } else {
            timestampPaint.setColor(MaterialColors.getColor(getContext(), 2130970353,
                    getContext().getColor(R.color.fading_edge_color)));
        }
        // Builds one line of timestamp text at minWidth, which onMeasure sets to the timestamp
        // text width just before this call.
        StaticLayout timestampLayout = buildLayout(timestamp, timestampPaint, minWidth, 1, spacing);
        TextLayoutView timestampViewData = applyLayout(this.timestampView, timestampLayout);
        timestampViewData.setPadding(0, 0, 0, 0);
        timestampViewData.setGravity(Gravity.CENTER_VERTICAL);
        timestampViewData.setContentDescription(timestamp);
        this.timestampView = timestampViewData;
    }

    @Override
    public final void updateHeadline() {
        if (!isEnabled) {
            getHeadlinePaint().setColor(getContext().getColor(R.color.fiori_timeline_headline_disabled));
        } else {
            getHeadlinePaint().setColor(MaterialColors.getColor(getContext(), 2130970349,
                    getContext().getColor(R.color.fiori_list_picker_item_text)));
        }
        // An empty or null headline is replaced by a two-underscore placeholder, so the layout and
        // content description never get empty text.
        CharSequence headlineCharSequence = (TextUtils.isEmpty(headline) ? (CharSequence) "__" : (CharSequence) headline);
        prepareHeadline(headlineCharSequence);
        // Allows up to two headline lines at minWidth, which onMeasure derives from cellWidth
        // minus the end margin.
        headlineLayout = buildLayout(headlineCharSequence, getHeadlinePaint(), minWidth, 2, headlineSpacing);
        headlineView = applyLayout(headlineView, headlineLayout);
        // -1 means no id was given. Otherwise the id is set on the view headlineView now refers
        // to.
        if (headlineId != -1) {
            headlineView.setId(headlineId);
        }
        headlineView.setPadding(0, 0, 0, 0);
        headlineView.setGravity(Gravity.CENTER_VERTICAL);
        headlineView.setContentDescription(headlineCharSequence);
    }


    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {


        boolean isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int layoutWidth = getWidth();
        // In right-to-left layouts the month/timestamp row fills from the right edge leftwards, so
        // the running x starts at the full width.
        int monthLeft = isRtl ? layoutWidth : 0;
        int y = 0;
        if (shouldDisplayTimestamp) {
            // Cells of today show no month label.
            boolean isHeight0 = (timeState == TimelineCellView.TimelineTimeState.TODAY_EVENT
                    || timeState == TimelineCellView.TimelineTimeState.TODAY_NO_EVENT
                    || timeState == TimelineCellView.TimelineTimeState.TODAY_EVENT_EARLY);
            // Today states give the month no height, so the row height comes from the timestamp
            // alone.
            int month_height = isHeight0 ? 0 : monthView.getMeasuredHeight();
            int timestamp_height = timestampView.getMeasuredHeight();
            int measuredHeight = 0;

            // The month is placed only when it has height and the timestamp is not a duplicate,
            // unless duplicates are asked to show.
            if (!isHeight0 && ((getTimestampType() != TimelineCellView.TimelineCellTimestampType.DUPLICATE)
                    || shouldDisplayDuplicateTimestamp)) {
                // Example: width 300, timestamp 60 and month 40 place the month at 200..240, just
                // left of the timestamp at 240..300.
                if (isRtl) {
                    monthLeft -= timestampView.getMeasuredWidth();
                    int monthRight = monthLeft;
                    int monthTop = 0;


                    monthLeft -= monthView.getMeasuredWidth();
                    monthView.layout(monthLeft, monthTop, monthRight, month_height);
                } else {
                    int monthTop = 0;
                    int monthRight = monthLeft + monthView.getMeasuredWidth();
                    monthView.layout(monthLeft, monthTop, monthRight, month_height);
                    // Example: a month at 0..40 moves the running x to 40, where the timestamp
                    // starts. With no month placed, the timestamp starts at 0.
                    monthLeft = monthRight;

                }
            }

            // The row height is the taller of the two; a month of 20 and a timestamp of 24 give
            // 24.
            measuredHeight = Math.max(month_height, timestamp_height);

            if ((getTimestampType() != TimelineCellView.TimelineCellTimestampType.DUPLICATE)
                    || shouldDisplayDuplicateTimestamp) {
                if (isRtl) {
                    int timestampLeft = layoutWidth - timestampView.getMeasuredWidth();
                    int timestampRight = layoutWidth;
                    int timestampTop = 0;
                    timestampView.layout(timestampLeft, timestampTop, timestampRight, timestamp_height);
                } else {
                    int timestampLeft = monthLeft;
                    int timestampRight = timestampLeft + timestampView.getMeasuredWidth();
                    int timestampTop = 0;
                    timestampView.layout(timestampLeft, timestampTop, timestampRight, timestamp_height);

                }
            }
            y += measuredHeight;
        }

        // Example: with y at 24, topSpacing 8 and a node height of 16, the node spans 32..48, and
        // y becomes 48 plus bottomSpacing.
        if (isChildVisible(timelineNodeDrawer)) {
            y += (int) topSpacing;
            int left2 = 0;
            // The node drawer always spans the full width, whatever the layout direction.
            int right2 = left2 + layoutWidth;
            int bottom3 = y + timelineNodeDrawer.getMeasuredHeight();
            timelineNodeDrawer.layout(left2, y, right2, bottom3);
            y = bottom3 + (int) bottomSpacing;
        }

        if (isChildVisible(headlineView)) {
            int title_height = headlineView.getMeasuredHeight();
            int titleWidth = headlineView.getMeasuredWidth();
            int titleTop = y;
            int titleBottom = y + title_height;

            // The headline keeps its measured width and hugs the right edge in right-to-left
            // layouts and the left edge otherwise.
            if (isRtl) {
                int titleLeft = layoutWidth - titleWidth;
                int titleRight = layoutWidth;
                headlineView.layout(titleLeft, titleTop, titleRight, titleBottom);
            } else {
                int titleLeft = 0;
                int titleRight = titleLeft + titleWidth;
                headlineView.layout(titleLeft, titleTop, titleRight, titleBottom);
            }
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each update method reads minWidth, so it is set before each call: first the month text
        // width, then the timestamp width, then the headline width. The casts require month and
        // timestamp to be Strings.
        minWidth = (int) (monthPaint.measureText((String) month));
        updateMonthView();


        minWidth = (int) (timestampPaint.measureText((String) timestamp));
        updateTimestampView();

        // Example: a cellWidth of 400 with a 32 margin gives 368. This last value stays in
        // minWidth and also bounds the children's widths below.
        minWidth = cellWidth - (int) getResources().getDimension(R.dimen.fiori_timeline_preview_headline_end_margin);
        updateHeadline();


        int height = 0;
        // The text children are measured at most minWidth wide with unbounded height.
        int width = MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.AT_MOST);
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);


        if (shouldDisplayTimestamp) {
            monthView.measure(width, w);
            timestampView.measure(width, w);
            height = Math.max(monthView.getMeasuredHeight(),
                    timestampView.getMeasuredHeight());
        }


        View linebreaker = timelineNodeDrawer;
        if (isChildVisible(linebreaker)) {
            // The orientation is set before measuring so that measurement uses the horizontal
            // form.
            timelineNodeDrawer.setLineOrientation(TimelineLineView.LineOrientation.HORIZONTAL);
            ViewGroup.LayoutParams lineBreakerLayoutParam = linebreaker.getLayoutParams();
            // Child specs come from this view's specs, less its padding, combined with the
            // drawer's layout params.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight(),
                    lineBreakerLayoutParam.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom(), lineBreakerLayoutParam.height);
            timelineNodeDrawer.measure(childWidthSpec, childHeightSpec);
            int nodeTopSpacing = (int) topSpacing;
            // Uses the same sum that onLayout applies, so the measured height matches where
            // children are placed.
            height += nodeTopSpacing
                            + timelineNodeDrawer.getMeasuredHeight()
                            + (int) bottomSpacing;
        }

        View titleTv = headlineView;
        if (isChildVisible(titleTv)) {
            headlineView.measure(width, w);
            height += headlineView.getMeasuredHeight();
        }

        // Width takes the full spec size or the suggested minimum, whichever is larger, not the
        // children's widths.
        int resolvedWidth = resolveSizeAndState(Math.max(MeasureSpec.getSize(widthMeasureSpec),
                getSuggestedMinimumWidth()), widthMeasureSpec,
                0);

        // Height is the summed content height, or the suggested minimum if larger, resolved
        // against the parent's height spec.
        int resolvedHeight = resolveSizeAndState(Math.max(height,
                getSuggestedMinimumHeight()), heightMeasureSpec,
                MeasureSpec.EXACTLY);
        setMeasuredDimension(resolvedWidth, resolvedHeight);
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }
}
