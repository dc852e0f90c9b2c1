/*
 * Lays out a profile header with headline, subheadline and description in a text column beside a
 * detail image. Below them it shows either one profile action view or up to five contact action
 * buttons. When asyncRenderingSupported is set, onMeasure and onLayout hand off to the base class.
 * Otherwise onMeasure splits widths through setTextWidths and measures each shown child, and
 * onLayout stacks them downward with a running top. The profile action view comes from layout
 * params type 2 in addView or from setProfileActionView. While it is shown, hasContactActions
 * reports false, so the buttons are skipped.
 */
package com.sap.cloud.mobile.fiori.contact;

import androidx.appcompat.content.res.AppCompatResources;
import app.contact.Bounds;
import app.contact.ContactHeaderLayout;
import app.contact.ContactLayoutParams;
import app.contact.TrailingLayoutParams;
import app.objectheader.CellLayoutParams;
import app.objectheader.ObjectCellLayout;
import app.objectheader.ObjectLayoutState;
import app.styles.StyleableIds;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.object.ObjectCell2;

public class ProfileHeader extends ContactHeaderLayout {

    public ProfileHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 2130970182, 2132083387);

        // In night mode the background becomes an elevated surface color computed from this view's
        // elevation. Otherwise the styled background is kept.
        if (ScreenQueries.isNightMode(context)) {
            setBackgroundColor(ScreenQueries.elevatedSurfaceColor(context, getElevation()));
        }
        // imageSize is a dimension, not a measured size. It sets the image-area height in
        // onMeasure and the asynchronous recommended height.
        imageSize = (int) getResources().getDimension(R.dimen.fiori_profile_header_image_size);

        // These bounds clamp the title column only in the asynchronous path when a description is
        // present.
        setHeadlineMaxWidth((int) getResources().getDimension(R.dimen.fiori_profile_header_headline_max_width));
        setHeadlineMinWidth((int) getResources().getDimension(R.dimen.fiori_profile_header_headline_min_width));
    }

    public int headlineMinWidth;
    public int headlineMaxWidth;
    /**
     * While shown, this child replaces the contact action buttons in measuring and layout.
     */
    public View profileActionView;
    /**
     * Filled on first use by getContactActionImageTintList and reused after that.
     */
    public ColorStateList contactActionImageTintList;

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return convertLayoutParams2(lp);
    }

    /**
     * Wraps incoming params in a TrailingLayoutParams. It tries CellLayoutParams, then
     * MarginLayoutParams, then the plain type, and the first check that matches picks which
     * constructor gets the source.
     */
    public static TrailingLayoutParams convertLayoutParams2(ViewGroup.LayoutParams lp) {
        if (lp instanceof CellLayoutParams) {
            return new TrailingLayoutParams((CellLayoutParams) lp);
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new TrailingLayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new TrailingLayoutParams(lp);
    }

    @NonNull
    @Override
    public final TrailingLayoutParams generateLayoutParams(@NonNull AttributeSet attrs) {
        TrailingLayoutParams layoutParams = new TrailingLayoutParams(super.getContext(), attrs);

        // The TypedArray must be recycled after the read. Because 2 is also the default, an
        // inflated child that omits the attribute is treated as the profile action view by
        // addView.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.attrSet26);
        // 2 marks the profile action view
        layoutParams.viewType = a.getInt(0, 2);
        a.recycle();

        return layoutParams;
    }

    @Override
    @NonNull
    public final ContactLayoutParams newDefaultLayoutParams() {
        return new TrailingLayoutParams(super.newDefaultLayoutParams());
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new TrailingLayoutParams(super.newDefaultLayoutParams());
    }

    @Override
    public final void addView(@NonNull View child, int position, @NonNull ViewGroup.LayoutParams lp) {
        //Check the child's layout params, and specify which view is profile action view
        if (lp instanceof TrailingLayoutParams && ((TrailingLayoutParams) lp).viewType == 2) {
            // Only the reference changes. A later child of type 2 takes over the field, and the
            // earlier one stays in the group.
            profileActionView = child;
        }
        super.addView(child, position, lp);
    }

    /**
     * Splits detailWidth between the title column and the description. In the asynchronous path
     * with a description, the title gets the wider of the measured headline and subheadline text,
     * clamped to the headline bounds. The description gets what is left after detailImageSpacing.
     * Without a description, the title takes all of detailWidth and the description gets 0.
     */
    @Override
    public final void setTextWidths(int detailWidth, int detailImageWidth) {
        int titleWidth = detailWidth;

        if (asyncRenderingSupported) {
            int descriptionWidth = 0;
            int headlineWidth = detailWidth;

            // it means that description is set
            if (getDescription() != null) {
                titleWidth = 0;
                CharSequence headline = getHeadline();
                if (headline != null) {
                    titleWidth = (int) getHeadlinePaint().measureText(headline.toString());
                }
                CharSequence subheadline = getSubheadline();
                if (subheadline != null) {
                    titleWidth = Math.max(titleWidth, (int) getSubheadlinePaint().measureText(subheadline.toString()));
                }
                // Min is applied after max, so if headlineMinWidth exceeds headlineMaxWidth the
                // min wins. Example: headline 250, subheadline 300, max 280 and min 120 give 280.
                // With detailWidth 600 and spacing 16, the description gets 600 - 280 - 16 = 304.
                titleWidth = Math.min(titleWidth, headlineMaxWidth);
                titleWidth = Math.max(titleWidth, headlineMinWidth);
                headlineWidth = titleWidth;
                descriptionWidth = detailWidth - titleWidth - detailImageSpacing;
            }

            // Text views are refreshed only when a width actually changes, so repeated passes with
            // the same widths do no update work.
            if (this.titleWidth != titleWidth) {
                this.titleWidth = headlineWidth;
                updateHeadline();
                updateSubheadline();
            }
            if (this.descriptionWidth != descriptionWidth) {
                this.descriptionWidth = descriptionWidth;
                updateDescription();
            }
        } else {
            // Here the title and the description both span the full detailWidth.
            if (this.titleWidth != titleWidth) {
                this.titleWidth = titleWidth;
                updateHeadline();
                updateSubheadline();
            }
            if (this.descriptionWidth != detailWidth) {
                this.descriptionWidth = detailWidth;
                updateDescription();
            }
        }
    }

    @Override
    public ColorStateList getContactActionImageTintList() {
        // Loaded once from the resource. Later calls return the cached instance.
        if (contactActionImageTintList == null) {
            contactActionImageTintList = AppCompatResources.getColorStateList(getContext(), R.color.profile_header_action_tint);
        }
        return contactActionImageTintList;
    }

    @Override
    public int getContactActionLimit() {
        return 5;
    }

    @Override
    public void setContactActions(ContactCell$ContactAction... actions) {
        // The literal 5 matches getContactActionLimit, so changing the limit means changing both.
        if (actions.length > 5) {
            throw new IllegalArgumentException("1 to 5 ContactActions are required.");
        }
        super.setContactActions(actions);
    }

    @Override
    public void setDescription(CharSequence description) {
        // TextUtils.equals treats two nulls as equal, so only a real change stores the text and
        // updates the view. The layout request below runs on every call.
        if (!TextUtils.equals(this.description, description)) {
            this.description = description;
            updateDescription();
        }
        if (this.descriptionView != null) {
            this.descriptionView.requestLayout();
        }
    }

    @Override
    public void setPreserveDetailImageSpacing(boolean preserve) {
        // the detail image spacing is always kept
        super.setPreserveDetailImageSpacing(true);
    }

    public int getHeadlineMaxWidth() {
        return headlineMaxWidth;
    }

    public void setHeadlineMaxWidth(int headlineMaxWidth) {
        this.headlineMaxWidth = headlineMaxWidth;
    }

    public void setHeadlineMinWidth(int headlineMinWidth) {
        this.headlineMinWidth = headlineMinWidth;
    }

    public int getHeadlineMinWidth() {
        return headlineMinWidth;
    }

    /**
     * Swaps the profile action view. Passing the same view does nothing. The old view is removed
     * only if it is still a child, and the new one is added through addChildView with 2 unless it
     * already is a child. Null clears the field after removing the old view.
     */
    public void setProfileActionView(View profileActionView) {
        if (this.profileActionView == profileActionView)
            return;
        if (this.profileActionView != null && hasChildView(this.profileActionView)) {
            removeView(this.profileActionView);
        }
        if (profileActionView != null && !hasChildView(profileActionView)) {
            addChildView(profileActionView, 2);
        }
        this.profileActionView = profileActionView;
    }

    public View getProfileActionView() {
        return profileActionView;
    }

    @Override
    public final boolean hasContactActions() {
        // profile action is displayed, never show contact actions
        if (isViewShown(profileActionView)) return false;
        return anyViewShown(contactActionButtons);
    }

    @NonNull
    @Override
    public final CellLayoutParams createDefaultLayoutParams() {
        return new TrailingLayoutParams(super.newDefaultLayoutParams());
    }

    @NonNull
    @Override
    public final ContactLayoutParams convertLayoutParams(@NonNull ViewGroup.LayoutParams lp) {
        return convertLayoutParams2(lp);
    }

    @NonNull
    @Override
    public final CellLayoutParams copyLayoutParams(@NonNull ViewGroup.LayoutParams lp) {
        return convertLayoutParams2(lp);
    }

    @Override
    public final void layoutContactActions(int top, int bottom, int startX, int endX, boolean isRTL) {
        // When the profile action view is shown, only it is placed: its left at startX in
        // right-to-left, its right at endX otherwise. The base method is then called with
        // Integer.MIN_VALUE for every position.
        if (isViewShown(profileActionView)) {
            int bottomMargin = top + profileActionView.getMeasuredHeight();
            if (isRTL) {
                int right = startX + profileActionView.getMeasuredWidth();
                profileActionView.layout(startX, top, right, bottomMargin);
            } else {
                int left = endX - profileActionView.getMeasuredWidth();
                profileActionView.layout(left, top, endX, bottomMargin);
            }
            super.layoutContactActions(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, isRTL);
            return;
        }
        if (!hasContactActions()) {
            return;
        }
        int buttonCount = getContactActionLimit();
        // Half the gap between touch size and icon size is pushed outside each edge. Example:
        // touch 48 and icon 32 give 8, turning startX 100 and endX 400 into 92 and 408.
        int spacing = (actionButtonTouchSize - actionButtonSize) / 2;
        startX -= spacing;
        endX += spacing;
        // Walking from the last button, left-to-right places buttons from endX leftward and
        // right-to-left places them from startX rightward. Either way, index 0 ends up at the
        // reading start.
        for (int i = getContactActionCounts() - 1; i >= 0; i--) {
            final View child = getContactActionButton(i);
            // Buttons past the limit are collapsed to an empty rectangle at 0,0 instead of being
            // placed.
            if (i >= buttonCount) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            if (!isViewShown(child))
                continue;
            final int left;
            final int right;
            // The incoming bottom is replaced for each child by top plus that child's measured
            // height.
            bottom = top + child.getMeasuredHeight();
            if (isRTL) {
                left = startX;
                right = startX + child.getMeasuredWidth();
                child.layout(left, top, right, bottom);
                startX = right;
            } else {
                left = endX - child.getMeasuredWidth();
                right = endX;
                child.layout(left, top, right, bottom);
                endX = left;
            }
        }
    }

    @NonNull
    @Override
    public final Bounds measureContactActions(int widthMeasureSpec, int usedWidth, int resolvedState) {
        int width = usedWidth;
        int state = resolvedState;
        int available;
        int childWidthMeasureSpec;
        int childHeightMeasureSpec;
        // The profile action view may use at most the width left after usedWidth and at most
        // recommendedHeight. Its width, margins and titleSpacing are added to usedWidth, and no
        // buttons are measured.
        if (isViewShown(profileActionView)) {
            available = getAvailableWidth(widthMeasureSpec, usedWidth);
            childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST);
            childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.recommendedHeight, View.MeasureSpec.AT_MOST);
            profileActionView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            width = usedWidth + profileActionView.getMeasuredWidth() + ObjectCell2.getHorizontalMargins(profileActionView) + titleSpacing;
            state = View.combineMeasuredStates(state, profileActionView.getMeasuredState());
            return new Bounds(width, state);
        }
        if (!hasContactActions()) {
            return new Bounds(width, state);
        }
        int buttonCount = getContactActionLimit();
        // Only shown buttons within the first getContactActionLimit indexes count. Each is
        // measured as an actionButtonSize square.
        for (int i = 0; i < getContactActionCounts() && i < buttonCount; i += 1) {
            ImageButton button = getContactActionButton(i);
            if (!isViewShown(button))
                continue;
            measureIconButton(button, actionButtonSize, actionButtonSize);
            width += button.getMeasuredWidth() + ObjectCell2.getHorizontalMargins(button);
            state = View.combineMeasuredStates(state, button.getMeasuredState());
        }

        // These two margins are added only when hasContactActions returned true. Example: three
        // shown 32-wide buttons without margins, usedWidth 0, headlineStartMargin 8 and
        // titleSpacing 16 give 96 + 24 = 120.
        width += headlineStartMargin + titleSpacing;

        return new Bounds(width, state);
    }



    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // With asynchronous rendering the base layout is used and nothing below runs.
        if (asyncRenderingSupported) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        final boolean isRightToLeft = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        final ObjectCellLayout cellLayout;
        final int autoWidth = getWidth();
        final int startPadding = ScreenQueries.sideMargin(getContext());
        final int endPadding = ScreenQueries.sideMargin(getContext());
        int top2 = getPaddingTop();

        int startX;
        int endX;
        {
            // ObjectCellLayout works between the side margins. Its resulting startX and endX bound
            // the text column below.
            cellLayout = new ObjectCellLayout(this, isRightToLeft,
                top2,
                startPadding,
                autoWidth - endPadding);
            cellLayout.layout();
            startX = cellLayout.startX;
            endX = cellLayout.endX;
        }

        // horizontal bounds of the title views
        final int titleView_right = startX + getTitleWidth();
        // In right-to-left the title column is anchored to endX, otherwise to startX. Its width is
        // getTitleWidth in both cases.
        int titleLeft;
        int titleRight;
        if (isRightToLeft) {
            titleLeft = endX - getTitleWidth();
            titleRight = endX;
        } else {
            titleLeft = startX;
            titleRight = titleView_right;
        }

        // top2 is a running cursor: each shown view starts where the previous one ended, and
        // hidden views take no space.
        if (isViewShown(headlineView)) {
            int titleBottom = top2 + headlineView.getMeasuredHeight();
            headlineView.layout(titleLeft, top2, titleRight, titleBottom);
            top2 = titleBottom;
        }
        if (isViewShown(subheadlineView)) {
            int subtitleBottom = top2 + subheadlineView.getMeasuredHeight();
            subheadlineView.layout(titleLeft, top2, titleRight, subtitleBottom);
            top2 = subtitleBottom;
        }

        if (isViewShown(descriptionView)) {
            final int descriptionTop = top2 + headlineStartMargin + detailImageMargin;
            final int descriptionBottom = descriptionTop + descriptionView.getMeasuredHeight();
            descriptionView.layout(titleLeft, descriptionTop, titleRight, descriptionBottom); // left and right are the same as the title
            top2 = descriptionBottom;
        }
        if (isViewShown(profileActionView)) {
            // The action row starts headlineStartMargin plus subheadlineStartMargin below the last
            // text view.
            int actionButtonTop = top2 + headlineStartMargin + subheadlineStartMargin;
            final int actionButtonBottom = actionButtonTop + profileActionView.getMeasuredHeight();
            int paddingStart = profileActionView.getPaddingStart();

            int actionButtonLeft, actionButtonRight;

            // The view is shifted outward by its start padding, so its content rather than its
            // padding lines up with startX in left-to-right and with endX in right-to-left.
            if (isRightToLeft) {
                actionButtonRight = endX + paddingStart;
                actionButtonLeft = actionButtonRight - profileActionView.getMeasuredWidth();
            } else {
                actionButtonLeft = startX - paddingStart;
                actionButtonRight = actionButtonLeft + profileActionView.getMeasuredWidth();
            }

            profileActionView.layout(actionButtonLeft, actionButtonTop, actionButtonRight, actionButtonBottom);
            super.layoutContactActions(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, isRightToLeft);
        } else if (hasContactActions()) {
            int actionButtonTop = top2 + headlineStartMargin + subheadlineStartMargin;
            int actionButtonHeight = getContactActionButton(0).getMeasuredHeight();
            // The row width is the capped count times the first button's measured width, with
            // hidden buttons included. Example, left-to-right: startX 100, three 48-wide buttons,
            // touch 48 and icon 32 give offset 16 and a range of 100 to 228. layoutContactActions
            // widens that to 92 to 236 and places buttons at 188, 140 and 92.
            int count = Math.min(getContactActionCounts(), getContactActionLimit());
            int actionButtonsWidth = count * getContactActionButton(0).getMeasuredWidth();

            int actionButtonLeft, actionButtonRight;
            int offset = actionButtonTouchSize - actionButtonSize;
            if (isRightToLeft) {
                actionButtonRight = endX + offset;
                actionButtonLeft = actionButtonRight - actionButtonsWidth;
            } else {
                actionButtonLeft = startX;
                actionButtonRight = startX + actionButtonsWidth - offset;
            }
            layoutContactActions(actionButtonTop, actionButtonHeight, actionButtonLeft, actionButtonRight, isRightToLeft);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (asyncRenderingSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            final int vPadding = getPaddingTop() + getPaddingBottom();
            final int hPadding = ScreenQueries.sideMargin(this.getContext()) * 2;
            int stateFlags;
            int imageHeight;
            int margin;
            // The image area is skipped only when the avatar stack is hidden and spacing is not
            // preserved. Otherwise it is measured and reserves imageSize plus detailImageSpacing
            // of width, with imageSize as its height.
            if (!isViewShown(avatarStack) && !preserveDetailImageSpacing) {
                stateFlags = 0;
                imageHeight = 0;
                margin = 0;
            } else {
                // measure the detail image area first
                ObjectLayoutState imageLayout = new ObjectLayoutState(this, 0);
                imageLayout.measure();
                imageHeight = this.imageSize;
                margin = detailImageSpacing + imageHeight;
                stateFlags = imageLayout.measuredState;
            }
            int resolvedHeight;
            // The text column gets the width left after that reservation. setTextWidths must run
            // before the text views below are measured with getTitleWidth and getDescriptionWidth.
            int autoWidth = getAvailableWidth(widthMeasureSpec, margin);
            setTextWidths(autoWidth, 0);

            int titleHeight = 0;

            // titleHeight sums the margins and measured heights of each shown view in the stack,
            // in the order onLayout places them.
            if (isViewShown(headlineView)) {
                titleHeight += ObjectCell2.getVerticalMargins(headlineView);
                ObjectCell2.measureExactWidth(headlineView, getTitleWidth());
                stateFlags = View.combineMeasuredStates(stateFlags, headlineView.getMeasuredState());
                titleHeight += headlineView.getMeasuredHeight();
            }

            if (isViewShown(subheadlineView)) {
                titleHeight += ObjectCell2.getVerticalMargins(subheadlineView);
                ObjectCell2.measureExactWidth(subheadlineView, getTitleWidth());
                stateFlags = View.combineMeasuredStates(stateFlags, subheadlineView.getMeasuredState());
                titleHeight += subheadlineView.getMeasuredHeight();
            }

            if (isViewShown(descriptionView)) {
                titleHeight += detailImageMargin + ObjectCell2.getVerticalMargins(descriptionView);
                ObjectCell2.measureExactWidth(descriptionView, getDescriptionWidth());
                stateFlags = View.combineMeasuredStates(stateFlags, descriptionView.getMeasuredState());
                int descriptionHeight = descriptionView.getMeasuredHeight();
                titleHeight += descriptionHeight + headlineStartMargin;
            }

            // The profile action view is measured against the text column width. The buttons below
            // are measured from the full widthMeasureSpec with no used width.
            if (isViewShown(this.profileActionView)) {
                titleHeight += subheadlineStartMargin;
                int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(autoWidth, View.MeasureSpec.AT_MOST);
                int childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.recommendedHeight, View.MeasureSpec.AT_MOST);
                profileActionView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                titleHeight += ObjectCell2.getVerticalMargins(profileActionView);
                stateFlags = View.combineMeasuredStates(stateFlags, profileActionView.getMeasuredState());
                int profileActionButtonHeight = profileActionView.getMeasuredHeight();
                titleHeight += profileActionButtonHeight + headlineStartMargin;
            } else if (hasContactActions()) {
                titleHeight += subheadlineStartMargin;
                Bounds contactActionsMeasure = measureContactActions(widthMeasureSpec, 0, stateFlags);
                titleHeight += ObjectCell2.getVerticalMargins(getContactActionButton(0));
                int contactActionsHeight = getContactActionButton(0).getMeasuredHeight();
                titleHeight += contactActionsHeight + headlineStartMargin;
                stateFlags = contactActionsMeasure.top;
            }

            // Example: vertical padding 32, imageSize 64 and titleHeight 120 give 32 + max(64,
            // 120) = 152, which is set as an exact height.
            resolvedHeight = vPadding + Math.max(imageHeight, titleHeight);
            // The width comes from the image area and both side margins only. resolveSizeAndState,
            // the spec and the suggested minimum decide the final width, and only the state bits
            // gathered so far are passed along.
            int resolvedWidth = margin + hPadding;

            setMeasuredDimension(
                resolveSizeAndState(
                    Math.max(resolvedWidth, getSuggestedMinimumWidth()),
                    widthMeasureSpec,
                    stateFlags & View.MEASURED_STATE_MASK
                ),
                View.MeasureSpec.makeMeasureSpec(resolvedHeight, View.MeasureSpec.EXACTLY)
            );
        }
    }

    @Override
    public int getRecommendedHeight() {
        // Without asynchronous rendering the base value is used. With it, the height is vertical
        // padding plus imageSize, and text is not counted.
        if (!asyncRenderingSupported) return super.getRecommendedHeight();
        int resolvedHeight = this.imageSize;
        return getPaddingBottom() + resolvedHeight + getPaddingTop();
    }
}
