/*
 * Implements a banner view on top of ObjectCell2 that shows a message in the inherited headline
 * view, an optional detail image, up to two action buttons and an optional separator line along
 * the bottom edge. The constructor reads styled attributes and resource dimensions once, creates
 * both buttons and the separator, and attaches each only when it has text or is enabled. onMeasure
 * sets the height from the button heights and the estimated message line count, and it writes
 * compactButtons and messageMultiLine. onLayout reads those fields, so it depends on a prior
 * measure pass. show and hide slide the banner vertically and skip the request while animating is
 * set; setIsError swaps in an error color and icon and restores the saved values when cleared.
 */
package com.sap.cloud.mobile.fiori.banner;

import app.ui.motion.MotionListener;

import layout.ValueAnimatorListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.button.MaterialButton;
import com.sap.cloud.mobile.fiori.object.ObjectCell2;
import com.sap.cloud.mobile.fiori.R;

/**
 * <p>
 * Creates Banner View, which provides a way to display a message or call to action.
 * </p>
 * <p>The {@link Banner} class extends from the {@link ObjectCell2} view and can be animated in and out with
 * {@link #show()} and {@link #hide()}.
 * </p>
 * <p>In order to show the message, one should call {@link #setMessage(CharSequence)} after
 * initialize, which will set the text to the central message view. Additionally, you can set 2 action buttons, one semantic
 * is confirm and the other one is dismiss.
 * </p>
 */

public class Banner extends ObjectCell2 {
    /**
     * Current error state. setIsError acts only when the new value differs, so the saved fields
     * below are written once each time error mode is entered.
     */
    public boolean isError;
    /**
     * Headline color captured when error mode is entered and restored when it is left; it holds 0
     * until setIsError(true) has run at least once.
     */
    public int savedHeadlineColor;
    /**
     * Starts as the styled detail image and is overwritten with the current detail image each time
     * error mode is entered, so leaving error mode restores whatever image was showing just
     * before.
     */
    public Drawable savedDetailImage;
    /**
     * Image size captured from the avatar stack when error mode is entered. If the avatar stack
     * was null at that moment this stays at its previous value (0 initially), and
     * setIsError(false) applies that value.
     */
    public int savedImageSize;
    /**
     * Written by onMeasure: false when both buttons are shown, true when exactly one is, and left
     * unchanged when neither is. onLayout reads it to choose button positions and the gap after
     * the confirm button.
     */
    public boolean compactButtons;
    /**
     * Tracks the last setIsShown call and starts true. hide does not change this flag itself.
     */
    public boolean shown = true;
    /**
     * Set by hide just before its animation starts; show does not reset it.
     */
    public boolean hiding;
    /**
     * Read by show and hide so that a request made while an animation runs is ignored; neither
     * method sets it.
     */
    public boolean animating;
    /**
     * Recomputed by onMeasure only in the single-button case, when the message fits on one line at
     * full width. It becomes true if the message wraps once the button's width is taken away.
     * onLayout then skips the single-line placement for the message.
     */
    public boolean messageMultiLine = false;
    // values read from the styled attributes
    public final Drawable initialDetailImage;
    /**
     * Falls back to the inherited imageSize when the attribute is absent.
     */
    public final int detailImageSize;
    public final String detailImageDescription;
    public final String headlineText;
    public final int headlineTextAppearance;
    /**
     * Message line count applied through setHeadlineLines; an explicit attribute overrides the
     * default chosen in the constructor.
     */
    public final int headlineLines2;
    public final boolean separatorEnabled;
    /**
     * Resolved in the constructor through a fallback chain: the styled attribute first, then a
     * theme color, then the banner_background color resource.
     */
    public final int separatorColor;
    public final String confirmButtonText;
    public final String dismissButtonText;
    public final int buttonTextAppearance;
    /**
     * Resource ID for both buttons' background, or 0 when the attribute is absent.
     */
    public final int buttonBackground;

    /**
     * Both buttons are created in the constructor but become children only once text is set.
     * Measure and layout skip a button whenever isViewShown reports false for it.
     */
    public final MaterialButton confirmButton;
    public final MaterialButton dismissButton;
    /**
     * Laid out in onLayout as a full-width strip, separatorHeight tall, at the bottom edge.
     */
    public final View separatorView;
    /**
     * Inner padding applied to the left and right of each button's text.
     */
    public final int horizontalPadding;
    public final int verticalPadding;
    public final float separatorHeight;
    public final float imageSpacing;
    public final float messageOffset;
    /**
     * A single listener instance that every show and hide animation set registers.
     */
    public final MotionListener animatorListener = new MotionListener(13, this);

