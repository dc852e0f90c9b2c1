package app.objectheader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.object.ObjectCell;
import com.sap.cloud.mobile.fiori.object.ObjectHeader;
import com.sap.cloud.mobile.fiori.object.ObjectCell2;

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
     * {@code header.paddingBottomStacked} is returned when {@code header.asyncRenderingSupported} is set, the subheadline is hidden
     * and a second status view is shown; otherwise {@code header.paddingTopStacked} is returned.
     */
    public final int getTopSpacing() {
        // statusViews must hold at least two entries before get(1) is read, so with zero or one status view
        // the result is always paddingTopStacked.
        boolean isCompact = header.asyncRenderingSupported
                && !isChildVisible(header.subheadlineView)
                && header.statusViews.size() > 1
                && isChildVisible((View) header.statusViews.get(1));
        return isCompact ? header.paddingBottomStacked : header.paddingTopStacked;
    }

    /**
     * Returns whether the headline is shown together with any other content,
     * so that an additional padding is needed below the title area.
     */
    public final boolean hasAnyContent() {
        return isChildVisible(header.headlineView) &&
                (isChildVisible(header.subheadlineView)
                        || isChildVisible(header.footnoteView)
                        || isChildVisible(header.bodyView)
                        || anyChildVisible(header.accessoryViews)
                        || isChildVisible(header.descriptionView)
                        || anyChildVisible(header.labelViews)
                        || (header.statusInlineLayout && anyChildVisible(header.statusViews)));
    }

    /**
     * Returns whether inline status rows are shown and followed by further content.
     */
    public final boolean hasSecondaryRows() {
        return header.statusInlineLayout
                && anyChildVisible(header.statusViews)
                && (isChildVisible(header.descriptionView)
                || isChildVisible(header.bodyView)
                || isChildVisible(header.footnoteView)
                || anyChildVisible(header.labelViews));
    }

    /**
     * Returns whether labels are shown and followed by further content.
     */
    public final boolean hasTrailingRows() {
        return anyChildVisible(header.labelViews) && (isChildVisible(header.descriptionView)
                || isChildVisible(header.bodyView)
                || isChildVisible(header.footnoteView));
    }

    /**
     * Returns whether the footnote or body row is followed by the description.
     */
    public final boolean hasFootnoteRow() {
        return (isChildVisible(header.bodyView) || isChildVisible(header.footnoteView))
                && isChildVisible(header.descriptionView);
    }

    /**
     * Returns whether the subheadline is shown and followed by further content.
     */
    public final boolean hasFooterRow() {
        return isChildVisible(header.subheadlineView)
                && (anyChildVisible(header.accessoryViews)
                || anyChildVisible(header.labelViews)
                || (header.statusInlineLayout
                && anyChildVisible(header.statusViews))
                || isChildVisible(header.footnoteView)
                || isChildVisible(header.bodyView)
                || isChildVisible(header.descriptionView));
    }

    /**
     * Returns whether the tag row is shown and followed by further content.
     */
    public final boolean hasTagRow() {
        return anyChildVisible(header.accessoryViews) &&
                (isChildVisible(header.descriptionView)
                        || isChildVisible(header.bodyView)
                        || isChildVisible(header.footnoteView)
                        || anyChildVisible(header.labelViews)
                        || (header.statusInlineLayout && anyChildVisible(header.statusViews)));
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

        // Only the headerPage1 page lays out the full header. Any other page positions detailView alone.
        if (this == header.headerPage1) {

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
            // The text column follows the image spacing only while additionalContentAlwaysAligned is set and the avatar stack is
            // present. Otherwise it runs from the left padding to the footnote width.
            if (header.additionalContentAlwaysAligned && isChildVisible(header.avatarStack)) {
                textLeft = spacingImageTextBelow;
            } else {
                textRight = footnoteRight;
                textLeft = viewPaddingLeft;
            }

            // In RTL the headline and subheadline are anchored to spacingImageTextRight and grow
            // leftward.
            if (isRTL) {
                textRight = viewRight;
                spacingImageTextBelow = spacingImageTextRight - header.getTitleWidth();
                textLeft = textRight - header.getFootnoteWidth();

                if (header.additionalContentAlwaysAligned && isChildVisible(header.avatarStack)) {
                    textLeft = spacingImageTextRight - header.getFootnoteWidth();
                    textRight = spacingImageTextRight;
                }

            } else {
                // In LTR the title ends at labelRight, the start edge plus the title width.
                spacingImageTextRight = labelRight;
            }

            int defaultY;
            // pendingLayout is set by onMeasure when the headline is centred on the image of height imageSize.
            // Example: imageSize 80, headline 24, top padding 8 gives 40 - 12 + 8 = 36.
            if (header.pendingLayout) {

                defaultY = (header.imageSize / 2) - (header.headlineView.getMeasuredHeight() / 2) + viewPaddingTop;

            } else {

                defaultY = viewPaddingTop;
            }

            int headlineLayoutHeight = defaultY;

            if (header.isViewShown(header.headlineView)) {
                HeaderLayoutParams layoutParams = (HeaderLayoutParams) header.headlineView.getLayoutParams();
                int headlineBottom = defaultY + header.headlineView.getMeasuredHeight();
                if (isRTL) {
                    header.headlineView.layout(spacingImageTextRight - header.headlineView.getMeasuredWidth(), defaultY, spacingImageTextRight, headlineBottom);
                } else {
                    header.headlineView.layout(spacingImageTextBelow, defaultY, spacingImageTextBelow + header.headlineView.getMeasuredWidth(), headlineBottom);
                }
                // From here headlineLayoutHeight is the y just below the headline, including its
                // bottom margin.
                headlineLayoutHeight = headlineBottom + layoutParams.bottomMargin;
                header.getHeadlineLayoutLines();
            }

            if (header.kpiStatusViews.size() > 0) {
                isChildVisible((View) header.kpiStatusViews.get(0));
            }

            int statusHeight = 0;
            // With statusInlineLayout the status block is pulled up by the baseline dimension and uses alignment
            // 1. Otherwise it is pushed down and uses alignment 2.
            if (header.statusStackedLayout) {
                int statusY = (int) getResources().getDimension(R.dimen.status_space_transform);
                int statusAlignment;
                if (header.statusInlineLayout) {
                    statusY = -(int) getResources().getDimension(R.dimen.status_space_transform_baseline);
                    statusAlignment = 1;
                } else {
                    statusAlignment = 2;
                }
                // Baseline alignment applies only with a visible headline and exactly one status
                // view. In every other case it is 0.
                int titleBaseLine = isChildVisible(header.headlineView) && header.statusViews.size() == 1 ? header.headlineView.getBaseline() - (int) getResources().getDimension(R.dimen.status_size_transform_baseline) : 0;
                int statusTop = (int) getResources().getDimension(R.dimen.status_space_transform_compensate) + viewPaddingTop;
                statusHeight = header.layoutStatusRow(isRTL, viewPaddingLeft, viewRight, statusTop, statusAlignment, titleBaseLine) + statusY;
            }

            int detailImageHeight = 0;
            // isChildVisible accepts INVISIBLE views, so INVISIBLE is excluded here to keep a
            // hidden image from reserving height.
            if (isChildVisible(header.avatarStack) && header.avatarStack.getVisibility() != View.INVISIBLE) {
                detailImageHeight = header.imageSize;
            }

            // This is the same rule as lowerThanPhotoWidth in onMeasure and must stay in step with
            // it. Text counts as lowest when the headline bottom reaches the status and image
            // bottoms, or when neither exists.
            boolean textLowerThanImg = (headlineLayoutHeight >= statusHeight && headlineLayoutHeight >= detailImageHeight) || (detailImageHeight == 0 && statusHeight == 0);

            // The bottom of the tallest of headline, image and status.
            int headToFootHeight = Math.max(Math.max(headlineLayoutHeight, detailImageHeight), statusHeight);
            if (hasAnyContent()) {
                headToFootHeight += header.paddingTopDefault;
                headlineLayoutHeight += header.paddingTopDefault;
            }
            int multiLineTop = getTopSpacing();

            // subheadline
            if (header.useFullWidth && isChildVisible(header.subheadlineView)) {

                int[] headlineSizes = isRTL ? ObjectHeader.layoutSubheadline(header, (spacingImageTextRight - header.subheadlineView.getMeasuredWidth()), headlineLayoutHeight, spacingImageTextRight)
                        : ObjectHeader.layoutSubheadline(header, spacingImageTextBelow, headlineLayoutHeight, spacingImageTextBelow + header.subheadlineView.getMeasuredWidth());

                headlineLayoutHeight = headlineSizes[0];
            } else if (isChildVisible(header.subheadlineView)) {

                int[] headlineSizes = isRTL ? ObjectHeader.layoutSubheadline(header, (textRight - header.subheadlineView.getMeasuredWidth()), headToFootHeight, textRight)
                        : ObjectHeader.layoutSubheadline(header, textLeft, headToFootHeight, textLeft + header.subheadlineView.getMeasuredWidth());

                headToFootHeight = headlineSizes[0];
            }

            headToFootHeight = Math.max(headToFootHeight, headlineLayoutHeight);

            // Without an image or subheadline, spacingAdjusted marks a status block lower than the headline. In
            // every other case the headline column continues from the tallest block.
            if (detailImageHeight == 0 && !isChildVisible(header.subheadlineView) && !textLowerThanImg) {
                header.spacingAdjusted = true;
            } else {
                headlineLayoutHeight = headToFootHeight;
            }

            if (hasFooterRow()) {
                headlineLayoutHeight += multiLineTop;
            } else {
                if (isChildVisible(header.subheadlineView)) {
                    headlineLayoutHeight += header.rowSpacing;
                }
            }

            headToFootHeight = ObjectHeader.layoutTags(textLeft, headlineLayoutHeight, textRight, header, isRTL);

            // The tag row gap is added only when tags are followed by more content.
            int headlineLayout = !hasTagRow() ? headToFootHeight : headToFootHeight + multiLineTop;

            int labelsTop = headlineLayout;
            // The status rows use the same two cases as onMeasure. Without statusStackedLayout every status view
            // goes into the rows. With statusStackedLayout and exactly two, the first was already placed beside the
            // headline, so only the second is laid out here.
            if (!header.statusStackedLayout && header.statusInlineLayout) {
                labelsTop = header.layoutPairedViews(isRTL, textLeft, textRight, headlineLayout, 2, header.statusViews, header.statusLabelViews);
            } else if (header.statusStackedLayout
                    && header.statusInlineLayout
                    && header.statusViews.size() == 2) {
                // The copies leave header.statusViews and header.statusLabelViews unchanged.
                ArrayList statusValueViews = new ArrayList<>(header.statusViews);
                if (statusValueViews.size() > 0) {
                    statusValueViews.remove(0);
                }
                ArrayList statusLabelViews = new ArrayList<>(header.statusLabelViews);
                if (statusLabelViews.size() > 0) {
                    statusLabelViews.remove(0);
                }
                labelsTop = header.layoutPairedViews(isRTL, textLeft, textRight, headlineLayout, 1, statusValueViews, statusLabelViews);
            }
            int headlineFootOrigin = !hasSecondaryRows() ? labelsTop : labelsTop + getTopSpacing();
            labelsTop = ObjectHeader.layoutLabels(textLeft, headlineFootOrigin, textRight, header, isRTL);

            labelsTop = !hasTrailingRows() ? labelsTop : labelsTop + (multiLineTop + header.rowSpacing);
            labelsTop = ObjectHeader.layoutBodyAndFootnote(textLeft, labelsTop, textRight, header, isRTL);
            labelsTop = hasFootnoteRow() ? labelsTop + multiLineTop : labelsTop + header.rowSpacing;
            // The description keeps its measured width from the start edge, and its bottom
            // stretches to the bottom padding.
            if (isChildVisible(header.descriptionView) && header.descriptionView.getVisibility() != View.INVISIBLE) {
                if (isRTL) {
                    textLeft = textRight - header.descriptionView.getMeasuredWidth();
                } else {
                    textRight = textLeft + header.descriptionView.getMeasuredWidth();
                }
                int viewBottom = viewHeight - viewPaddingBottom;
                header.descriptionView.layout(textLeft, labelsTop, textRight, viewBottom);
            }
        } else {
            int spaceImageContent = header.getPaddingStart();
            // the detail view starts after the detail image spacing (LTR) or ends before it (RTL)
            int childLeft = header.detailImageSpacing2 - spaceImageContent - getPaddingStart();
            int childRight = viewRight;
            if (isRTL) {
                childRight = viewWidth - childLeft;
                childLeft = viewPaddingLeft;
            }
            if (isChildVisible(header.detailView)) {
                int childBottom = viewPaddingTop + header.detailView.getMeasuredHeight();
                header.detailView.layout(childLeft, viewPaddingTop, childRight, childBottom);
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
        int confirmWidth = header.detailImageSpacing2 - marginStart;
        confirmWidth -= getPaddingStart();

        // Pages other than headerPage2 and headerPage3 measure the full header. headerPage2 and headerPage3 measure only detailView.
        if (this != header.headerPage2 && this != header.headerPage3) {
            ObjectLayoutState templateItemHandheld = new ObjectLayoutState(header, 0);
            templateItemHandheld.measure();
            int confirmX = templateItemHandheld.width;
            measuredState = templateItemHandheld.measuredState;

            header.getResources().getDimension(R.dimen.status_width_max);
            int labelWidth = 0;

            if (header.kpiStatusViews.size() >= 1) {
                if (header.statusWidth > 0) {
                    labelWidth = Math.min(header.statusWidth, header.spacingSmall);
                }
                if (header.kpiStatusViews.get(0) != null) {
                    throw new ClassCastException();
                }
            }
            ObjectCellMeasurer helper = null;
            int statusWidth = 0;
            int packLayoutA = confirmX;

            if (header.statusStackedLayout) {
                int align = header.statusInlineLayout ? 1 : 2;
                helper = new ObjectCellMeasurer(header, widthMeasureSpec, heightMeasureSpec, confirmX, measuredState,
                        align, paddingHExtra, paddingVExtra, header.detailImageSpacing);
                helper.measure();
                statusWidth = helper.contentWidth;
                packLayoutA = helper.totalWidth;
                measuredState = helper.measuredState;
            }

            boolean statusNeedsLayout = header.statusStackedLayout && anyChildVisible(header.statusViews);
            // And subtract the space taken by the status column
            int widthAvailable = minWidthSharedPrefs;
            // The width taken from the text depends on preserveDetailImageSpacing and on a visible status. With it, the
            // packed width is subtracted. Without it, the status width plus the gap itemSpacing is
            // subtracted. Only when neither it nor a status applies does the text keep the full
            // width.
            if (header.preserveDetailImageSpacing && statusNeedsLayout) {
                widthAvailable -= packLayoutA;
            } else if (!header.preserveDetailImageSpacing && statusNeedsLayout) {
                widthAvailable -= Math.max(statusWidth, 0) + header.itemSpacing;
            } else if (header.preserveDetailImageSpacing && !statusNeedsLayout) {
                widthAvailable -= confirmX;
            }
            header.updateWidth(widthAvailable, View.MeasureSpec.getSize(widthMeasureSpec), isChildVisible(header.descriptionView));
            header.setStatusWidth(Math.max(statusWidth, 0));

            int headlineLayout = 0;
            if (isChildVisible(header.headlineView)) {
                ObjectCell2.measureExactWidth(header.headlineView, header.getTitleWidth());
                headlineLayout = header.headlineView.getMeasuredHeight() + ObjectCell2.getVerticalMargins(header.headlineView);
                measuredState = View.combineMeasuredStates(measuredState, header.headlineView.getMeasuredState());
                header.getHeadlineLayoutLines();
            }

            int imageHeight = 0;
            if (isChildVisible(header.avatarStack)) {

                imageHeight = header.imageSize;
            }

            int packA;
            if (helper == null) {
                packA = 0;
            } else {
                packA = helper.contentHeight;
            }

            // a single status view is offset against the headline baseline
            if (statusNeedsLayout && packA > 0 && header.statusViews.size() == 1) {
                int headlineBaseline = isChildVisible(header.headlineView) ? header.headlineView.getBaseline() : 0;
                int packLayoutD = getPaddingTop() + header.rowSpacing;
                packA += header.getVerticalOffset((View) header.statusViews.get(0), packLayoutD, headlineBaseline);
            }
            // Clamped so a negative baseline shift never reduces the height. The result is stored
            // in minHeight on the header.
            packA = Math.max(packA, 0);
            header.minHeight = packA;

            // This must match textLowerThanImg in onLayout, or measured and laid-out heights
            // diverge.
            boolean lowerThanPhotoWidth = (headlineLayout >= packA && (headlineLayout >= imageHeight)) || (imageHeight == 0 && packA == 0);
            int tiledTagHeight = Math.max(Math.max(headlineLayout, imageHeight), packA);
            boolean hasContentSpacing = false;
            if (hasAnyContent()) {
                tiledTagHeight += header.paddingTopDefault;
                headlineLayout += header.paddingTopDefault;
                hasContentSpacing = true;
            }

            // pendingLayout and spacingAdjusted are reset on every pass, so onLayout only sees values from the latest
            // measure.
            header.pendingLayout = false;

            // measure subheadline
            if (isChildVisible(header.subheadlineView)) {
                header.updateSubheadline();
                header.subheadlineView.invalidate();
                header.subheadlineView.requestLayout();

                ObjectCell2.measureExactWidth(header.subheadlineView, header.getFootnoteWidth());
                // The subheadline height goes to the same running height that onLayout places it
                // against: the headline column with useFullWidth, the tallest block without.
                if (header.useFullWidth) {
                    headlineLayout += header.subheadlineView.getMeasuredHeight() + ObjectCell2.getVerticalMargins(header.subheadlineView);
                } else {
                    tiledTagHeight += header.subheadlineView.getMeasuredHeight() + ObjectCell2.getVerticalMargins(header.subheadlineView);
                }
                measuredState = View.combineMeasuredStates(measuredState, header.subheadlineView.getMeasuredState());
            } else {
                // Clearing useFullWidth keeps onLayout off the useFullWidth branch for a hidden subheadline.
                header.useFullWidth = false;
            }
            // The headline is centred on the image. Example: imageSize 80, headline 24 gives 40 - 12 + 24
            // = 52.
            if (!lowerThanPhotoWidth && imageHeight > 0 && !header.useFullWidth) {

                header.pendingLayout = true;
                headlineLayout = header.imageSize / 2 - header.headlineView.getMeasuredHeight() / 2;
                headlineLayout += header.headlineView.getMeasuredHeight();
            }
            tiledTagHeight = Math.max(tiledTagHeight, headlineLayout);
            header.spacingAdjusted = false;

            if (imageHeight == 0 && !isChildVisible(header.subheadlineView) && !lowerThanPhotoWidth) {
                header.spacingAdjusted = true;
            } else {
                headlineLayout = tiledTagHeight;
            }

            int tiledTagPadding = getTopSpacing();
            if (hasFooterRow()) {
                headlineLayout += tiledTagPadding;
            } else {
                if (isChildVisible(header.subheadlineView)) {
                    headlineLayout += header.rowSpacing;
                }
            }

            // Measured tags
            if (anyChildVisible(header.accessoryViews)) {
                int totalH = 0;
                int rowH = 0;
                int workingWidth = ObjectHeader.fullTextWidthBelowTitleArea(header);
                int remainingWidth = workingWidth;
                for (int i = 0; i < header.accessoryViews.size(); i++) {
                    View accessory = (View) header.accessoryViews.get(i);
                    if (!header.isViewShown(accessory)) {
                        continue;
                    }
                    ObjectCell.measureWithExactHeight(accessory, remainingWidth, header.accessoryHeight);
                    remainingWidth -= accessory.getMeasuredWidth() + ObjectCell2.getHorizontalMargins(accessory) + header.itemSpacing;
                    if (remainingWidth <= 0 && i != 0) {

                        totalH += rowH + header.rowSpacing;
                        remainingWidth = workingWidth;
                        ObjectCell.measureWithExactHeight(accessory, remainingWidth, header.accessoryHeight);
                        remainingWidth -= accessory.getMeasuredWidth() + ObjectCell2.getHorizontalMargins(accessory) + header.itemSpacing;
                        rowH = Math.max(accessory.getMeasuredHeight() + ObjectCell2.getVerticalMargins(accessory), header.accessoryHeight);
                    } else {
                        rowH = Math.max(accessory.getMeasuredHeight() + ObjectCell2.getVerticalMargins(accessory), rowH);
                    }
                    measuredState = View.combineMeasuredStates(measuredState, accessory.getMeasuredState());
                }
                totalH += rowH;
                headlineLayout += totalH;
            }

            // The tag row gap is added only when tags are followed by more content.
            int headlineLayoutBelow = !hasTagRow() ? headlineLayout : headlineLayout + tiledTagPadding;

            // These are the same two status cases as onLayout.
            if (!header.statusStackedLayout && header.statusInlineLayout) {
                ColumnMeasurer stackTexts = new ColumnMeasurer(header, headlineLayoutBelow, widthMeasureSpec, heightMeasureSpec, packLayoutA, measuredState,
                        2,
                        paddingHExtra, paddingVExtra, header.detailImageSpacing,
                        header.statusViews, header.statusLabelViews);
                stackTexts.measure();
                headlineLayoutBelow = stackTexts.totalHeight;
                measuredState = stackTexts.measuredState;

            } else if (header.statusStackedLayout
                    && header.statusInlineLayout
                    && header.statusViews.size() == 2) {
                ArrayList statusValueViews = new ArrayList<>(header.statusViews);
                // The condition guarantees two entries, so remove(0) always has an element.
                statusValueViews.remove(0); // remove the first status value
                ArrayList statusLabelViews = new ArrayList<>(header.statusLabelViews);
                if (statusLabelViews.size() > 0) {
                    statusLabelViews.remove(0);
                }
                ColumnMeasurer stackTexts = new ColumnMeasurer(header, headlineLayoutBelow, widthMeasureSpec, heightMeasureSpec, packLayoutA, measuredState,
                        1,
                        paddingHExtra, paddingVExtra, header.detailImageSpacing,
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
            int headlineInlineLimit = ObjectHeader.fullTextWidthBelowTitleArea(header);
            int descriptionRightLimit = headlineInlineLimit;
            int headlineInlineLimit1 = headlineInlineLimit;
            int headlineViewHeights = 0;
            int headlineInlineLimit6 = 0;
            int headlineInlineXCount = 0;
            int headlineInlineLimit2 = header.labelMaxLines;
            final ArrayList<?> labels = header.labelViews;
            // The labels fill at most labelMaxLines rows. occ2D records which row and column each shown label
            // takes and is stored on the header for layout.
            boolean[][] occ2D = new boolean[headlineInlineLimit2][labels.size()];
            for (int index = 0; index < labels.size(); index++) {
                final View labelView = (View) labels.get(index);
                if (!header.isViewShown(labelView)) {
                    continue;
                }
                // On the last allowed row no further wrapping happens. The label is measured
                // against the width that remains instead of the full width.
                if (labelOccupancyInsetTopValue == (headlineInlineLimit2 - 1)) {
                    ObjectCell.measureWithExactHeight(labelView, descriptionRightLimit - ObjectCell2.getHorizontalMargins(labelView) - header.itemSpacing, header.accessoryHeight);
                } else {
                    ObjectCell.measureWithExactHeight(labelView, headlineInlineLimit1, header.accessoryHeight);
                }

                // Continue at next line if not enough space and continue at left at next line. Only wrap lines in case there's at least one position occupied in the left part of the row.
                if (labelOccupancyInsetTopValue != (headlineInlineLimit2 - 1) && ((descriptionRightLimit - labelView.getMeasuredWidth() - ObjectCell2.getHorizontalMargins(labelView) - header.itemSpacing < 0) && headlineInlineXCount > 0 || labelOccupancyInsetTopValue == 0 && index == 2 && labels.size() == 4)) {
                    labelOccupancyInsetTopValue++;
                    descriptionRightLimit = headlineInlineLimit1 - labelView.getMeasuredWidth() - ObjectCell2.getHorizontalMargins(labelView) - header.itemSpacing;
                    headlineViewHeights += headlineInlineLimit6;
                    headlineInlineLimit6 = Math.max(labelView.getMeasuredHeight() + ObjectCell2.getVerticalMargins(labelView), 0);
                    headlineInlineXCount = 0;
                } else {
                    descriptionRightLimit = descriptionRightLimit - labelView.getMeasuredWidth() - ObjectCell2.getHorizontalMargins(labelView) - header.itemSpacing;
                    if (header.labelSeparators.size() > 0) {
                        // labelSeparators is indexed by label index, so when it is not empty it needs an entry
                        // for every label.
                        final View labelSep = (View) header.labelSeparators.get(index);
                        ObjectCell.measureWithExactHeight(labelSep, descriptionRightLimit - ObjectCell2.getHorizontalMargins(labelView) - header.itemSpacing, header.accessoryHeight);
                        descriptionRightLimit = descriptionRightLimit - labelSep.getMeasuredWidth() - ObjectCell2.getHorizontalMargins(labelSep) - header.itemSpacing;
                    }
                    headlineInlineLimit6 = Math.max(labelView.getMeasuredHeight() + ObjectCell2.getVerticalMargins(labelView), headlineInlineLimit6);
                }

                // Keeps the row index within occ2D even when labelMaxLines is 0.
                if (labelOccupancyInsetTopValue < headlineInlineLimit2) {
                    occ2D[labelOccupancyInsetTopValue] /* row */[headlineInlineXCount] /* column */ = true;
                }

                headlineInlineXCount++;
                measuredState = View.combineMeasuredStates(measuredState, labelView.getMeasuredState());
            }

            header.labelOccupancy = occ2D;

            // Measured labels
            headlineLayout = headlineViewHeights + headlineInlineLimit6 + headlineLayoutRightMultiLine;

            int footnoteTop;

            headlineLayout = !hasTrailingRows() ? headlineLayout : headlineLayout + tiledTagPadding + header.rowSpacing;

            if (isChildVisible(header.footnoteView)) {
                ObjectCell2.measureExactWidth(header.footnoteView, header.getFootnoteWidth());
                footnoteTop = header.footnoteView.getMeasuredHeight() + ObjectCell2.getVerticalMargins(header.footnoteView);
                headlineLayout += footnoteTop;
                measuredState = View.combineMeasuredStates(measuredState, header.footnoteView.getMeasuredState());
            }

            if (isChildVisible(header.bodyView)) {
                ObjectCell2.measureExactWidth(header.bodyView, header.getFootnoteWidth());
                footnoteTop = header.bodyView.getMeasuredHeight() + ObjectCell2.getVerticalMargins(header.bodyView);
                headlineLayout += footnoteTop;
                measuredState = View.combineMeasuredStates(measuredState, header.bodyView.getMeasuredState());
            }

            headlineLayout = hasFootnoteRow() ? headlineLayout + tiledTagPadding : headlineLayout + header.rowSpacing;

            if (isChildVisible(header.descriptionView)) {
                ObjectCell2.measureExactWidth(header.descriptionView, header.getDescriptionWidth());
                footnoteTop = header.descriptionView.getMeasuredHeight() + ObjectCell2.getVerticalMargins(header.descriptionView);
                headlineLayout += footnoteTop + header.rowSpacing;
                measuredState = View.combineMeasuredStates(measuredState, header.descriptionView.getMeasuredState());
            }

            // The extra gap verticalSpacing applies only without content spacing, with more than one status
            // view, and with text that is not lowest.
            if (!hasContentSpacing && header.statusStackedLayout && header.statusViews.size() > 1 && !lowerThanPhotoWidth) {
                headlineLayout += header.verticalSpacing;
            }
            // Each section above ends with a trailing gap rowSpacing. The last one is removed.
            headlineLayout -= header.rowSpacing;

            contentHeight = headlineLayout;
        } else if (isChildVisible(header.detailView)) {
            ObjectCell2.measureChildWithMargins2(header.detailView, widthMeasureSpec, confirmWidth, -1,
                    heightMeasureSpec, -2, paddingHExtra, paddingVExtra);
            minWidthSharedPrefs = header.detailView.getMeasuredWidth() + ObjectCell2.getHorizontalMargins(header.detailView);
            contentHeight = header.detailView.getMeasuredHeight();
            contentHeight += ObjectCell2.getVerticalMargins(header.detailView);

            measuredState = View.combineMeasuredStates(0,
                    header.detailView.getMeasuredState());
        } else {
            // A page without a visible detailView measures to padding only.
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
