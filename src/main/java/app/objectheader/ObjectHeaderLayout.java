package app.objectheader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sap.cloud.mobile.fiori.object.ObjectCell;
import com.sap.cloud.mobile.fiori.object.ObjectHeader;
import com.sap.cloud.mobile.fiori.object.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of an {@link ObjectHeader} that measures and lays out the header's child views.
 */
public final class ObjectHeaderLayout extends ViewGroup {
    /**
     * The header that owns the page views and the shared state this layout reads and writes during
     * measure and layout.
     */
    public final ObjectHeader header;

    public ObjectHeaderLayout(ObjectHeader header, Context context) {
        super(context);
        this.header = header;
        // onLayout decides RTL from getLayoutDirection(), so the direction is copied from the
        // configuration at construction.
        setLayoutDirection(context.getResources().getConfiguration().getLayoutDirection());
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns the spacing above the rows below the title area.
     * {@code header.R3} is returned when {@code header.p} is set, the subheadline is hidden
     * and a second status view is shown; otherwise {@code header.Q3} is returned.
     */
    public final int getTopSpacing() {
        // r2 must hold at least two entries before get(1) is read, so with zero or one status view
        // the result is always Q3.
        boolean isCompact = header.p
                && !isChildVisible(header.f)
                && header.r2.size() > 1
                && isChildVisible((View) header.r2.get(1));
        return isCompact ? header.R3 : header.Q3;
    }

    /**
     * Returns whether the headline is shown together with any other content,
     * so that an additional padding is needed below the title area.
     */
    public final boolean hasAnyContent() {
        return isChildVisible(header.e) &&
                (isChildVisible(header.f)
                        || isChildVisible(header.i2)
                        || isChildVisible(header.t3)
                        || anyChildVisible(header.y2)
                        || isChildVisible(header.g)
                        || anyChildVisible(header.w3)
                        || (header.Z3 && anyChildVisible(header.r2)));
    }

    /**
     * Returns whether inline status rows are shown and followed by further content.
     */
    public final boolean hasSecondaryRows() {
        return header.Z3
                && anyChildVisible(header.r2)
                && (isChildVisible(header.g)
                || isChildVisible(header.t3)
                || isChildVisible(header.i2)
                || anyChildVisible(header.w3));
    }

    /**
     * Returns whether labels are shown and followed by further content.
     */
    public final boolean hasTrailingRows() {
        return anyChildVisible(header.w3) && (isChildVisible(header.g)
                || isChildVisible(header.t3)
                || isChildVisible(header.i2));
    }

    /**
     * Returns whether the footnote or body row is followed by the description.
     */
    public final boolean hasFootnoteRow() {
        return (isChildVisible(header.t3) || isChildVisible(header.i2))
                && isChildVisible(header.g);
    }

    /**
     * Returns whether the subheadline is shown and followed by further content.
     */
    public final boolean hasFooterRow() {
        return isChildVisible(header.f)
                && (anyChildVisible(header.y2)
                || anyChildVisible(header.w3)
                || (header.Z3
                && anyChildVisible(header.r2))
                || isChildVisible(header.i2)
                || isChildVisible(header.t3)
                || isChildVisible(header.g));
    }

    /**
     * Returns whether the tag row is shown and followed by further content.
     */
    public final boolean hasTagRow() {
        return anyChildVisible(header.y2) &&
                (isChildVisible(header.g)
                        || isChildVisible(header.t3)
                        || isChildVisible(header.i2)
                        || anyChildVisible(header.w3)
                        || (header.Z3 && anyChildVisible(header.r2)));
    }

    /**
     * INVISIBLE views count as visible because they still take space. Null views, GONE views and
     * views whose parent is not this layout are treated as absent.
     */
    public final boolean isChildVisible(
            View view
    ) {
        return view != null && view.getVisibility() != GONE
                && view.getParent() == this;
    }

    /**
     * An empty list returns false.
     */
    public final boolean anyChildVisible(
            List<? extends View> views
    ) {
        for (View view : views) {
            if (isChildVisible(view)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onLayout(
            boolean changed,
            int l, int t, int r, int b
    ) {
        boolean isRTL = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int viewPaddingLeft = getPaddingLeft();
        int viewPaddingRight = getPaddingRight();
        int viewPaddingTop = getPaddingTop();
        int viewPaddingBottom = getPaddingBottom();
        int viewRight = viewWidth - viewPaddingRight;

        // Only the C3 page lays out the full header. Any other page positions v3 alone.
        if (this == header.C3) {

            ObjectCellLayout objectCellLayout = new ObjectCellLayout(header, isRTL, viewPaddingTop, viewPaddingLeft, viewRight);
            objectCellLayout.layout();
            int spacingImageTextBelow;
            int spacingImageTextRight;
            // When the detail image spacing is preserved, text starts at the edges
            // ObjectCellLayout left after the image. Otherwise it starts at the padding.
            if (header.getPreserveDetailImageSpacing()) {
                spacingImageTextBelow = objectCellLayout.startX;
                spacingImageTextRight = objectCellLayout.endX;
            } else {
                spacingImageTextBelow = viewPaddingLeft;
                spacingImageTextRight = viewRight;
            }
            int labelRight = spacingImageTextBelow + header.getTitleWidth();
            int footnoteRight = spacingImageTextBelow + header.getFootnoteWidth();

            int textLeft;
            int textRight = viewWidth;
            // The text column follows the image spacing only while X3 is set and the image c is
            // present. Otherwise it runs from the left padding to the footnote width.
            if (header.X3 && isChildVisible(header.c)) {
                textLeft = spacingImageTextBelow;
            } else {
                textRight = footnoteRight;
                textLeft = viewPaddingLeft;
            }

            // In RTL the headline and subheadline are anchored to spacingImageTextRight and grow
            // leftward.
            if (isRTL) {
                textRight = header.getFootnoteWidth();
                spacingImageTextBelow = spacingImageTextRight - header.getTitleWidth();
                textLeft = textRight - header.getFootnoteWidth();

                if (header.X3 && isChildVisible(header.c)) {
                    textLeft = spacingImageTextRight - header.getFootnoteWidth();
                    textRight = spacingImageTextRight;
                }

            } else {
                // In LTR the title ends at labelRight, the start edge plus the title width.
                spacingImageTextRight = labelRight;
            }

            int defaultY;
            // c4 is set by onMeasure when the headline is centred on the image of height z.
            // Example: z 80, headline 24, top padding 8 gives 40 - 12 + 8 = 36.
            if (header.c4) {

                defaultY = (header.z / 2) - (header.e.getMeasuredHeight() / 2) + viewPaddingTop;

            } else {

                defaultY = viewPaddingTop;
            }

            int headlineLayoutHeight = defaultY;

            if (header.B(header.e)) {
                HeaderLayoutParams layoutParams = (HeaderLayoutParams) header.e.getLayoutParams();
                int headlineBottom = defaultY + header.e.getMeasuredHeight();
                if (isRTL) {
                    header.e.layout(spacingImageTextRight - header.e.getMeasuredWidth(), defaultY, spacingImageTextRight, headlineBottom);
                } else {
                    header.e.layout(spacingImageTextBelow, defaultY, spacingImageTextBelow + header.e.getMeasuredWidth(), headlineBottom);
                }
                // From here headlineLayoutHeight is the y just below the headline, including its
                // bottom margin.
                headlineLayoutHeight = headlineBottom + layoutParams.bottomMargin;
                header.getHeadlineLayoutLines();
            }

            if (header.B3.size() > 0) {
                isChildVisible((View) header.B3.get(0));
            }

            int statusHeight = 0;
            // With Z3 the status block is pulled up by the baseline dimension and uses alignment
            // 1. Otherwise it is pushed down and uses alignment 2.
            if (header.Y3) {
                int statusY = (int) getResources().getDimension(R.dimen.status_space_transform);
                int statusAlignment;
                if (header.Z3) {
                    statusY = -(int) getResources().getDimension(R.dimen.status_space_transform_baseline);
                    statusAlignment = 1;
                } else {
                    statusAlignment = 2;
                }
                // Baseline alignment applies only with a visible headline and exactly one status
                // view. In every other case it is 0.
                int titleBaseLine = isChildVisible(header.e) && header.r2.size() == 1 ? header.e.getBaseline() - (int) getResources().getDimension(R.dimen.status_size_transform_baseline) : 0;
                int statusTop = (int) getResources().getDimension(R.dimen.status_space_transform_compensate) + viewPaddingTop;
                statusHeight = header.O(isRTL, viewPaddingLeft, viewRight, statusTop, statusAlignment, titleBaseLine) + statusY;
            }

            int detailImageHeight = 0;
            // isChildVisible accepts INVISIBLE views, so INVISIBLE is excluded here to keep a
            // hidden image from reserving height.
            if (isChildVisible(header.c) && header.c.getVisibility() != View.INVISIBLE) {
                detailImageHeight = header.z;
            }

            // This is the same rule as lowerThanPhotoWidth in onMeasure and must stay in step with
            // it. Text counts as lowest when the headline bottom reaches the status and image
            // bottoms, or when neither exists.
            boolean textLowerThanImg = (headlineLayoutHeight >= statusHeight && headlineLayoutHeight >= detailImageHeight) || (detailImageHeight == 0 && statusHeight == 0);

            // The bottom of the tallest of headline, image and status.
            int headToFootHeight = Math.max(Math.max(headlineLayoutHeight, detailImageHeight), statusHeight);
            if (hasAnyContent()) {
                headToFootHeight += header.P3;
                headlineLayoutHeight += header.P3;
            }
            int multiLineTop = getTopSpacing();

            // subheadline
            if (header.b4 && isChildVisible(header.f)) {

                int[] headlineSizes = isRTL ? ObjectHeader.S(header, (spacingImageTextRight - header.f.getMeasuredWidth()), headlineLayoutHeight, spacingImageTextRight)
                        : ObjectHeader.S(header, spacingImageTextBelow, headlineLayoutHeight, spacingImageTextBelow + header.f.getMeasuredWidth());

                headlineLayoutHeight = headlineSizes[0];
            } else if (isChildVisible(header.f)) {

                int[] headlineSizes = isRTL ? ObjectHeader.S(header, (textRight - header.f.getMeasuredWidth()), headToFootHeight, textRight)
                        : ObjectHeader.S(header, textLeft, headToFootHeight, textLeft + header.f.getMeasuredWidth());

                headToFootHeight = headlineSizes[0];
            }

            headToFootHeight = Math.max(headToFootHeight, headlineLayoutHeight);

            // Without an image or subheadline, d4 marks a status block lower than the headline. In
            // every other case the headline column continues from the tallest block.
            if (detailImageHeight == 0 && !isChildVisible(header.f) && !textLowerThanImg) {
                header.d4 = true;
            } else {
                headlineLayoutHeight = headToFootHeight;
            }

            if (hasFooterRow()) {
                headlineLayoutHeight += multiLineTop;
            } else {
                if (isChildVisible(header.f)) {
                    headlineLayoutHeight += header.B;
                }
            }

            headToFootHeight = ObjectHeader.T(textLeft, headlineLayoutHeight, textRight, header, isRTL);

            // The tag row gap is added only when tags are followed by more content.
            int headlineLayout = !hasTagRow() ? headToFootHeight : headToFootHeight + multiLineTop;

            int labelsTop = headlineLayout;
            // The status rows use the same two cases as onMeasure. Without Y3 every status view
            // goes into the rows. With Y3 and exactly two, the first was already placed beside the
            // headline, so only the second is laid out here.
            if (!header.Y3 && header.Z3) {
                labelsTop = header.e0(isRTL, textLeft, textRight, headlineLayout, 2, header.r2, header.t2);
            } else if (header.Y3
                    && header.Z3
                    && header.r2.size() == 2) {
                // The copies leave header.r2 and header.t2 unchanged.
                ArrayList statusValueViews = new ArrayList<>(header.r2);
                if (statusValueViews.size() > 0) {
                    statusValueViews.remove(0);
                }
                ArrayList statusLabelViews = new ArrayList<>(header.t2);
                if (statusLabelViews.size() > 0) {
                    statusLabelViews.remove(0);
                }
                labelsTop = header.e0(isRTL, textLeft, textRight, headlineLayout, 1, statusValueViews, statusLabelViews);
            }
            int headlineFootOrigin = !hasSecondaryRows() ? labelsTop : labelsTop + getTopSpacing();
            labelsTop = ObjectHeader.U(textLeft, headlineFootOrigin, textRight, header, isRTL);

            labelsTop = !hasTrailingRows() ? labelsTop : labelsTop + (multiLineTop + header.B);
            labelsTop = ObjectHeader.V(textLeft, labelsTop, textRight, header, isRTL);
            labelsTop = hasFootnoteRow() ? labelsTop + multiLineTop : labelsTop + header.B;
            // The description keeps its measured width from the start edge, and its bottom
            // stretches to the bottom padding.
            if (isChildVisible(header.g) && header.g.getVisibility() != View.INVISIBLE) {
                if (isRTL) {
                    textLeft = textRight - header.g.getMeasuredWidth();
                } else {
                    textRight = textLeft + header.g.getMeasuredWidth();
                }
                int viewBottom = viewHeight - viewPaddingBottom;
                header.g.layout(textLeft, labelsTop, textRight, viewBottom);
            }
        } else {
            int spaceImageContent = header.getPaddingStart();
            // the detail view starts after the detail image spacing (LTR) or ends before it (RTL)
            int childLeft = header.K3 - spaceImageContent - getPaddingStart();
            int childRight = viewRight;
            if (isRTL) {
                childRight = viewWidth - childLeft;
                childLeft = viewPaddingLeft;
            }
            if (isChildVisible(header.v3)) {
                int childBottom = viewPaddingTop + header.v3.getMeasuredHeight();
                header.v3.layout(childLeft, viewPaddingTop, childRight, childBottom);
            }
        }
    }

    @Override
    public final void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec
    ) {
        int contentHeight;
        int measuredState;

        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int paddingVExtra = paddingTop + paddingBottom;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingHExtra = paddingLeft + paddingRight;
        // The width from the spec, minus horizontal padding.
        int minWidthSharedPrefs = View.MeasureSpec.getSize(widthMeasureSpec) - paddingHExtra;

        int marginStart = header.getPaddingStart();
        // width available to the detail view next to the detail image spacing
        int confirmWidth = header.K3 - marginStart;
        confirmWidth -= getPaddingStart();

        // Pages other than D3 and E3 measure the full header. D3 and E3 measure only v3.
        if (this != header.D3 && this != header.E3) {
            ObjectLayoutState templateItemHandheld = new ObjectLayoutState(header, 0);
            templateItemHandheld.measure();
            int confirmX = templateItemHandheld.width;
            measuredState = templateItemHandheld.measuredState;

            header.getResources().getDimension(R.dimen.status_width_max);
            int labelWidth = 0;

            if (header.B3.size() >= 1) {
                if (header.F2 > 0) {
                    labelWidth = Math.min(header.F2, header.E2);
                }
                if (header.B3.get(0) != null) {
                    throw new ClassCastException();
                }
            }
            ObjectCellMeasurer helper = null;
            int statusWidth = 0;
            int packLayoutA = confirmX;

            if (header.Y3) {
                int align = header.Z3 ? 1 : 2;
                helper = new ObjectCellMeasurer(header, widthMeasureSpec, heightMeasureSpec, confirmX, measuredState,
                        align, paddingHExtra, paddingVExtra, header.S3);
                helper.measure();
                statusWidth = helper.contentWidth;
                packLayoutA = helper.totalWidth;
                measuredState = helper.measuredState;
            }

            boolean statusNeedsLayout = header.Y3 && anyChildVisible(header.r2);
            // And subtract the space taken by the status column
            int widthAvailable = minWidthSharedPrefs;
            // The width taken from the text depends on o and on a visible status. With o, the
            // packed width is subtracted. Without o, the status width plus the gap C is
            // subtracted. Only when neither o nor a status applies does the text keep the full
            // width.
            if (header.o && statusNeedsLayout) {
                widthAvailable -= packLayoutA;
            } else if (!header.o && statusNeedsLayout) {
                widthAvailable -= Math.max(statusWidth, 0) + header.C;
            } else if (header.o && !statusNeedsLayout) {
                widthAvailable -= confirmX;
            }
            header.Z(widthAvailable, View.MeasureSpec.getSize(widthMeasureSpec), isChildVisible(header.g));
            header.setStatusWidth(Math.max(statusWidth, 0));

            int headlineLayout = 0;
            if (isChildVisible(header.e)) {
                a_2.x(header.e, header.getTitleWidth());
                headlineLayout = header.e.getMeasuredHeight() + a_2.s(header.e);
                measuredState = View.combineMeasuredStates(measuredState, header.e.getMeasuredState());
                header.getHeadlineLayoutLines();
            }

            int imageHeight = 0;
            if (isChildVisible(header.c)) {

                imageHeight = header.z;
            }

            int packA;
            if (helper == null) {
                packA = 0;
            } else {
                packA = helper.contentHeight;
            }

            // a single status view is offset against the headline baseline
            if (statusNeedsLayout && packA > 0 && header.r2.size() == 1) {
                int headlineBaseline = isChildVisible(header.e) ? header.e.getBaseline() : 0;
                int packLayoutD = getPaddingTop() + header.B;
                packA += header.G((View) header.r2.get(0), packLayoutD, headlineBaseline);
            }
            // Clamped so a negative baseline shift never reduces the height. The result is stored
            // in a4 on the header.
            packA = Math.max(packA, 0);
            header.a4 = packA;

            // This must match textLowerThanImg in onLayout, or measured and laid-out heights
            // diverge.
            boolean lowerThanPhotoWidth = (headlineLayout >= packA && (headlineLayout >= imageHeight)) || (imageHeight == 0 && packA == 0);
            int tiledTagHeight = Math.max(Math.max(headlineLayout, imageHeight), packA);
            boolean hasContentSpacing = false;
            if (hasAnyContent()) {
                tiledTagHeight += header.P3;
                headlineLayout += header.P3;
                hasContentSpacing = true;
            }

            // c4 and d4 are reset on every pass, so onLayout only sees values from the latest
            // measure.
            header.c4 = false;

            // measure subheadline
            if (isChildVisible(header.f)) {
                header.i();
                header.f.invalidate();
                header.f.requestLayout();

                a_2.x(header.f, header.getFootnoteWidth());
                // The subheadline height goes to the same running height that onLayout places it
                // against: the headline column with b4, the tallest block without.
                if (header.b4) {
                    headlineLayout += header.f.getMeasuredHeight() + a_2.s(header.f);
                } else {
                    tiledTagHeight += header.f.getMeasuredHeight() + a_2.s(header.f);
                }
                measuredState = View.combineMeasuredStates(measuredState, header.f.getMeasuredState());
            } else {
                // Clearing b4 keeps onLayout off the b4 branch for a hidden subheadline.
                header.b4 = false;
            }
            // The headline is centred on the image. Example: z 80, headline 24 gives 40 - 12 + 24
            // = 52.
            if (!lowerThanPhotoWidth && imageHeight > 0 && !header.b4) {

                header.c4 = true;
                headlineLayout = header.z / 2 - header.e.getMeasuredHeight() / 2;
                headlineLayout += header.e.getMeasuredHeight();
            }
            tiledTagHeight = Math.max(tiledTagHeight, headlineLayout);
            header.d4 = false;

            if (imageHeight == 0 && !isChildVisible(header.f) && !lowerThanPhotoWidth) {
                header.d4 = true;
            } else {
                headlineLayout = tiledTagHeight;
            }

            int tiledTagPadding = getTopSpacing();
            if (hasFooterRow()) {
                headlineLayout += tiledTagPadding;
            } else {
                if (isChildVisible(header.f)) {
                    headlineLayout += header.B;
                }
            }

            // Measured tags
            if (anyChildVisible(header.y2)) {
                int totalH = 0;
                int rowH = 0;
                int workingWidth = ObjectHeader.W(header);
                int remainingWidth = workingWidth;
                for (int i = 0; i < header.y2.size(); i++) {
                    View accessory = (View) header.y2.get(i);
                    if (!header.B(accessory)) {
                        continue;
                    }
                    ObjectCell.Q(accessory, remainingWidth, header.S2);
                    remainingWidth -= accessory.getMeasuredWidth() + a_2.q(accessory) + header.C;
                    if (remainingWidth <= 0 && i != 0) {

                        totalH += rowH + header.B;
                        remainingWidth = workingWidth;
                        ObjectCell.Q(accessory, remainingWidth, header.S2);
                        remainingWidth -= accessory.getMeasuredWidth() + a_2.q(accessory) + header.C;
                        rowH = Math.max(accessory.getMeasuredHeight() + a_2.s(accessory), header.S2);
                    } else {
                        rowH = Math.max(accessory.getMeasuredHeight() + a_2.s(accessory), rowH);
                    }
                    measuredState = View.combineMeasuredStates(measuredState, accessory.getMeasuredState());
                }
                totalH += rowH;
                headlineLayout += totalH;
            }

            // The tag row gap is added only when tags are followed by more content.
            int headlineLayoutBelow = !hasTagRow() ? headlineLayout : headlineLayout + tiledTagPadding;

            // These are the same two status cases as onLayout.
            if (!header.Y3 && header.Z3) {
                ColumnMeasurer stackTexts = new ColumnMeasurer(header, headlineLayoutBelow, widthMeasureSpec, heightMeasureSpec, packLayoutA, measuredState,
                        2,
                        paddingHExtra, paddingVExtra, header.S3,
                        header.r2, header.t2);
                stackTexts.measure();
                headlineLayoutBelow = stackTexts.totalHeight;
                measuredState = stackTexts.measuredState;

            } else if (header.Y3
                    && header.Z3
                    && header.r2.size() == 2) {
                ArrayList statusValueViews = new ArrayList<>(header.r2);
                // The condition guarantees two entries, so remove(0) always has an element.
                statusValueViews.remove(0); // remove the first status value
                ArrayList statusLabelViews = new ArrayList<>(header.t2);
                if (statusLabelViews.size() > 0) {
                    statusLabelViews.remove(0);
                }
                ColumnMeasurer stackTexts = new ColumnMeasurer(header, headlineLayoutBelow, widthMeasureSpec, heightMeasureSpec, packLayoutA, measuredState,
                        1,
                        paddingHExtra, paddingVExtra, header.S3,
                        statusValueViews, statusLabelViews);
                stackTexts.measure();
                headlineLayoutBelow = stackTexts.totalHeight;
                measuredState = stackTexts.measuredState;
            }

            int headlineLayoutRightMultiLine = headlineLayoutBelow;
            if (hasSecondaryRows()) {
                headlineLayoutRightMultiLine += getTopSpacing();
            }


            // Measure labels, record their rows and columns in an occupancy matrix
            int labelOccupancyInsetTopValue = 0;
            int headlineInlineLimit = ObjectHeader.W(header);
            int descriptionRightLimit = headlineInlineLimit;
            int headlineInlineLimit1 = headlineInlineLimit;
            int headlineViewHeights = 0;
            int headlineInlineLimit6 = 0;
            int headlineInlineXCount = 0;
            int headlineInlineLimit2 = header.M3;
            final ArrayList<?> labels = header.w3;
            // The labels fill at most M3 rows. occ2D records which row and column each shown label
            // takes and is stored on the header for layout.
            boolean[][] occ2D = new boolean[headlineInlineLimit2][labels.size()];
            for (int index = 0; index < labels.size(); index++) {
                final View labelView = (View) labels.get(index);
                if (!header.B(labelView)) {
                    continue;
                }
                // On the last allowed row no further wrapping happens. The label is measured
                // against the width that remains instead of the full width.
                if (labelOccupancyInsetTopValue == (headlineInlineLimit2 - 1)) {
                    ObjectCell.Q(labelView, descriptionRightLimit - a_2.q(labelView) - header.C, header.S2);
                } else {
                    ObjectCell.Q(labelView, headlineInlineLimit1, header.S2);
                }

                // Continue at next line if not enough space and continue at left at next line. Only wrap lines in case there's at least one position occupied in the left part of the row.
                if (labelOccupancyInsetTopValue != (headlineInlineLimit2 - 1) && ((descriptionRightLimit - labelView.getMeasuredWidth() - a_2.q(labelView) - header.C < 0) && headlineInlineXCount > 0 || labelOccupancyInsetTopValue == 0 && index == 2 && labels.size() == 4)) {
                    labelOccupancyInsetTopValue++;
                    descriptionRightLimit = headlineInlineLimit1 - labelView.getMeasuredWidth() - a_2.q(labelView) - header.C;
                    headlineViewHeights += headlineInlineLimit6;
                    headlineInlineLimit6 = Math.max(labelView.getMeasuredHeight() + a_2.s(labelView), 0);
                    headlineInlineXCount = 0;
                } else {
                    descriptionRightLimit = descriptionRightLimit - labelView.getMeasuredWidth() - a_2.q(labelView) - header.C;
                    if (header.A3.size() > 0) {
                        // A3 is indexed by label index, so when it is not empty it needs an entry
                        // for every label.
                        final View labelSep = (View) header.A3.get(index);
                        ObjectCell.Q(labelSep, descriptionRightLimit - a_2.q(labelView) - header.C, header.S2);
                        descriptionRightLimit = descriptionRightLimit - labelSep.getMeasuredWidth() - a_2.q(labelSep) - header.C;
                    }
                    headlineInlineLimit6 = Math.max(labelView.getMeasuredHeight() + a_2.s(labelView), headlineInlineLimit6);
                }

                // Keeps the row index within occ2D even when M3 is 0.
                if (labelOccupancyInsetTopValue < headlineInlineLimit2) {
                    occ2D[labelOccupancyInsetTopValue] /* row */[headlineInlineXCount] /* column */ = true;
                }

                headlineInlineXCount++;
                measuredState = View.combineMeasuredStates(measuredState, labelView.getMeasuredState());
            }

            header.z3 = occ2D;

            // Measured labels
            headlineLayout = headlineViewHeights + headlineInlineLimit6 + headlineLayoutRightMultiLine;

            int footnoteTop;

            headlineLayout = !hasTrailingRows() ? headlineLayout : headlineLayout + tiledTagPadding + header.B;

            if (isChildVisible(header.i2)) {
                a_2.x(header.i2, header.getFootnoteWidth());
                footnoteTop = header.i2.getMeasuredHeight() + a_2.s(header.i2);
                headlineLayout += footnoteTop;
                measuredState = View.combineMeasuredStates(measuredState, header.i2.getMeasuredState());
            }

            if (isChildVisible(header.t3)) {
                a_2.x(header.t3, header.getFootnoteWidth());
                footnoteTop = header.t3.getMeasuredHeight() + a_2.s(header.t3);
                headlineLayout += footnoteTop;
                measuredState = View.combineMeasuredStates(measuredState, header.t3.getMeasuredState());
            }

            headlineLayout = hasFootnoteRow() ? headlineLayout + tiledTagPadding : headlineLayout + header.B;

            if (isChildVisible(header.g)) {
                a_2.x(header.g, header.getDescriptionWidth());
                footnoteTop = header.g.getMeasuredHeight() + a_2.s(header.g);
                headlineLayout += footnoteTop + header.B;
                measuredState = View.combineMeasuredStates(measuredState, header.g.getMeasuredState());
            }

            // The extra gap F applies only without content spacing, with more than one status
            // view, and with text that is not lowest.
            if (!hasContentSpacing && header.Y3 && header.r2.size() > 1 && !lowerThanPhotoWidth) {
                headlineLayout += header.F;
            }
            // Each section above ends with a trailing gap B. The last one is removed.
            headlineLayout -= header.B;

            contentHeight = headlineLayout;
        } else if (isChildVisible(header.v3)) {
            a_2.u(header.v3, widthMeasureSpec, confirmWidth, -1,
                    heightMeasureSpec, -2, paddingHExtra, paddingVExtra);
            minWidthSharedPrefs = header.v3.getMeasuredWidth() + a_2.q(header.v3);
            contentHeight = header.v3.getMeasuredHeight();
            contentHeight += a_2.s(header.v3);

            measuredState = View.combineMeasuredStates(0,
                    header.v3.getMeasuredState());
        } else {
            // A page without a visible v3 measures to padding only.
            minWidthSharedPrefs = 0;
            measuredState = 0;
            contentHeight = 0;
        }

        int width = minWidthSharedPrefs + paddingHExtra;
        width = Math.max(width, getSuggestedMinimumWidth());

        int height = contentHeight + paddingVExtra;
        // Report our final dimensions.
        setMeasuredDimension(
                resolveSizeAndState(width, widthMeasureSpec, measuredState & View.MEASURED_STATE_MASK),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