    /**
     * Copies every styled attribute into a field and recycles the TypedArray before any child is
     * configured. The buttons must exist before setButtonTextAppearance and setButtonBackground
     * run, and separatorView must exist before setSeparatorColor runs, because those setters
     * dereference them.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs, 2130968971, 2132082823);

        // Uses the same default style attribute and style resource as the super call, so the
        // banner's own attributes resolve against the same defaults as the inherited ones.
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.Banner, 2130968971, 2132082823);
        initialDetailImage = styledAttributes.getDrawable(2);
        detailImageSize = (int) styledAttributes.getDimension(4, imageSize);
        detailImageDescription = styledAttributes.getString(3);
        headlineText = styledAttributes.getString(10);
        headlineTextAppearance = styledAttributes.getResourceId(11, 0);
        dismissButtonText = styledAttributes.getString(9);
        confirmButtonText = styledAttributes.getString(8);
        buttonTextAppearance = styledAttributes.getResourceId(1, 0);
        buttonBackground = styledAttributes.getResourceId(0, 0);
        // The default message line count depends on the inherited asyncRenderingSupported flag: 3
        // when it is set and 4 otherwise.
        if (asyncRenderingSupported) {
            headlineLines2 = styledAttributes.getInt(5, 3);
        } else {
            headlineLines2 = styledAttributes.getInt(5, 4);
        }
        separatorEnabled = styledAttributes.getBoolean(7, true);
        // The theme color lookup receives banner_background as its fallback, so a missing
        // attribute and a missing theme value both end at that color resource.
        separatorColor = styledAttributes.getColor(6, MaterialColors.getColor(getContext(), 2130970322, getResources().getColor(R.color.banner_background, getContext().getTheme())));

        // All needed values have already been copied into final fields, so nothing after this line
        // reads the TypedArray.
        styledAttributes.recycle();

        // These dimensions are kept as floats. The two button paddings below are truncated to int,
        // so a dimension of 12.75 px becomes 12.
        imageSpacing = getResources().getDimension(R.dimen.fiori_banner_image_spacing);
        // Overwrites the inherited line spacing. getMessageLines uses it for its rounding
        // thresholds, and onMeasure and onLayout multiply it by the line count to size the message
        // box.
        headlineLineSpacing = getResources().getDimension(R.dimen.fiori_banner_headline_line_spacing);
        messageOffset = getResources().getDimension(R.dimen.fiori_banner_message_offset);
        horizontalPadding = (int) getResources().getDimension(R.dimen.fiori_banner_horizontal_padding);
        verticalPadding = (int) getResources().getDimension(R.dimen.fiori_banner_vertical_padding);
        separatorHeight = getResources().getDimension(R.dimen.fiori_banner_separator_height);

        // set the message lines to 4 to account for measure, then use messageLines to set the desired lines

        setLines(4);

        // Copies the styled image values into the inherited fields before any setter runs, so
        // later code sees them even when no image was styled.
        savedDetailImage = initialDetailImage;
        imageSize = detailImageSize;
        detailImageDescriptionValue = detailImageDescription;
        // The image setters run only when an image was styled; without one, no detail image is set
        // here.
        if (initialDetailImage != null) {
            setDetailImage(initialDetailImage);
            setImageSize(imageSize);
            setDetailImageDescription(detailImageDescriptionValue);
        }

        // The line count and text appearance are applied before the text. A null or empty styled
        // headline leaves the message unset.
        setHeadlineLines(headlineLines2);
        setHeadlineTextAppearance(headlineTextAppearance);
        if (!TextUtils.isEmpty(headlineText)) {
            setHeadline(headlineText);
        }
        // Both buttons share this one LayoutParams instance, which wraps content in both
        // directions.
        ViewGroup.LayoutParams buttonLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        confirmButton = new MaterialButton(getContext(), null);
        confirmButton.setLayoutParams(buttonLayoutParams);
        confirmButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // Zeroing both the View and TextView minimums lets each button shrink to its text plus the
        // padding set above.
        confirmButton.setMinimumWidth(0);
        confirmButton.setMinWidth(0);
        confirmButton.setMinimumHeight(0);
        confirmButton.setMinHeight(0);
        // The button gets text, and is attached as a child, only for non-empty styled text;
        // otherwise it stays detached until setConfirmButtonText is called.
        if (!TextUtils.isEmpty(confirmButtonText)) {
            setConfirmButtonText(confirmButtonText);
        }
        dismissButton = new MaterialButton(getContext(), null);
        dismissButton.setLayoutParams(buttonLayoutParams);
        dismissButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        dismissButton.setMinimumWidth(0);
        dismissButton.setMinWidth(0);
        dismissButton.setMinimumHeight(0);
        dismissButton.setMinHeight(0);
        if (!TextUtils.isEmpty(dismissButtonText)) {
            setDismissButtonText(dismissButtonText);
        }
        // Runs after both buttons exist because it styles both of them. With an absent attribute
        // the background ID is 0.
        setButtonTextAppearance(buttonTextAppearance);
        setButtonBackground(buttonBackground);

        // Must be created before setSeparatorColor, which sets its background color.
        separatorView = new View(getContext());
        setSeparatorColor(separatorColor);
        // Attaches the separator as a child when the styled flag is true, which is the default.
        setSeparatorEnabled(separatorEnabled);
    }

    /**
     * Fixed at 4 to match the setLines(4) call made during construction.
     */
    @Override
    public int getMaxLines() {
        return 4;
    }

    /**
     * Slides the banner out of view.
     */
    public final void hide() {
        // Ignored while animating. The parent must be a ViewGroup, and the layout params must be
        // MarginLayoutParams, or the casts below throw ClassCastException.
        if(!animating) {
          hiding = true;
          // Measures at the parent's exact width with unbounded height to learn the banner's full
          // height. The result can differ from the current on-screen height.
          measure(MeasureSpec.makeMeasureSpec(((ViewGroup) getParent()).getWidth(), MeasureSpec.EXACTLY),
                  MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
          // For a measured height of 120, finalMargin is -120.
          int finalMargin = -getMeasuredHeight();
          MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
          // The bottom margin animates from its current value to finalMargin. With a margin of 0
          // and a height of 120, it runs from 0 to -120 while translationY runs from 0 to -120, so
          // the view slides up by its own height.
          ValueAnimator animator = ValueAnimator.ofInt(lp.bottomMargin, finalMargin);
          ObjectAnimator oa = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0, finalMargin);
          // Each animated margin value is passed to a ValueAnimatorListener together with the
          // layout params; show uses the same kind of listener with a different mode argument.
          animator.addUpdateListener(new ValueAnimatorListener(this, lp, animator, 2));
          AnimatorSet animatorSet = new AnimatorSet();
          animatorSet.playTogether(oa, animator);
          animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
          // Both animations share the 250 ms duration and the accelerate-decelerate curve because
          // they run inside one AnimatorSet.
          animatorSet.setDuration(250);
          animatorSet.setStartDelay(0);
          animatorSet.addListener(animatorListener);
          animatorSet.start();
        }
    }

