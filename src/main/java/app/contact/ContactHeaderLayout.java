/*
 * Measures and lays out a header row made of image, headline, subheadline, an optional description
 * and contact action image buttons, on top of ObjectCell2. Actions come from the contactActions
 * XML attribute or from setContactActions, which builds one button per action and adds it through
 * addChildView with mode 1. addView records mode-1 children in contactActionButtons and removeView
 * drops them, and that list drives measuring and layout. onMeasure measures the base content, then
 * the actions, then the text widths; onLayout places the image, the titles, the description and
 * the actions from the end edge. ProfileHeader instances are top-aligned instead of vertically
 * centered.
 */
package app.contact;

import app.player.base.StringFormatter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;

import logging.LogFactory;
import logging.Logger2;
import app.objectheader.CellLayoutParams;
import app.objectheader.ObjectCellLayout;
import app.objectheader.ObjectLayoutState;
import androidx.appcompat.content.res.AppCompatResources;
import app.styles.StyleableIds;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.sap.cloud.mobile.fiori.contact.ContactCell$ContactAction;
import com.sap.cloud.mobile.fiori.contact.ProfileHeader;
import com.sap.cloud.mobile.fiori.object.ObjectCell2;
import com.sap.cloud.mobile.fiori.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Base class for contact headers such as ProfileHeader.
 */
public class ContactHeaderLayout extends ObjectCell2 {

    /**
     * Constructor
     *
     * @param context      the context
     * @param attrs        the attributes of the XML tag that is inflating the view.
     * @param defStyleAttr an attribute in the current theme that references a style resource
     *                     supplying default values for the view. Can be 0 to not look for defaults.
     * @param defStyleRes  the resource identifier of a style resource that supplies default values for
     *                     the view, used only if defStyleAttr is 0 or can not be found in the theme. Can
     *                     be 0 to not look for defaults.
     */
    public ContactHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Reads the action spec from index 0 of the contact header styleable; the TypedArray is
        // recycled straight after, so the spec is kept as a plain String.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableIds.contactHeaderAttrs, defStyleAttr, defStyleRes);
        contactActionsSpec = a.getString(0);
        a.recycle();

        // An empty or absent spec adds no actions. Tokens are trimmed and upper-cased with
        // Locale.ENGLISH, so " call ,Email" becomes the lookup names CALL and EMAIL; any name that
        // is not an enum constant fails inflation with InflateException.
        if (!TextUtils.isEmpty(contactActionsSpec)) {
            StringTokenizer st = new StringTokenizer(contactActionsSpec, ",");
            // StringTokenizer skips empty tokens, so "a,,b" counts 2 and the array is filled
            // exactly.
            ContactCell$ContactAction[] actions = new ContactCell$ContactAction[st.countTokens()];
            int i = 0;
            while (st.hasMoreTokens()) {
                String token = st.nextToken().trim().toUpperCase(Locale.ENGLISH);
                try {
                    actions[i++] = ContactCell$ContactAction.valueOf(token);
                } catch (IllegalArgumentException e) {
                    throw new InflateException("Unknown action type in contactActions: '" + token + "'", e);
                }
            }
            setContactActions(actions);
        }