    /**
     * Makes the banner visible and slides it into view.
     */
    public final void show() {
      // Ignored while animating. The view is made visible before it is measured, so the measure
      // pass and the next layout include it.
      if(!animating) {
        setIsShown(true);
        measure(MeasureSpec.makeMeasureSpec(((ViewGroup) getParent()).getWidth(), MeasureSpec.EXACTLY),
               MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Starts the banner one full height above its resting place. With a measured height of 96,
        // translationY and bottomMargin both begin at -96 and animate to 0 over 300 ms.
        int start = -getMeasuredHeight();
        MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        setTranslationY(start);
        // Setting the margin before the animator starts means the first frame already reserves no
        // space, so the banner does not flash at its final position.
        lp.bottomMargin = start;
        ValueAnimator animator = ValueAnimator.ofInt(start, 0);
        ObjectAnimator oa = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, start, 0);
        animator.addUpdateListener(new ValueAnimatorListener(this, lp, animator, 1));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oa, animator);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(300);
        animatorSet.setStartDelay(0);
        animatorSet.addListener(animatorListener);
        animatorSet.start();

      }
    }

    /**
     * Get the button view for setting the confirm-button click-listeners, etc.
     *
     * @return The Button view for confirm
     */
    public Button getConfirmButton() {
        return confirmButton;
    }

    /**
     * Get the dismiss button view like its click-listener, etc.
     *
     * @return The Button view for dismiss
     */
    public Button getDismissButton() {
        return dismissButton;
    }

    /**
     * Get if banner is an error-banner.
     *
     * @return Boolean indicating whether banner is currently specified as of type error
     */
    public boolean getIsError() {
        return isError;
    }

    /**
     * Get if the banner is currently showing.
     *
     * @return Boolean indicating if the banner is currently showing.
     */
    public boolean getIsShown() {
        // Reflects the last setIsShown call; show sets it to true.
        return shown;
    }

    /**
     * Number of message lines, estimated from the measured height of the message view.
     */
    public int getMessageLines() {
        // Returns 0 when headlineView is null. The result never exceeds 3, even when the message
        // is allowed 4 lines, and callers multiply it by headlineLineSpacing to size and place the
        // message.
        int lineHeight = 0;
        if (headlineView != null) {
            int messageHeight = headlineView.getMeasuredHeight();
            // This rounds the measured text height to the nearest whole line by using half-line
            // thresholds. With a line spacing of 20, a height of 50 or more gives 3 lines,
            // 30 to 49 gives 2, 10 to 29 gives 1, and less than 10 gives
            // 0. The result is only meaningful after headlineView has been measured.
            if (messageHeight >= (int) (2.5f * headlineLineSpacing)) {
                lineHeight = 3;
            } else if (messageHeight >= (int) (1.5f * headlineLineSpacing)) {
                lineHeight = 2;
            } else if (messageHeight >= (int) (0.5f * headlineLineSpacing)) {
                lineHeight = 1;
            } else {
                lineHeight = 0;
            }
        }
        return lineHeight;
    }

    /**
     * Get the message view.
     *
     * @return the message view.
     */
    public View getMessageView() {
      return headlineView;
    }

    /**
     * Reads compactButtons, messageMultiLine and the measured sizes from onMeasure, so it must
     * follow a measure pass. The detail image goes at the top of the start side. The confirm
     * button and then the dismiss button are placed against the end side, working inward. The
     * message fills the remaining span, the separator goes along the bottom, and padding is
     * cleared afterwards.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // the children are laid out relative to the start and end edges so that RTL is handled
        // by swapping the sides
        boolean isRTL = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int measuredWidth = right - left;
        int measuredHeight = getHeight();
        // These four dimensions match the ones onMeasure reads. The padding is set only for the
        // duration of layout and reset to zero at the end.
        int contentLeftMarginDetailImageWithoutOffset = (int) getResources().getDimension(R.dimen.fiori_banner_content_start_margin_detail_image);
        int contentRightMargin = (int) getResources().getDimension(R.dimen.fiori_banner_content_end_margin);
        int verticalPadding = (int) getResources().getDimension(R.dimen.fiori_banner_content_vertical_padding);
        int bottomPadding = (int) getResources().getDimension(R.dimen.fiori_banner_bottom_padding);
        setPaddingRelative(contentLeftMarginDetailImageWithoutOffset, verticalPadding, contentRightMargin, bottomPadding);
        // In RTL the start and end margins swap sides. With a width of 400, a start margin of 16
        // and an end margin of 8, LTR content spans 16 to 392 and RTL content spans 8 to 384.
        int contentLeftMarginDetailImage = isRTL ? contentRightMargin : contentLeftMarginDetailImageWithoutOffset;
        int contentRightMarginDetailImage = isRTL ? measuredWidth - contentLeftMarginDetailImageWithoutOffset
                : measuredWidth - contentRightMargin;
        // Buttons that are not centered are bottom-aligned to this line, which sits bottomPadding
        // above the view's bottom edge.
        int contentBottomMargin = measuredHeight - bottomPadding;

        // horizontal bounds of the message next to the detail image
        int leftMargin = contentLeftMarginDetailImage;
        // leftMargin and rightMargin bound the message and are not moved by button placement. The
        // contentLeft/RightMarginDetailImage cursors are moved inward by each button placed.
        int rightMargin = contentRightMarginDetailImage;
        // The detail image is a square of imageSize at the top of the start side. The message edge
        // is pushed past it by imageSize plus a spacing, which is detailImageSpacing without
        // asyncRenderingSupported and titleSpacing with it.
        if (isViewShown(avatarStack)) {
            if (!isRTL) {
                avatarStack.layout(contentLeftMarginDetailImage, verticalPadding,
                        contentLeftMarginDetailImage + imageSize, verticalPadding + imageSize);
                if (!asyncRenderingSupported) {
                    leftMargin = contentLeftMarginDetailImage + imageSize + detailImageSpacing;
                } else {
                    leftMargin = contentLeftMarginDetailImage + imageSize + titleSpacing;
                }
            } else {
                avatarStack.layout(contentRightMarginDetailImage - imageSize, verticalPadding,
                        contentRightMarginDetailImage, verticalPadding + imageSize);
                if (!asyncRenderingSupported) {
                    rightMargin = contentRightMarginDetailImage - imageSize - detailImageSpacing;

                } else {
                    rightMargin = contentRightMarginDetailImage - imageSize - titleSpacing;
                }
            }
        }

        // Ends up holding the width of the last button placed, which is the dismiss button when it
        // is shown. Later message layout subtracts only this single width.
        int actionButtonWidth = 0;
        if (isViewShown(confirmButton)) {
            actionButtonWidth = confirmButton.getMeasuredWidth();
            int actionButtonHeight = confirmButton.getMeasuredHeight();
            if (isRTL) {
                if(!asyncRenderingSupported)
                {
                    // Without asyncRenderingSupported, the button is shifted toward the edge by
                    // headlineStartMargin. The cursor then advances by the button width only.
                    confirmButton.layout(contentLeftMarginDetailImage - headlineStartMargin,
                      contentBottomMargin - actionButtonHeight,
                      contentLeftMarginDetailImage + actionButtonWidth - headlineStartMargin,
                      contentBottomMargin);
                    contentLeftMarginDetailImage = contentLeftMarginDetailImage + actionButtonWidth;
                }
                else {
                    // The button is centered vertically when a detail image is shown and the
                    // message is one line; otherwise it is bottom-aligned. With a banner height of
                    // 80 and a button height of 36, the top is (80 - 36) / 2 = 22.
                    if (isViewShown(avatarStack) && (getMessageLines() == 1)) {
                        int actionButtonTopMargin = (getMeasuredHeight() - actionButtonHeight) / 2;
                        confirmButton.layout(contentLeftMarginDetailImage, actionButtonTopMargin,
                                contentLeftMarginDetailImage + actionButtonWidth,
                                actionButtonTopMargin + actionButtonHeight);
                    }
                    else {
                        confirmButton.layout(contentLeftMarginDetailImage,
                                contentBottomMargin - actionButtonHeight,
                                contentLeftMarginDetailImage + actionButtonWidth,
                                contentBottomMargin);
                    }
                    // compactButtons means only one button is shown, so no gap is needed.
                    // Otherwise headlineStartMargin is added as the gap before the dismiss button.
                    if (compactButtons) {
                        contentLeftMarginDetailImage += actionButtonWidth;
                    } else {
                        contentLeftMarginDetailImage += actionButtonWidth + headlineStartMargin;
                    }
                }

            } else {
                if(!asyncRenderingSupported)
                {
                    // Mirrors the RTL case: the button is shifted outward by headlineStartMargin
                    // past the end cursor, and the cursor moves in by the button width.
                    confirmButton.layout(contentRightMarginDetailImage - actionButtonWidth + headlineStartMargin,
                        contentBottomMargin - actionButtonHeight,
                        contentRightMarginDetailImage + headlineStartMargin,
                        contentBottomMargin);
                    contentRightMarginDetailImage = contentRightMarginDetailImage - actionButtonWidth;

                }
                else {
                    if (isViewShown(avatarStack) && (getMessageLines() == 1)) {
                        int actionButtonTopMargin = (getMeasuredHeight() - actionButtonHeight) / 2;
                        confirmButton.layout(contentRightMarginDetailImage - actionButtonWidth,
                                actionButtonTopMargin,
                                contentRightMarginDetailImage,
                                actionButtonTopMargin + actionButtonHeight);
                    }
                    else {
                        confirmButton.layout(contentRightMarginDetailImage - actionButtonWidth,
                                contentBottomMargin - actionButtonHeight,
                                contentRightMarginDetailImage,
                                contentBottomMargin);
                    }
                    // With both buttons, the extra headlineStartMargin leaves a gap between the
                    // confirm button and the dismiss button that follows.
                    if (compactButtons) {
                        contentRightMarginDetailImage -= actionButtonWidth;
                    } else {
                        contentRightMarginDetailImage =
                                contentRightMarginDetailImage - actionButtonWidth - headlineStartMargin;
                    }
                }
            }
        }

        if (isViewShown(dismissButton)) {
            actionButtonWidth = dismissButton.getMeasuredWidth();
            int actionButtonHeight = dismissButton.getMeasuredHeight();
            if (isRTL) {
                if(!asyncRenderingSupported) {
                  // In compact mode only the dismiss button is shown, and it takes the same
                  // headlineStartMargin shift toward the edge that the confirm button takes.
                  if (compactButtons) {
                    dismissButton.layout(contentLeftMarginDetailImage - headlineStartMargin,
                                         contentBottomMargin - actionButtonHeight,
                                         contentLeftMarginDetailImage + actionButtonWidth - headlineStartMargin,
                                         contentBottomMargin);
                    contentLeftMarginDetailImage = contentLeftMarginDetailImage + actionButtonWidth -
                                              headlineStartMargin;
                  } else {
                      dismissButton.layout(contentLeftMarginDetailImage,
                              contentBottomMargin - actionButtonHeight,
                              contentLeftMarginDetailImage + actionButtonWidth,
                              contentBottomMargin);
                      contentLeftMarginDetailImage = contentLeftMarginDetailImage + actionButtonWidth;
                  }
                }
                else {
                    if (isViewShown(avatarStack) && (getMessageLines() == 1)) {
                        int actionButtonTopMargin = (getMeasuredHeight() - actionButtonHeight) / 2;
                        dismissButton.layout(contentLeftMarginDetailImage, actionButtonTopMargin,
                                contentLeftMarginDetailImage + actionButtonWidth,
                                actionButtonTopMargin + actionButtonHeight);
                    }
                    else {
                        dismissButton.layout(contentLeftMarginDetailImage,
                                contentBottomMargin - actionButtonHeight,
                                contentLeftMarginDetailImage + actionButtonWidth,
                                contentBottomMargin);
                    }
                    contentLeftMarginDetailImage += actionButtonWidth;
                }

            } else {
                // The button's left edge when placed flush against the current end cursor. For a
                // cursor at 392 and a width of 80 this is 312, and in compact mode the button is
                // shifted to 320..400 with a headlineStartMargin of 8.
                int dismissButtonLeftMargin = contentRightMarginDetailImage - actionButtonWidth;
                if(!asyncRenderingSupported) {
                    if (compactButtons) {
                        dismissButton.layout(dismissButtonLeftMargin + headlineStartMargin,
                                             contentBottomMargin - actionButtonHeight,
                                             contentRightMarginDetailImage + headlineStartMargin,
                                             contentBottomMargin);
                        contentRightMarginDetailImage = dismissButtonLeftMargin + headlineStartMargin;
                    } else {
                        dismissButton.layout(dismissButtonLeftMargin,
                                contentBottomMargin - actionButtonHeight,
                                contentRightMarginDetailImage,
                                contentBottomMargin);
                        contentRightMarginDetailImage = dismissButtonLeftMargin;
                    }
                }
                else {

                    if (isViewShown(avatarStack) && (getMessageLines() == 1)) {
                        int actionButtonTopMargin = (getMeasuredHeight() - actionButtonHeight) / 2;
                        dismissButton.layout(contentRightMarginDetailImage - actionButtonWidth,
                                actionButtonTopMargin,
                                contentRightMarginDetailImage,
                                actionButtonTopMargin + actionButtonHeight);
                    }
                    else {
                        dismissButton.layout(contentRightMarginDetailImage - actionButtonWidth,
                                contentBottomMargin - actionButtonHeight,
                                contentRightMarginDetailImage,
                                contentBottomMargin);
                    }
                    contentRightMarginDetailImage -= actionButtonWidth;

                }

            }
        }

        // Which branch runs depends on compactButtons, asyncRenderingSupported, the layout
        // direction and the line count. In every branch the box height is getMessageLines() times
        // headlineLineSpacing, so it is never taller than three line spacings.
        if (isViewShown(headlineView)) {
            if (compactButtons || asyncRenderingSupported) {
                if (isRTL) {
                    if (!asyncRenderingSupported) {
                        // A single-line message, which also fits beside the button, is centered
                        // against the detail image when one is shown.
                        if (getMessageLines() <= 1 && messageMultiLine == false) {
                            if (isViewShown(avatarStack)) {
                                // Reassigns the local verticalPadding, which then affects only the
                                // message. With imageSize 40, one line of spacing 20 and a padding
                                // of 16, the top is (40 - 20) / 2 + 16 = 26.
                                verticalPadding = (int) ((imageSize - (getMessageLines() * headlineLineSpacing)) / 2 + verticalPadding);
                                headlineView.layout(leftMargin, verticalPadding, rightMargin,
                                        (int) (verticalPadding + getMessageLines() * headlineLineSpacing));
                            } else {
                                // Without an image in RTL, the button sits on the left, so the
                                // message start moves past the button width plus
                                // detailImageSpacing.
                                headlineView.layout(leftMargin + actionButtonWidth + detailImageSpacing,
                                        verticalPadding, rightMargin,
                                        (int) (verticalPadding + getMessageLines() * headlineLineSpacing));
                            }
                        } else {
                            headlineView.layout(leftMargin, verticalPadding, rightMargin,
                                    (int) (verticalPadding + getMessageLines() * headlineLineSpacing));
                        }
                    }
                    else {
                        // With asyncRenderingSupported, the message starts after the buttons
                        // already placed, at the advanced cursor plus messageOffset.
                        if (getMessageLines() > 1) {
                            headlineView.layout(contentLeftMarginDetailImage + (int) messageOffset,
                                    verticalPadding, rightMargin,
                                    (int) (verticalPadding + getMessageLines() * headlineLineSpacing));
                        } else {
                            if (isViewShown(avatarStack)) {
                                verticalPadding = (int) ((imageSize - (getMessageLines() * headlineLineSpacing))
                                                            / 2 + verticalPadding);
                            }
                            headlineView.layout(contentLeftMarginDetailImage + (int) messageOffset,
                                    verticalPadding, rightMargin,
                                    (int) (verticalPadding + getMessageLines() * headlineLineSpacing));
                        }
                    }
                } else if (!asyncRenderingSupported){
                    if (getMessageLines() <= 1 && messageMultiLine == false) {
                        if (isViewShown(avatarStack)) {
                            verticalPadding = (int) ((imageSize - (getMessageLines() * headlineLineSpacing)) / 2 + verticalPadding);
                            headlineView.layout(leftMargin, verticalPadding, rightMargin,
                                    (int) (verticalPadding + getMessageLines() * headlineLineSpacing));
                        } else {
                            // Without an image in LTR, the message end is pulled in by the button
                            // width plus detailImageSpacing so that the text stays clear of the
                            // button.
                            headlineView.layout(leftMargin, verticalPadding,
                                    rightMargin - actionButtonWidth - detailImageSpacing,
                                    (int) (verticalPadding + getMessageLines() * headlineLineSpacing));
                        }
                    } else {
                        headlineView.layout(leftMargin, verticalPadding, rightMargin,
                                (int) (verticalPadding + getMessageLines() * headlineLineSpacing));
                    }
                }
                else {

                    // With asyncRenderingSupported, the message ends messageOffset before the
                    // cursor left by the buttons.
                    if (getMessageLines() > 1) {
                        headlineView.layout(leftMargin, verticalPadding,
                                contentRightMarginDetailImage - (int) messageOffset,
                                (int) (verticalPadding + getMessageLines() * headlineLineSpacing));
                    } else {
                        if (isViewShown(avatarStack)) {
                            verticalPadding = (int) ((imageSize - (getMessageLines() * (headlineLineSpacing))) / 2 + verticalPadding);
                        }
                        headlineView.layout(leftMargin, verticalPadding,
                                contentRightMarginDetailImage - (int) messageOffset,
                                (int) (verticalPadding + getMessageLines() * headlineLineSpacing));
                    }

                }

            } else {
                // With both buttons and no asyncRenderingSupported, the message keeps the whole
                // span between leftMargin and rightMargin, because the buttons are bottom-aligned
                // below it.
                if (isViewShown(avatarStack) && (getMessageLines() == 1)) {
                    verticalPadding = (int) ((imageSize - (getMessageLines() * headlineLineSpacing)) / 2 + verticalPadding );
                    headlineView.layout(leftMargin, verticalPadding, rightMargin,
                            (int) (verticalPadding + getMessageLines() * headlineLineSpacing));
                }
                else {
                    headlineView.layout(leftMargin, verticalPadding, rightMargin,
                            (int) (verticalPadding + getMessageLines() * headlineLineSpacing));
                }
            }

        }
        if (isViewShown(separatorView)) {
            // Laid out from x = 0 to the full width, ignoring the content margins, at the bottom
            // separatorHeight pixels.
            separatorView.layout(0, (int) (measuredHeight - separatorHeight), measuredWidth, measuredHeight);
        }
        // Clears the padding set at the top of this method; the next measure or layout pass sets
        // it again before using it.
        setPadding(0, 0, 0, 0);
    }

    /**
     * Computes the width as the detail image plus spacing, buttons and message, and the height as
     * the padding plus availableHeight, which is built from the buttons and the message line
     * count. The message can be measured up to three times, because getMessageLines reads the
     * headline's last measured height. The height is computed without consulting
     * heightMeasureSpec.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentLeftMarginDetailImage = (int) getResources().getDimension(R.dimen.fiori_banner_content_start_margin_detail_image);
        int contentRightMargin = (int) getResources().getDimension(R.dimen.fiori_banner_content_end_margin);
        int verticalPadding = (int) getResources().getDimension(R.dimen.fiori_banner_content_vertical_padding);
        int bottomPadding = (int) getResources().getDimension(R.dimen.fiori_banner_bottom_padding);
        // Set before children are measured, because measureChildWithMargins subtracts the parent's
        // padding from the space it offers each child.
        setPaddingRelative(contentLeftMarginDetailImage, verticalPadding, contentRightMargin, bottomPadding);
        int horizontalMargin = contentLeftMarginDetailImage + contentRightMargin;
        int verticalMargin = verticalPadding + bottomPadding;

        // width collects the horizontal space used by everything except the final message width.
        // state combines the children's measured states for resolveSizeAndState.
        int width = 0;
        int height = 0;
        int state = 0;
        int availableWidth = 0;
        int headlineHeight;
        int availableHeight = 0;
        int textWidth = 0;
        if (isViewShown(avatarStack)) {
            if (!asyncRenderingSupported) {
                width = imageSize + detailImageSpacing;
            } else {
                width = imageSize + titleSpacing;
            }
        }
        // With both buttons, availableHeight starts as the taller button. Only with
        // asyncRenderingSupported do their widths and gaps count toward width; otherwise the
        // message gets the full width and the buttons sit below it.
        if (isViewShown(confirmButton) && isViewShown(dismissButton)) {
            compactButtons = false;
            measureChildWithMargins(confirmButton, widthMeasureSpec, 0, heightMeasureSpec, 0);
            measureChildWithMargins(dismissButton, widthMeasureSpec, 0, heightMeasureSpec, 0);
            availableHeight = Math.max(confirmButton.getMeasuredHeight(), dismissButton.getMeasuredHeight());

            if (asyncRenderingSupported) {
                width += headlineStartMargin + confirmButton.getMeasuredWidth() + (int)messageOffset
                         + dismissButton.getMeasuredWidth();
            }

        } else if (isViewShown(confirmButton)) {
            // With only the confirm button, the message is first measured beside the image alone
            // to learn its line count. The button's width and a spacing are then added.
            compactButtons = true;
            titleWidth = getAvailableWidth(widthMeasureSpec, width);
            updateHeadline();
            if (isViewShown(headlineView)) {
                measureExactWidth(headlineView, getTitleWidth());
                state = combineMeasuredStates(state, headlineView.getMeasuredState());
            }

            measureChildWithMargins(confirmButton, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (!asyncRenderingSupported) {
                width += titleSpacing - headlineStartMargin;
            } else {
                width += (int) (messageOffset);
            }
            width += confirmButton.getMeasuredWidth();
            // If the message was one line, it is measured again at the narrower width. For
            // example, a message that fits in 300 px but wraps once 100 px goes to the button sets
            // messageMultiLine to true.
            if(getMessageLines() == 1)
            {
                titleWidth = getAvailableWidth(widthMeasureSpec, width);
                updateHeadline();
                if (isViewShown(headlineView)) {
                      measureExactWidth(headlineView, getTitleWidth());
                      state = combineMeasuredStates(state, headlineView.getMeasuredState());
                }
                messageMultiLine = (getMessageLines() > 1) ? true : false;
            }
            // Without asyncRenderingSupported, an image or a wrapped message gives the button's
            // width back, so the message uses the full width and the button sits below it.
            // Otherwise availableHeight becomes negative here, and after adding a 36 px button
            // with a margin of 8 it ends at 28.
            if(!asyncRenderingSupported) {
                if (isViewShown(avatarStack) || (getMessageLines() > 1)) {
                    width -= titleSpacing - headlineStartMargin;
                    width -= confirmButton.getMeasuredWidth();
                } else {
                    availableHeight -= headlineStartMargin;
                }
            }
            availableHeight += confirmButton.getMeasuredHeight();

        } else if (isViewShown(dismissButton)) {
            // Mirrors the confirm-only branch for the dismiss button, including the re-measure and
            // the messageMultiLine update.
            compactButtons = true;
            titleWidth = getAvailableWidth(widthMeasureSpec, width);
            updateHeadline();
            if (isViewShown(headlineView)) {
                measureExactWidth(headlineView, getTitleWidth());
                state = combineMeasuredStates(state, headlineView.getMeasuredState());
            }

            measureChildWithMargins(dismissButton, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (!asyncRenderingSupported) {
                width += titleSpacing - headlineStartMargin;
            } else {
                width += (int)messageOffset;
            }
            width += dismissButton.getMeasuredWidth();
            if(getMessageLines() == 1)
            {
                titleWidth = getAvailableWidth(widthMeasureSpec, width);
                updateHeadline();
                if (isViewShown(headlineView)) {
                    measureExactWidth(headlineView, getTitleWidth());
                    state = combineMeasuredStates(state, headlineView.getMeasuredState());
                }
                messageMultiLine = (getMessageLines() > 1) ? true : false;
            }
            if(!asyncRenderingSupported) {
                if (isViewShown(avatarStack) || (getMessageLines() > 1)) {
                    width -= titleSpacing - headlineStartMargin;
                    width -= dismissButton.getMeasuredWidth();
                } else {
                    availableHeight -= headlineStartMargin;
                }
            }
            availableHeight += dismissButton.getMeasuredHeight();
        }
        // The final message measurement, at the width left after the other content. This is the
        // measured height that getMessageLines and onLayout read afterwards.
        availableWidth = titleWidth = getAvailableWidth(widthMeasureSpec, width);
        updateHeadline();
        if (isViewShown(headlineView)) {
             measureExactWidth(headlineView, getTitleWidth());
            state = combineMeasuredStates(state, headlineView.getMeasuredState());
        }
        textWidth += availableWidth;
        width += textWidth;
        // When the message is taller than the buttons, the height is the message plus
        // headlineStartMargin; with two lines of spacing 20 and a margin of 8 this gives 48, or 64
        // with a 56 px image. A taller image alone gives the image plus the margin. A one-line
        // message that fits within the button height subtracts the margin.
        if (asyncRenderingSupported) {
            if ((int) (getMessageLines() * headlineLineSpacing) > availableHeight) {
                headlineHeight = (int) (getMessageLines() * headlineLineSpacing) +
                        headlineStartMargin;
                if (isViewShown(avatarStack)) {
                    headlineHeight = Math.max((int) (getMessageLines() * headlineLineSpacing), imageSize) +
                            headlineStartMargin;
                }
                availableHeight = headlineHeight;
            } else if (isViewShown(avatarStack) && (imageSize > availableHeight)) {
                availableHeight = headlineStartMargin + imageSize;
            } else if(getMessageLines() <= 1) {
                availableHeight -= headlineStartMargin;
            }

        } else {
            // Without asyncRenderingSupported and with one line, an image shown means imageSpacing
            // plus imageSize plus the button height, since the buttons sit below the image.
            if (getMessageLines() == 1) {
                if (isViewShown(avatarStack)) {
                    availableHeight = (int) (imageSpacing + imageSize + availableHeight);
                } else if (messageMultiLine == false) {
                    // With no image, the height is at least one line. With both buttons, a line
                    // and the extra height are added below; for 36 px buttons and a 20 px line
                    // this gives 36 + 20 + extra.
                    availableHeight = Math.max(availableHeight, (int) (getMessageLines() * headlineLineSpacing));
                    if (isViewShown(confirmButton) && isViewShown(dismissButton)){
                        availableHeight = availableHeight +
                                Math.min(availableHeight, (int) (getMessageLines() * headlineLineSpacing)) +
                                ((int) getResources().getDimension(R.dimen.fiori_banner_message_extra_height));
                    }
                }
                else {
                    availableHeight = availableHeight + (int) (getMessageLines() * headlineLineSpacing) +
                            (int) getResources().getDimension(R.dimen.fiori_banner_message_extra_height);
                }

            } else {
                // Multi-line messages stack the button height, the full message height and the
                // extra height.
                availableHeight = availableHeight + (int) (getMessageLines() * headlineLineSpacing) +
                        (int) getResources().getDimension(R.dimen.fiori_banner_message_extra_height);
            }
        }
        height = verticalMargin + availableHeight;

        // resolveSizeAndState returns the spec size under EXACTLY, and under AT_MOST it caps the
        // width and flags MEASURED_STATE_TOO_SMALL when the content needs more room.
        width = Math.max(width + horizontalMargin, getSuggestedMinimumWidth());
        width = resolveSizeAndState(width, widthMeasureSpec, state & MEASURED_STATE_MASK);
        height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        setMeasuredDimension(width, height);
    }

    /**
     * Set the button background.
     *
     * @param buttonBackground The resource ID of the background to apply to the buttons.
     */
    public void setButtonBackground(int buttonBackground) {
        // A resource ID of 0, which the constructor passes when the attribute is absent, removes
        // the background from both buttons.
        confirmButton.setBackgroundResource(buttonBackground);
        dismissButton.setBackgroundResource(buttonBackground);
    }

    /**
     * Set the button text appearance.
     *
     * @param buttonTextAppearance Resource ID of the style to apply to the button texts.
     */
    public void setButtonTextAppearance(int buttonTextAppearance) {
        confirmButton.setTextAppearance(buttonTextAppearance);
        dismissButton.setTextAppearance(buttonTextAppearance);
    }

    /**
     * Set the text for the confirm button. This is an optional buttons
     *
     * @param confirmText Text for the confirm button.
     */
    public void setConfirmButtonText(CharSequence confirmText) {
        // Null detaches the button. Any non-null text, including an empty one, sets the text and
        // attaches the button at child index 0 if it is not already attached.
        if (confirmText != null) {
            confirmButton.setText(confirmText);
            if (!hasChildView(confirmButton)) {
                addChildView(confirmButton, 0);
            }
        } else {
            if (hasChildView(confirmButton)) {
                removeView(confirmButton);
            }
        }
    }

    /**
     * Set the click listener for the confirm button.
     *
     * @param listener The click listener for the confirm button.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        // The listener stays on the button even while it is detached, so it applies again once
        // text is set.
        confirmButton.setOnClickListener(listener);
    }

    /**
     * Set the text for the dismiss button. This is an optional button.
     *
     * @param dismissText Text for the dismiss button.
     */
    public void setDismissButtonText(CharSequence dismissText) {
        if (dismissText != null) {
            dismissButton.setText(dismissText);
            if (!hasChildView(dismissButton)) {
                addChildView(dismissButton, 0);
            }
        } else {
            if (hasChildView(dismissButton)) {
                removeView(dismissButton);
            }
        }
    }

    /**
     * Set the click listener for the dismiss button.
     *
     * @param listener The click listener for the dismiss button.
     */
    public void setDismissClickListener(View.OnClickListener listener) {
        // The listener stays on the button even while it is detached, so it applies again once
        // text is set.
        dismissButton.setOnClickListener(listener);
    }

    /**
     * Set if banner is an error-banner.
     * Specifies if the banner should use the error-style for presentation, using the error-color
     * and an error icon as detail image.
     *
     * @param isError The boolean value with the error state for the banner.
     */
    public void setIsError(boolean isError) {
        // The early exit keeps a repeated setIsError(true) from overwriting the saved values with
        // the error ones, which would otherwise be restored on the next setIsError(false).
        if (this.isError != isError) {
            this.isError = isError;
            if (isError) {
              // The saved fields are captured before any error styling is applied; this ordering
              // is what lets the else branch restore the originals.
              savedHeadlineColor = headlinePaint.getColor();
              savedDetailImage = getDetailImage();
              if (getAvatarStack() != null) {
                savedImageSize = getAvatarStack().getImageSize();
              }
              // Both the headline and the icon use the same theme color, with the banner_error
              // resource as its fallback.
              int defaultErrorColor = getResources().getColor(R.color.banner_error, null);

              setHeadlineColor(MaterialColors.getColor(getContext(), 2130970331, defaultErrorColor));
              setDetailImage(getResources().getDrawable(R.drawable.banner_error_icon, null));
              setImageSize((int) getResources().getDimension(R.dimen.fiori_banner_image_size));
              // The tint is applied to the drawable returned after setDetailImage, so it affects
              // the icon that is actually shown.
              getDetailImage().setTint(MaterialColors.getColor(getContext(), 2130970331, defaultErrorColor));
            }
            else {
                // Restores the values saved on entry. savedImageSize holds its previous value if
                // the avatar stack was null when error mode was entered.
                setHeadlineColor(savedHeadlineColor);
                setDetailImage(savedDetailImage);
                setImageSize(savedImageSize);
            }
        }
    }

    /**
     * Show or hide the banner.
     *
     * @param isShown True to make the banner visible, false to hide it.
     */
    public void setIsShown(boolean isShown) {
        // GONE also removes the view from layout. show relies on this call to make the view
        // visible before measuring it.
        if (isShown) {
            shown = true;
            setVisibility(View.VISIBLE);
        } else {
            shown = false;
            setVisibility(View.GONE);
        }
    }

    /**
     * Set banner text for the main message the banner should display.
     *
     * @param resId The main message resource the banner should display.
     */
    public void setMessage(int resId) {
        // getText keeps any styling spans defined in the string resource.
        setHeadline(getContext().getText(resId));
    }

    /**
     * Set main message the banner should display.
     *
     * @param messageText The main message text the banner should display.
     */
    public void setMessage(CharSequence messageText) {
        setHeadline(messageText);
    }



    /**
     * Set the message text appearance.
     *
     * @param messageTextAppearance Resource ID of the style to apply to the message text.
     */
    public void setMessageTextAppearance(int messageTextAppearance) {
        setHeadlineTextAppearance(messageTextAppearance);
    }

    /**
     * Set the color of the separator line.
     *
     * @param separatorColor Color of the separator line, for example, {@code #FFAA48}. RGB and ARGB color forms are supported.
     */
    public void setSeparatorColor(int separatorColor) {
        // The color is applied even while the separator is detached, so it survives re-enabling.
        separatorView.setBackgroundColor(separatorColor);
    }

    /**
     * Enable or disable the separator.
     *
     * @param isEnabled True if you want to enable the separator, false if you want to disable it.
     */
    public void setSeparatorEnabled(boolean isEnabled) {
        // Attaches at child index 0 only when the separator is not already a child; disabling
        // removes it, so measure and layout skip it.
        if (isEnabled) {

            if (!hasChildView(separatorView)) {
                addChildView(separatorView, 0);
            }
        } else {
            if (hasChildView(separatorView)) {
                removeView(separatorView);
            }
        }
    }
}