        setFocusable(true);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams source) {
        // Routed through convertLayoutParams, so every child added with foreign params ends up
        // holding ContactLayoutParams.
        return convertLayoutParams(source);
    }

    /**
     * Creates a default LayoutParams object
     *
     * @return a default LayoutParams object
     */
    public ContactLayoutParams newDefaultLayoutParams() {
        return new ContactLayoutParams(super.createDefaultLayoutParams());
    }

    /**
     * Generates ContactLayoutParams from the attributes set
     *
     * @param attrs the attribute set
     * @return an instance of ContactLayoutParams created from the attribute set
     */
    @Override
    public ContactLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ContactLayoutParams(getContext(), attrs);
    }

    /**
     * Converts the LayoutParams to ContactLayoutParams
     *
     * @param source the LayoutParams to be converted
     * @return converted ContactLayoutParams
     */
    public ContactLayoutParams convertLayoutParams(ViewGroup.LayoutParams source) {
        // Checked in this order so a CellLayoutParams source reaches its own copy constructor even
        // though it may also be a MarginLayoutParams; anything else is copied as plain
        // LayoutParams.
        if (source instanceof CellLayoutParams) {
            return new ContactLayoutParams((CellLayoutParams) source);
        }
        if (source instanceof ViewGroup.MarginLayoutParams) {
            return new ContactLayoutParams((ViewGroup.MarginLayoutParams) source);
        }
        return new ContactLayoutParams(source);
    }

    /**
     * Gets the contact action button by index
     *
     * @param index the index
     * @return Button instance at the corresponding index.
     */
    public final ImageButton getContactActionButton(final int index) {
        final ArrayList<ImageButton> buttons = contactActionButtons;
        // Throws for a null or empty list and for index >= size; a negative index falls through to
        // ArrayList.get, which also throws.
        if (buttons == null || buttons.isEmpty() || index >= buttons.size()) {
            throw new IndexOutOfBoundsException();
        }
        return buttons.get(index);
    }

    /**
     * Layout the contact action views.
     *
     * @param top             The position of the top of the layout
     * @param availableHeight The height available to the view
     * @param startX          the position at which to begin laying out children.
     * @param endX            the max position allowed for children.
     * @param rtl             true if laying out from right to left, false otherwise.
     */
    public void layoutContactActions(final int top, final int availableHeight,
                                     final int startX, final int endX, final boolean rtl) {
        final int limit = getContactActionLimit();

        // Half the gap between touch size and icon size, so each button's touch area overhangs by
        // this much. With touch 48 and icon 32, offset is 8, and startX 16 and endX 300 become x 8
        // and rightEdge 308.
        int offset = (actionButtonTouchSize - actionButtonSize) / 2;
        int x = startX - offset;
        int rightEdge = endX + offset;

        ArrayList<ImageButton> buttons = contactActionButtons;
        // Walks from the last button to the first. In LTR each button ends at rightEdge, which
        // then moves left by its width plus headlineStartMargin, so the last button sits at the
        // far end. In RTL x moves right from the start in the same way, mirroring the order.
        for (int i = buttons.size() - 1; i >= 0; i --) {
            ImageButton button = buttons.get(i);
            // Buttons beyond the limit are "detached" from the parent - left, top, right and bottom will be (0, 0, 0, 0)
            if (i >= limit) {
                button.layout(0, 0, 0, 0);
                continue;
            }
            // A hidden button within the limit is skipped without taking any space.
            if (!isViewShown(button)) {
                continue;
            }

            int y = top;

            if (!(this instanceof ProfileHeader)) {
                // Centers the button in the available height: with 72 available, a 48 button and
                // top 8, y is 12 + 8 = 20. ProfileHeader keeps y at top.
                y = (availableHeight - button.getMeasuredHeight()) / 2 + y;
            }
            int height = button.getMeasuredHeight();
            int bottom = y + height;

            if (rtl) {
                rightEdge = x + button.getMeasuredWidth();
                button.layout(x, y, rightEdge, bottom);
                x = rightEdge + headlineStartMargin;
            } else {
                // With rightEdge 308 and a 48-wide button, the button spans 260 to 308 and the
                // next one must end by 260 minus headlineStartMargin.
                x = rightEdge - button.getMeasuredWidth();
                button.layout(x, y, rightEdge, bottom);
                rightEdge = x - headlineStartMargin;
            }
        }
    }

    /**
     * Measures contact action views.
     * @param hSpec The horizontal space constraint
     * @param width The current measured width
     * @param state The current measured state
     * @return The new width (as left) and measured state (as top) after measuring the contact actions.
     */
    public Bounds measureContactActions(int hSpec, int width, int state) {
        // With no shown button, width and state come back unchanged.
        if (hasContactActions()) {
            int child = 0;
            int limit = getContactActionLimit();
            for (ImageButton button : contactActionButtons) {
                // child counts hidden buttons too, so a hidden button still uses one of the
                // limited slots.
                if (child >= limit) {
                    break;
                }

                if (isViewShown(button)) {
                    measureIconButton(button, actionButtonSize, actionButtonSize);
                    // Each shown button adds its width, its horizontal margins and
                    // headlineStartMargin. From 100, two 32-wide buttons with no margins and a
                    // margin of 16 give 100 + 48 + 48 = 196, then the closing margin below gives
                    // 212.
                    width += button.getMeasuredWidth() + getHorizontalMargins(button) + headlineStartMargin;
                    state = View.combineMeasuredStates(state, button.getMeasuredState());
                }
                ++child;
            }

            // titleSpacing is added only when async rendering is supported.
            if (asyncRenderingSupported) {
                width += headlineStartMargin + titleSpacing;
            } else {
                width += headlineStartMargin;
            }
        }
        return new Bounds(width, state);
    }

    public boolean hasContactActions() {
        return anyViewShown(contactActionButtons);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (params instanceof ContactLayoutParams) {
            ContactLayoutParams caParams = (ContactLayoutParams) params;
            // A child is tracked as an action button only when its ContactLayoutParams mode is 1,
            // and it must be an ImageButton; the list is updated before super.addView runs.
            if (caParams.mode == 1) {
                if (!(child instanceof ImageButton)) {
                    throw new InflateException("Only ImageButton is allowed as contact action view");
                }
                contactActionButtons.add((ImageButton) child);
            }
        }
        super.addView(child, index, params);
    }

    @Override
    public final void addChildView(View child, int mode) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        CellLayoutParams layoutParams;
        // Children without params get default ContactLayoutParams, and params failing
        // checkLayoutParams are converted. Otherwise the existing object is cast and mutated, so
        // it must already be ContactLayoutParams.
        if (params == null) {
            layoutParams = newDefaultLayoutParams();
        } else if (!checkLayoutParams(params)) {
            layoutParams = convertLayoutParams(params);
        } else {
            layoutParams = (ContactLayoutParams) params;
        }
        // The mode passed in overrides any mode read from XML, and addView checks it.
        layoutParams.mode = mode;
        addView(child, layoutParams);
    }

    @Override
    public final void updateDescription() {
        super.updateDescription();

        if (descriptionView == null) {
            return;
        }

        // Sets the same gravities that onLayout applies: centered vertically for plain headers,
        // top for ProfileHeader.
        if (!(this instanceof ProfileHeader)) {
            descriptionView.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            descriptionView.setGravity(Gravity.TOP);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return newDefaultLayoutParams();
    }

    /**
     * Returns the number of contact action views.
     *
     * @return the number of contact action views
     */
    public int getContactActionCounts() {
        // Counts every tracked button, including hidden ones and those past the limit.
        return contactActionButtons.size();
    }

    public ColorStateList getContactActionImageTintList() {
        // Loaded once on first use and then reused for all buttons that setContactActions creates.
        if (contactActionTintList == null) {
            contactActionTintList = AppCompatResources.getColorStateList(getContext(), R.color.contact_action_tint);
        }
        return contactActionTintList;
    }

    public int getContactActionLimit() {
        // The limit is 3 only when async rendering is off and either the avatar stack is shown or
        // detail image spacing is kept; in every other case it is 4.
        return !asyncRenderingSupported && (isViewShown(avatarStack) || preserveDetailImageSpacing) ? 3 : 4;
    }

    @Override
    public int getMaxLines() {
        // Without async rendering the line count is fixed at 2 whatever the base class allows.
        if (!asyncRenderingSupported) {
            return 2;
        }
        return super.getMaxLines();
    }

    /**
     * Returns the retrieved recommended height. This height represents the smallest height that can
     * fill the content.
     *
     * @return the recommended height
     */
    public int getRecommendedHeight() {
        // Recomputed from the layout lines only while getLines() is 0; otherwise it returns the
        // value that setLines stored.
        if (getLines() == 0) {
            int lines = getLayoutLines();
            recommendedHeight = getDescriptionPadding(lines);
        }
        return recommendedHeight;
    }

    @Override
    public CellLayoutParams createDefaultLayoutParams() {
        return newDefaultLayoutParams();
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;

        final int w = getWidth();
        final int h = getHeight();

        // Horizontal padding on both sides comes from ScreenQueries.sideMargin, not from getPaddingLeft/Right.
        // actualWidth subtracts only the right side, and the left side is passed as the start.
        final int paddingLeft = ScreenQueries.sideMargin(getContext());
        final int paddingRight = ScreenQueries.sideMargin(getContext());
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        final int actualWidth = w - paddingRight;
        final int actualHeight = h - paddingBottom - paddingTop;

        // 1. lay out content vertically centered
        int y;
        if (!(this instanceof ProfileHeader)) {
            // Plain headers start the image at a y centered from imageSize within the content
            // height; ProfileHeader starts it at the top padding.
            y = StringFormatter.centeredTop(actualHeight, imageSize, 2, paddingTop);
        } else {
            y = paddingTop;
        }
        // Laying out the image and avatar also leaves startX and endX as the space remaining for
        // the headline area.
        ObjectCellLayout layout = new ObjectCellLayout(this, rtl, y, paddingLeft, actualWidth);

        // 2. lay out image/avatar
        layout.layout();
        int headlineStartPos = layout.startX;
        int headlineEndPos = layout.endX;

        int titleStart;
        // The title spans getTitleWidth from the start, or ends at headlineEndPos in RTL. With
        // start 80, end 300 and title width 150, LTR gives 80 to 230 and RTL gives 150 to 300.
        int titleEnd = headlineStartPos + getTitleWidth();

        if (rtl) {
            titleStart = headlineEndPos - getTitleWidth();
            titleEnd = headlineEndPos;
        } else {
            titleStart = headlineStartPos;
        }

        // 3. lay out headline (and subhead) & get start/end for description if enabled
        int y2;
        int headlineViewHeight = 0;

        // The text block height is line count times line height, not the measured height, and it
        // is used only to center the block.
        if (isViewShown(headlineView)) {
            int height = headlineView.getLineHeight();
            headlineViewHeight = headlineView.getLineCount() * height;
        }
        if (isViewShown(subheadlineView)) {
            int height = subheadlineView.getLineHeight();
            headlineViewHeight += subheadlineView.getLineCount() * height;
        }
        if (!(this instanceof ProfileHeader)) {
            if (isViewShown(headlineView) && isViewShown(subheadlineView)) {
                // With both views shown, actualHeight 72, a 40-pixel block and paddingTop 8, y2 is
                // 16 + 8 = 24; a single shown view uses centeredTop instead.
                y2 = (actualHeight - headlineViewHeight) / 2 + paddingTop;
            } else if (isViewShown(headlineView)) {
                y2 = StringFormatter.centeredTop(actualHeight, headlineViewHeight, 2, paddingTop);
            } else if (isViewShown(subheadlineView)) {
                y2 = StringFormatter.centeredTop(actualHeight, headlineViewHeight, 2, paddingTop);
            } else {
                y2 = paddingTop;
            }
        } else {
            y2 = paddingTop;
        }

        if (isViewShown(headlineView)) {
            CellLayoutParams lp = (CellLayoutParams) headlineView.getLayoutParams();
            int headlineBottom = y2 + headlineView.getMeasuredHeight();
            headlineView.layout(titleStart, y2, titleEnd, headlineBottom);
            // The subheadline starts right under the headline plus the headline's bottom margin.
            y2 = headlineBottom + lp.bottomMargin;
        }
        if (isViewShown(subheadlineView)) {
            int subheadlineBottom = y2 + subheadlineView.getMeasuredHeight();
            subheadlineView.layout(titleStart, y2, titleEnd, subheadlineBottom);
        }

        // The description is placed only when async rendering is on, the width percent is
        // positive, and the view is shown with non-empty text. Otherwise it keeps its previous
        // bounds.
        if (asyncRenderingSupported && descriptionWidthPercent > 0 && isViewShown(descriptionView)) {
            if (!TextUtils.isEmpty(getDescription())) {
                int descriptionStartPos, descriptionEndPos;
                if (rtl) {
                    // The description sits detailImageSpacing past the title's end, before
                    // titleStart in RTL, and spans down to the bottom of the content area.
                    descriptionEndPos = titleStart - detailImageSpacing;
                    descriptionStartPos = descriptionEndPos - descriptionView.getMeasuredWidth();
                } else {
                    descriptionStartPos = titleEnd + detailImageSpacing;
                    descriptionEndPos = descriptionStartPos + descriptionView.getMeasuredWidth();
                }
                final int descriptionTop;
                if (!(this instanceof ProfileHeader)) {
                    descriptionTop = paddingTop;
                    descriptionView.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    // Shifts the description by the baseline difference so its first line shares
                    // the headline's baseline; onMeasure adds the same amount to the description
                    // height.
                    descriptionTop = !isViewShown(headlineView)
                            ? paddingTop : paddingTop + (headlineView.getBaseline() - descriptionView.getBaseline());
                    descriptionView.setGravity(Gravity.TOP);
                }
                descriptionView.layout(descriptionStartPos, descriptionTop, descriptionEndPos, actualHeight + paddingTop);
            }
        }

        // 5. lay out contact action views
        layoutContactActions(paddingTop, actualHeight, headlineStartPos, headlineEndPos, rtl);

        // The end side gets the dimension and the start side ScreenQueries.sideMargin, mirrored in RTL. onMeasure
        // and onLayout here never read this horizontal padding back.
        final int targetPadding = (int) getResources().getDimension(R.dimen.contact_header_end_padding);
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            setPadding(targetPadding,
                    getPaddingTop(),
                    ScreenQueries.sideMargin(getContext()),
                    getPaddingBottom());
        } else {
            setPadding(ScreenQueries.sideMargin(getContext()),
                    getPaddingTop(),
                    targetPadding,
                    getPaddingBottom());
        }
    }

    @Override
    public void onMeasure(final int wSpec, final int hSpec) {
        // Both horizontal paddings come from sideMargin, as in onLayout, so paddingX is twice the
        // side margin.
        final int paddingLeft = ScreenQueries.sideMargin(getContext());
        final int paddingRight = ScreenQueries.sideMargin(getContext());
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        final int paddingX = paddingLeft + paddingRight;
        final int paddingY = paddingTop + paddingBottom;

        int width = 0;
        int descriptionWidth = 0;
        int contentHeight = 0;
        int descriptionContentHeight = 0;

        // Measures the base content first; its width and state seed the contact action
        // measurement.
        ObjectLayoutState state = new ObjectLayoutState(this, 0);
        state.measure();
        width = state.width;
        int measuredState = state.measuredState;

        final Bounds bounds = measureContactActions(wSpec, width, measuredState);

        // The width added by the shown action buttons alone.
        int contactActionWidth = bounds.left - width;
        width += contactActionWidth;

        int margin = 0;
        // One touch-area offset is removed because layout lets the end button overhang endX by
        // that offset.
        if (hasContactActions()) {
            margin = (actionButtonTouchSize - actionButtonSize) / 2;
            width -= margin;
            contactActionWidth -= margin;
        }

        int availableWidth = getAvailableWidth(wSpec, width);

        final int avaiableSidesWidth = View.MeasureSpec.getSize(wSpec);
        final int requiredSidesWidth = ScreenQueries.sideMargin(getContext());
        // The description may use the spec width times the percent, minus one side margin and the
        // action width, floored at 0. For example 1080 * 0.3 = 324, minus 48 and 150, gives 126.
        final int allowedDescWidth = Math.max(0, (int) (avaiableSidesWidth * descriptionWidthPercent) - requiredSidesWidth - contactActionWidth);
        setTextWidths(availableWidth, allowedDescWidth);

        // bounds.top already combines the base state with the button states.
        measuredState = bounds.top;

        if (asyncRenderingSupported && descriptionWidthPercent > 0 && isViewShown(descriptionView)) {
            if (!TextUtils.isEmpty(getDescription())) {
                descriptionWidth = getDescriptionWidth();
                measureExactWidth(descriptionView, descriptionWidth);
                width += descriptionView.getMeasuredWidth() + getHorizontalMargins(descriptionView) + detailImageSpacing;
                descriptionContentHeight = descriptionView.getMeasuredHeight() + getVerticalMargins(descriptionView);
                measuredState = View.combineMeasuredStates(measuredState, descriptionView.getMeasuredState());
            }
        }

        // Adding the remaining width and both side margins brings width up to about the spec size;
        // resolveSizeAndState then fits it to wSpec.
        width += availableWidth;
        width += paddingX;

        // 3. measure headline
        int headlineHeight = 0;
        if (isViewShown(headlineView)) {
            // The variable first holds the title width used to measure at that exact width, then
            // the resulting height.
            headlineHeight = getTitleWidth();
            measureExactWidth(headlineView, headlineHeight);

            headlineHeight = headlineView.getMeasuredHeight();
            measuredState = combineMeasuredStates(measuredState, headlineView.getMeasuredState());
        }
        int subheadlineHeight = 0;
        if (isViewShown(subheadlineView)) {
            subheadlineHeight = getTitleWidth();
            measureExactWidth(subheadlineView, subheadlineHeight);

            subheadlineHeight = subheadlineView.getMeasuredHeight();
            measuredState = combineMeasuredStates(measuredState, subheadlineView.getMeasuredState());
        }
        contentHeight = headlineHeight + subheadlineHeight;

        if (isViewShown(headlineView) && isViewShown(descriptionView)) {
            if (this instanceof ProfileHeader) {
                // Matches the baseline shift that onLayout applies to the description in a
                // ProfileHeader.
                descriptionContentHeight += headlineView.getBaseline() - descriptionView.getBaseline();
            }
        }
        // The content height is the taller of the description and the headline plus subheadline,
        // plus the vertical padding, and never below the recommended height.
        contentHeight = Math.max(descriptionContentHeight, contentHeight);
        contentHeight += paddingY;
        contentHeight = Math.max(getRecommendedHeight(), contentHeight);

        width = Math.max(width, getSuggestedMinimumWidth());
        setMeasuredDimension(resolveSizeAndState(width, wSpec, measuredState & MEASURED_STATE_MASK),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Copies the LayoutParams to ContactLayoutParams
     *
     * @param source the LayoutParams to be copied
     * @return a copy of ContactLayoutParams instance.
     */
    @Override
    public CellLayoutParams copyLayoutParams(ViewGroup.LayoutParams source) {
        return convertLayoutParams(source);
    }

    @Override
    public final int getAvailableWidth(int wSpec, int width) {
        final int sidesPadding = ScreenQueries.sideMargin(getContext()) * 2;
        final int avaiableSidesWidth = View.MeasureSpec.getSize(wSpec);
        // Floored at 0 so a wide content never gives a negative width. For example 1080 - 2 * 48 -
        // 400 = 584.
        return Math.max(0, avaiableSidesWidth - sidesPadding - width);
    }

    @Override
    public final void removeView(final View view) {
        // The cast expects ContactLayoutParams. Mode-1 views leave the tracking list before the
        // view itself is removed.
        ContactLayoutParams lp = (ContactLayoutParams) view.getLayoutParams();
        if (lp != null && lp.mode == 1) {
            contactActionButtons.remove(view);
        }
        super.removeView(view);
    }

    /**
     * Sets the contact actions to this view
     *
     * @param actions the contact actions
     */
    public void setContactActions(ContactCell$ContactAction... actions) {
        List<ContactCell$ContactAction> newActions = Arrays.asList(actions);
        // An identical action sequence is a no-op, so repeated calls do not rebuild the buttons.
        if (newActions.size() == contactActions.size()) {
            boolean actionsChanged = false;
            for (int i = 0; i < newActions.size(); i++) {
                if (!newActions.get(i).equals(contactActions.get(i))) {
                    actionsChanged = true;
                    break;
                }
            }
            if (!actionsChanged) {
                return;
            }
        }
        // The copy is needed because the list is cleared before removal, and removeView edits the
        // same list.
        ArrayList<ImageButton> oldContactActionButtons = new ArrayList<>(contactActionButtons);
        contactActionButtons.clear();

        for (ImageButton button : oldContactActionButtons) {
            if (button != null && hasChildView(button)) {
                removeView(button);
            }
        }

        // Creates one button per action, duplicates included. The icon is chosen by ordinal,
        // ordinals past 4 get a generic icon, and each button is tagged with its action and
        // labelled from labelResId.
        for (ContactCell$ContactAction action : actions) {
            AppCompatImageButton btn = new AppCompatImageButton(getContext(), null, 2130970769);
            int imageResource;
            switch (action.ordinal()) {
                case 0:
                    imageResource = R.drawable.contact_action_call;
                    break;
                case 1:
                    imageResource = R.drawable.sarm_ic_no_comment;
                    break;
                case 2:
                    imageResource = R.drawable.contact_action_video_call;
                    break;
                case 3:
                    imageResource = R.drawable.contact_action_email;
                    break;
                case 4:
                    imageResource = R.drawable.contact_action_detail;
                    break;
                default:
                    imageResource = R.drawable.fiori_attachment_ic_generic;
                    break;
            }
            btn.setImageResource(imageResource);
            btn.setBackground(getContext().getResources().getDrawable(R.drawable.secondary_action_background, getContext().getTheme()));
            btn.setMinimumWidth(actionButtonSize);
            btn.setImageTintList(getContactActionImageTintList());
            btn.setTag(R.id.contact_action_tag, action);
            btn.setContentDescription(getContext().getResources().getString(action.labelResId));
            // Mode 1 makes addView record the button in contactActionButtons.
            addChildView(btn, 1);
        }
        contactActions = newActions;
    }

    @Override
    public void setHeadlineLines(int lines) {
        // Clamps to the range 1 to 2 with a warning, so 0 becomes 1 and 5 becomes 2.
        if (lines < 1) {
            log.warn("headlineLines: " + lines + " cannot be less than 1.");
            lines = 1;
        } else if (lines > 2) {
            log.warn("headlineLines: " + lines + " cannot be greater than 2.");
            lines = 2;
        }
        headlineLines = lines;
        if (headlineView != null) {
            updateHeadline();
            headlineView.requestLayout();
        }
    }

    @Override
    public void setLines(int value) {
        super.setLines(value);
        // This value is what getRecommendedHeight returns while getLines() is not 0.
        recommendedHeight = linespadding;
    }

    public static final Logger2 log = LogFactory.getLogger(ContactHeaderLayout.class);

    /**
     * Field initializers run after the super constructor and before the constructor body, so these
     * lists already exist when the body calls setContactActions.
     */
    public List<ContactCell$ContactAction> contactActions = new ArrayList<>();
    public final String contactActionsSpec;
    /**
     * Holds only ImageButtons, in the order they were added; layout and measurement read it by
     * index.
     */
    public final ArrayList<ImageButton> contactActionButtons = new ArrayList<>();

    public ColorStateList contactActionTintList;

    // The contact action buttons: the icon size they are measured with, and the touch target that
    // layout widens them to. Set before the constructor body, which builds the buttons.
    public final int actionButtonTouchSize = iconButtonMaxSize;
    public final int actionButtonSize = (int) getResources().getDimension(R.dimen.contact_header_action_size);

    /**
     * Cached minimum height that fills the content, set by setLines or by getRecommendedHeight.
     */
    public int recommendedHeight;
}
