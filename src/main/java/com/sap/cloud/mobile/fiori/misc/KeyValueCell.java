/*
 * KeyValueCell builds and lays out up to three child views it creates itself: a key text view, a
 * value text view and a toggle image button that switches the value between a line-limited and an
 * unlimited height. setKey and setValue create, attach or detach the text views, and setValue
 * rebuilds a StaticLayout of the value through updateValueLayout. refreshState reads that layout
 * and the collapsed line limit to choose DEFAULT, COLLAPSED or EXPANDED, then collapse, expand or
 * a reset applies the matching max lines and toggle visibility. onMeasure measures the value view
 * first, rebuilding the layout when its width changes and calling refreshState, then the toggle,
 * then the key; onLayout stacks the key above the value, with the toggle at the end edge and
 * mirrored for right-to-left. One ToggleClickListener serves both the cell and the toggle button,
 * and the expandable flag, value and state are saved and restored through a Bundle.
 */
package com.sap.cloud.mobile.fiori.misc;

import app.objectheader.OrientationChangeListener;
import app.styles.StyleableIds;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Trace;
import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.color.MaterialColors;
import com.sap.cloud.mobile.fiori.R;

import java.util.ArrayList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The KeyValueCell provides to display a simple pair of a key string and a value string in a linear layout.
 */
@SuppressWarnings({"NewApi", "deprecation"})
public class KeyValueCell extends ViewGroup {

    /**
     * This enum specifies if the KeyValueCell is expanded or collapsed when it is clickable by the user.
     */
    public enum STATE {

        /**
         * It means the value is not clickable. The KeyValueCell is in the similar state to COLLAPSED.
         */
        DEFAULT,

        /**
         * The value is able to be changed for displaying either state. And the toggle icon is displayed also.
         */
        COLLAPSED,

        /**
         * The value is able to be changed for displaying either state. And the toggle icon is displayed also.
         */
        EXPANDED
    }

    // Used only to warn when setKeyLines or setLines receives an out-of-range count.
    public static final Logger LOG = LoggerFactory.getLogger(KeyValueCell.class);
    // Target height in pixels of one key line; it is also the key height reserved when no key is
    // shown, and it offsets the toggle vertically in onLayout.
    public final int keyLineSpacing;
    public final int valueLineSpacing;
    public final int compositePaddingTopExtra;
    public final int compositePaddingBottomExtra;
    // Not final but only assigned in the constructor; getCompositePaddingLeft adds it to the
    // view's own left padding, and the right extra works the same way.
    public int compositePaddingLeftExtra;
    public int compositePaddingRightExtra;
    public final int keyValueSpacing;
    public final int toggleIconInset;
    // Together with toggleIconInset this sets the toggle padding, (toggleSize - toggleIconInset) /
    // 2 + 1 on each side; for example a size of 48 and an inset of 24 give 13 pixels.
    public final int toggleSize;
    // The value text takes this color while valueClickListener is set, and valueColor otherwise.
    public final @ColorInt int clickableValueColor;
    public final @ColorInt int valueColor;

    // Set from ScreenQueries.isTablet; when true, setShouldAttachOrientationListener drops any
    // listener instead of creating one.
    public final boolean orientationDisabled;
    private CharSequence key;
    public AppCompatTextView keyView;
    @StyleRes
    public int keyTextAppearance;
    public int keyLines = 0;
    private CharSequence value;
    public AppCompatTextView valueView;
    // Collapsed line limit for the value, kept within 0 to 6 by setLines; getCollapsedMaxLines
    // reads 0 as 6.
    public int lines = 0;
    @StyleRes
    public int valueTextAppearance;
    // While true, setExpandable keeps a toggle button; setting it to false through setExpandable
    // removes the button.
    public boolean expandable = true;
    // Layout of the value view's current text at its measured width; it is null when there is no
    // value view, the text is empty or the view has not been measured yet, and refreshState then
    // treats the cell as DEFAULT.
    public StaticLayout textLayout;
    public STATE state = STATE.DEFAULT;
    public AppCompatImageButton toggleImageView;
    // Created once by getOnClickListener and shared by the cell itself and the toggle button.
    public ToggleClickListener clickListener;
    // -1 means no id has been supplied, so newly created key views keep their default id.
    public int keyViewId = -1;
    public int valueViewId = -1;

    // When set, clicks on the cell go to this listener instead of toggling, and it drives the
    // value color, clickability, keyboard focusability and the accessibility click action.
    public View.OnClickListener valueClickListener;

    public OrientationChangeListener orientationListener;

    // Order matters here: ids and line counts are read before setKey and setValue, so the views
    // those calls create pick them up. Text appearances set afterwards are applied by their
    // setters to the views that already exist. At this point no view has been measured, so
    // textLayout stays null and state stays DEFAULT; the real state is chosen later in onMeasure.
    public KeyValueCell(Context context, AttributeSet attrs) {
        super(context, attrs, 2130969721, 2132083290);

        // The TypedArray indices read below follow the order of StyleableIds.attrSet17, and the
        // array is recycled once reading ends.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.attrSet17, 2130969721, 2132083290);
        TypedValue tv = new TypedValue();
        // The key line spacing comes from a theme attribute when it resolves, and otherwise from a
        // dimension resource.
        if (getContext().getTheme().resolveAttribute(2130970369, tv, true)) {
            this.keyLineSpacing = TypedValue.complexToDimensionPixelSize(tv.data, getContext().getResources().getDisplayMetrics());
        } else {
            this.keyLineSpacing = (int) getResources().getDimension(R.dimen.fiori_cell_line_spacing_extra);
        }
        this.valueLineSpacing = (int) getResources().getDimension(R.dimen.fiori_key_value_cell_value_line_spacing);
        this.compositePaddingTopExtra = (int) getResources().getDimension(R.dimen.fiori_key_value_cell_composite_padding_top_extra);
        this.compositePaddingBottomExtra = (int) getResources().getDimension(R.dimen.fiori_key_value_cell_composite_padding_bottom_extra);
        this.compositePaddingLeftExtra = ScreenQueries.sideMargin(getContext());
        this.compositePaddingRightExtra = ScreenQueries.sideMargin(getContext());
        this.keyValueSpacing = (int) getResources().getDimension(R.dimen.object_cell_detail_image_margin);
        this.toggleIconInset = (int) getResources().getDimension(R.dimen.object_cell_description_top_padding);
        this.toggleSize = (int) getResources().getDimension(R.dimen.object_cell_icon_button_max_size);
        getResources().getDimension(R.dimen.fiori_key_value_cell_key_height);
        this.clickableValueColor = MaterialColors.getColor(getContext(), 2130970354, getResources().getColor(R.color.date_time_cell_value, getContext().getTheme()));
        this.valueColor = MaterialColors.getColor(getContext(), 2130970349, getResources().getColor(R.color.fiori_list_picker_item_text, getContext().getTheme()));

        this.keyViewId = a.getInt(4, -1);
        this.valueViewId = a.getInt(9, -1);
        // The current fields serve as defaults, so an absent attribute leaves the key at unlimited
        // lines and the value at the 0 setting.
        this.setKeyLines(a.getInt(1, this.keyLines));
        this.setLines(a.getInt(6, this.getLines()));
        CharSequence keyText = a.getText(2);
        CharSequence valueText = a.getText(7);
        if (!TextUtils.isEmpty(keyText)) {
            this.setKey(keyText);
        }
        if (!TextUtils.isEmpty(valueText)) {
            this.setValue(valueText);
        }
        this.setKeyTextAppearance(a.getResourceId(3, 0));
        this.setValueTextAppearance(a.getResourceId(8, 0));
        this.setExpandable(a.getBoolean(0, this.expandable));
        this.orientationDisabled = ScreenQueries.isTablet(getContext());
        // An absent attribute means no orientation listener is attached.
        this.setShouldAttachOrientationListener(a.getBoolean(5, false));
        a.recycle();
        // Installs the shared ToggleClickListener on the cell itself, so a tap on the cell either
        // reaches valueClickListener or toggles the value.
        this.setOnClickListener(this.getOnClickListener());

        // Set default background from resource
        this.setBackgroundResource(R.drawable.key_value_cell_background);
        // Set focus if hardware keyboard
        if (getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS) {
            // valueClickListener has not been set yet at this point, so with a hardware keyboard
            // the cell starts out not focusable; refreshState revisits this later.
            this.setFocusable(this.valueClickListener == null ? false : true);
        } else {
            this.setFocusable(true);
        }
        // Starts with the accessibility click action removed; refreshState installs a new delegate
        // whenever it lands in DEFAULT.
        this.setClickAccessibility(false);
    }

    public static StaticLayout createStaticLayout(AppCompatTextView view) {
        CharSequence val = view.getText();
        TextPaint paint = view.getPaint();
        int width = view.getMeasuredWidth();
        int maxLines = view.getMaxLines();

        if (TextUtils.isEmpty(val) || width <= 0) {
            return null;
        }

        StaticLayout staticLayout = StaticLayout.Builder.obtain(val, 0, val.length(), paint, width)
                .setMaxLines(maxLines)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build();
        return staticLayout;
    }

    /**
     * @return the collapsed max lines, using the provided lines or the default which is 6.
     */
    private int getCollapsedMaxLines() {
        int result = this.lines;

        if (lines == 0) {
            result = 6;
        }
        return result;
    }

    // These composite paddings add the fixed extras to the view padding; onMeasure and onLayout
    // both use them, so the measured and placed bounds agree.
    private int getCompositePaddingBottom() {
        return getPaddingBottom() + this.compositePaddingBottomExtra;
    }

    private int getCompositePaddingLeft() {
        return getPaddingLeft() + this.compositePaddingLeftExtra;
    }

    private int getCompositePaddingRight() {
        return getPaddingRight() + this.compositePaddingRightExtra;
    }

    private int getCompositePaddingTop() {
        return getPaddingTop() + this.compositePaddingTopExtra;
    }

    private View.OnClickListener getOnClickListener() {
        if (this.clickListener == null) {
            this.clickListener = new ToggleClickListener(this);
        }
        return this.clickListener;
    }

    // Replaces the delegate on every call; true adds ACTION_CLICK to the node and marks it
    // clickable, false removes both.
    private void setClickAccessibility(boolean isEnabled) {
        // Allow accessibility service to get information about this cell
        // and enable the click action for accessibility service to trigger.
        ViewCompat.setAccessibilityDelegate(this, new ExpandAccessibilityDelegate(isEnabled));
    }

    // This reaches toggleImageView without a null check, which relies on setExpandable(true)
    // having created the button.
    public final void collapse() {
        if (this.expandable && this.valueView != null) {
            this.state = STATE.COLLAPSED;
            // Max lines change, and the layout is rebuilt, only when the limit differs, which
            // avoids a precompute on every call.
            if (this.valueView.getMaxLines() != this.getCollapsedMaxLines()) {
                this.valueView.setMaxLines(this.getCollapsedMaxLines());
                updateValueLayout();
            }
            this.toggleImageView.setVisibility(View.VISIBLE);
            this.toggleImageView.setImageResource(R.drawable.key_value_cell_collapsed_icon);
            this.toggleImageView.getDrawable().setAlpha(0xFF);
            // A new delegate is attached to the toggle button on each collapse and expand.
            ViewCompat.setAccessibilityDelegate(this.toggleImageView, new KeyValueCellAccessibilityDelegate(this));
            invalidate();
            requestLayout();
        }
    }

    // Pushes the current value into the value view as precomputed text, then rebuilds textLayout
    // from the view. When value is null the view keeps its old text and the layout is still
    // rebuilt from it.
    public final void updateValueLayout() {
        if (valueView == null) {
            textLayout = null;
        } else {
            if (this.value != null) {
                // The params are taken from the value view itself so they match it, as
                // TextViewCompat.setPrecomputedText requires.
                PrecomputedTextCompat.Params params = TextViewCompat.getTextMetricsParams(valueView);
                // Lines break only at newlines; the library precomputes with the view's own text
                // parameters.
                PrecomputedTextCompat precomputedText = PrecomputedTextCompat.create(value, params);
                TextViewCompat.setPrecomputedText(this.valueView, precomputedText);
            }

            textLayout = createStaticLayout(valueView);
        }
    }

    public final void expand() {
        if (this.expandable && this.valueView != null) {
            this.state = STATE.EXPANDED;
            // Integer.MAX_VALUE lets the value view show all of its lines.
            if (this.valueView.getMaxLines() != Integer.MAX_VALUE) {
                this.valueView.setMaxLines(Integer.MAX_VALUE);
                updateValueLayout();
            }
            this.toggleImageView.setVisibility(View.VISIBLE);
            this.toggleImageView.setImageResource(R.drawable.key_value_cell_expanded_icon);
            this.toggleImageView.getDrawable().setAlpha(0xFF);
            ViewCompat.setAccessibilityDelegate(this.toggleImageView, new KeyValueCellAccessibilityDelegate(this));
            invalidate();
            requestLayout();
        }
    }

    // A view removed by setKey or setValue is still referenced in its field but fails this check,
    // since its parent is no longer this cell.
    public final boolean isChildAttached(View child) {
        return child != null && child.getParent() == this;
    }

    public final boolean isChildShown(View child) {
        return child != null && child.getVisibility() != GONE && isChildAttached(child);
    }

    public final void refreshState() {
        STATE originState = this.state;
        if (this.textLayout != null && this.expandable) {
            if (this.value != null && this.textLayout != null
                    && this.textLayout.getText() != null
                    && !this.value.toString().equals(this.textLayout.getText().toString())) {
                this.setClickable(true);
                this.state = STATE.COLLAPSED;
            } else {
                int targetMaxLines = this.getCollapsedMaxLines();
                int lineCount = this.textLayout.getLineCount();
                if (lineCount > targetMaxLines) {
                    this.setClickable(true);
                    this.state = STATE.EXPANDED;
                } else {
                    // Clickability, focus and the accessibility action follow valueClickListener,
                    // the same rules used when there is no layout below.
                    this.setClickable(this.valueClickListener != null);
                    // Set focus if hardware keyboard and the click listener isn't null
                    if (getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS) {
                        this.setFocusable(this.valueClickListener != null);
                    } else {
                        this.setFocusable(true);
                    }
                    setClickAccessibility(this.valueClickListener != null);
                    this.state = STATE.DEFAULT;
                }
            }
        } else {
            this.setClickable(this.valueClickListener != null);
            // Set focus if hardware keyboard and the click listener isn't null
            if (getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS) {
                this.setFocusable(this.valueClickListener != null);
            } else {
                this.setFocusable(true);
            }
            setClickAccessibility(this.valueClickListener != null);
            this.state = STATE.DEFAULT;
        }
        // A change triggers collapse or expand, or in the default case a reset to the collapsed
        // limit with the toggle hidden.
        if (originState != this.state) {
            switch (this.state) {
                case COLLAPSED:
                    collapse();
                    break;
                case EXPANDED:
                    expand();
                    break;
                default:
                    if (valueView != null) {
                        this.state = STATE.DEFAULT;
                        if (valueView.getMaxLines() != this.getCollapsedMaxLines()) {
                            valueView.setMaxLines(this.getCollapsedMaxLines());
                            updateValueLayout();
                        }
                        // The null check is needed because toggleImageView is null once
                        // setExpandable(false) has removed it.
                        if (this.toggleImageView != null) {
                            this.toggleImageView.setVisibility(View.GONE);
                        }
                        invalidate();
                        requestLayout();
                    }
                    break;
            }
        }
    }

    /**
     * @return The key.
     */
    public CharSequence getKey() {
        return this.key;
    }

    /**
     * @return The maximum number of lines.
     */
    public int getKeyLines() {
        return this.keyLines;
    }

    /**
     * @return The key text appearance.
     */
    @StyleRes
    public int getKeyTextAppearance() {
        return this.keyTextAppearance;
    }

    /**
     * @return The key view.
     */
    public TextView getKeyView() {
        return this.keyView;
    }

    /**
     * @return The Id of key view.
     */
    @IdRes
    public int getKeyViewId() {
        // Prefers the live view's id, which can differ from keyViewId if the view's id was changed
        // directly.
        if (this.keyView != null) {
            return this.keyView.getId();
        } else {
            return keyViewId;
        }
    }

    /**
     * @return The max lines for collapse. Note 0 means the value is not limited to lines.
     */
    public int getLines() {
        return this.lines;
    }

    /**
     * @return The STATE of value cell.
     */
    public STATE getState() {
        return this.state;
    }

    /**
     * @return The ImageView for toggling the value view's lines.
     */
    public AppCompatImageButton getToggleImageView() {
        return this.toggleImageView;
    }

    /**
     * @return The value.
     */
    public CharSequence getValue() {
        return this.value;
    }

    /**
     * @return The value text appearance.
     */
    @StyleRes
    public int getValueTextAppearance() {
        return this.valueTextAppearance;
    }

    /**
     * @return The value view.
     */
    public TextView getValueView() {
        return this.valueView;
    }

    /**
     * @return The Id of value view.
     */
    @IdRes
    public int getValueViewId() {
        if (this.valueView != null) {
            return this.valueView.getId();
        } else {
            return valueViewId;
        }
    }

    // The l, t, r and b arguments are ignored; every position is computed from getWidth and the
    // composite paddings.
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int startBound;
        int endBound;
        int left = this.getCompositePaddingLeft();
        int right = this.getCompositePaddingRight();
        int top = this.getCompositePaddingTop();
        int width = this.getWidth();
        // Example: width 400 and a right composite padding of 16 give 384, the end edge for the
        // toggle, the key and the value in left-to-right layout.
        int measuredWidth = width - right; // the valid boundary of the value on the right side.
        int layoutDirection = getLayoutDirection();
        boolean layoutRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;

        // 1. layout toggle icon
        if (isChildShown(this.toggleImageView)) {
            // Example: toggleSize 48, keyLineSpacing 24 and toggleIconInset 24 give a gap of 12
            // and an inset of 12. In left-to-right layout with measuredWidth 384 the toggle spans
            // 348 to 396 and starts 12 above the top, and the key ends at 336.
            int gap = (this.toggleSize - this.keyLineSpacing) / 2;
            int inset = (this.toggleSize - this.toggleIconInset) / 2;
            if (layoutRtl) {
                this.toggleImageView.layout(
                        left - inset,
                        top - gap,
                        left - inset + this.toggleSize,
                        top + this.toggleSize - gap);
                startBound = left + this.toggleSize;
                endBound = measuredWidth;
            } else {
                this.toggleImageView.layout(
                        measuredWidth + inset - this.toggleSize,
                        top - gap,
                        measuredWidth + inset,
                        top + this.toggleSize - gap);
                endBound = measuredWidth - this.toggleSize;
                startBound = left;
            }
        } else {
            startBound = left;
            endBound = measuredWidth;
        }

        // 2. layout key view
        int heightForText;
        if (isChildShown(this.keyView)) {
            int h = this.keyView.getLineHeight();
            int bottom = top + this.keyView.getMeasuredHeight();
            heightForText = bottom - top;
            // When one text line is taller than the measured key, the key moves down by half the
            // difference; for example, h 24 and height 20 shift it by 2.
            if (h > heightForText) {
                int childTop = top + (h - heightForText) / 2;
                bottom += (childTop - top);
                top = childTop;
            }
            if (layoutRtl) {
                // In right-to-left layout the key is right-aligned to endBound at its measured
                // width; in left-to-right layout it fills from startBound to endBound.
                this.keyView.layout(endBound - this.keyView.getMeasuredWidth(), top, endBound, bottom);
            } else {
                this.keyView.layout(startBound, top, endBound, bottom);
            }
            top = bottom + this.keyValueSpacing;
        } else {
            // With no key shown, one key line plus the spacing is still reserved, so the value
            // sits at the same height as it would below a one-line key.
            top += this.keyLineSpacing + this.keyValueSpacing;
        }

        // 3. layout value view
        if (isChildShown(this.valueView)) {
            // The value always spans the full content width; the toggle narrows only the key's
            // space.
            int bottom = top + this.valueView.getMeasuredHeight();
            if (layoutRtl) {
                this.valueView.layout(measuredWidth - this.valueView.getMeasuredWidth(), top, measuredWidth, bottom);
            } else {
                this.valueView.layout(left, top, measuredWidth, bottom);
            }
        }
    }

    // The value view is measured first because its layout and refreshState decide whether the
    // toggle is shown, and that in turn narrows the key's width.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingWidth = this.getCompositePaddingLeft() + this.getCompositePaddingRight();
        int preferredHeight = this.keyLineSpacing;
        int targetHeight = 0 + this.getCompositePaddingTop() + this.getCompositePaddingBottom();
        int childState = 0;
        int width = 0;
        int valueHeight = 0;

        // 1. measure the value view
        if (isChildShown(this.valueView)) {
            int previousWidth = this.valueView.getMeasuredWidth();
            // The value view's width is the parent width minus the composite side paddings, with
            // wrap-content sizing; its height is left unspecified so it reports the full height of
            // its current max lines.
            int widthSpec = getChildMeasureSpec(widthMeasureSpec, getCompositePaddingLeft() + getCompositePaddingRight(), ViewGroup.LayoutParams.WRAP_CONTENT);
            int heightSpec = MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED);
            this.valueView.measure(widthSpec, heightSpec);
            valueHeight = this.valueView.getMeasuredHeight();
            // textLayout is rebuilt only when the value view's width changed, since the line
            // breaks depend on width; refreshState may then change max lines and request another
            // layout.
            if (previousWidth != this.valueView.getMeasuredWidth()) {
                this.textLayout = createStaticLayout(this.valueView);
            }
            refreshState();

            width = this.valueView.getMeasuredWidth();
            childState = View.combineMeasuredStates(childState, this.valueView.getMeasuredState());
        }

        // 2. measure the toggle view
        int preferredWidth = 0;
        if (isChildShown(this.toggleImageView)) {
            this.toggleImageView.measure(
                    MeasureSpec.makeMeasureSpec(this.toggleSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(this.toggleSize, MeasureSpec.EXACTLY));
            preferredWidth += this.toggleSize;
        }

        // 3. measure key view
        if (isChildShown(this.keyView)) {
            // The key's width also subtracts the toggle width accumulated in preferredWidth.
            int widthSpec = getChildMeasureSpec(widthMeasureSpec, getCompositePaddingLeft() + getCompositePaddingRight() + preferredWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            int heightSpec = MeasureSpec.makeMeasureSpec(this.keyLineSpacing, MeasureSpec.UNSPECIFIED);
            this.keyView.measure(widthSpec, heightSpec);
            int h = this.keyView.getMeasuredHeight();
            preferredWidth += this.keyView.getMeasuredWidth();
            childState = View.combineMeasuredStates(childState, this.keyView.getMeasuredState());

            if (isChildShown(this.valueView)) {
                targetHeight += valueHeight + this.keyValueSpacing;
            }
            // The key's measured height replaces the one-line keyLineSpacing reserve used when no
            // key is shown.
            preferredHeight = this.keyView.getMeasuredHeight();
        } else if (isChildShown(this.valueView)) {
            targetHeight += valueHeight + this.keyValueSpacing;
        }

        // Example: a value width of 300 and a toggle plus key width of 200 with 32 of side padding
        // give 332, raised to the suggested minimum and resolved against the spec.
        width = Math.max(width, preferredWidth) + paddingWidth;
        width = Math.max(width, getSuggestedMinimumWidth());

        // The height is set as an exact size built from the content and ignores heightMeasureSpec.
        // For example, top and bottom paddings of 8, a key of 20, a value of 60 and spacing of 4
        // give 100.
        this.setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, childState & MEASURED_STATE_MASK),
                MeasureSpec.makeMeasureSpec(preferredHeight + targetHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The Bundle keys must match those written by onSaveInstanceState. expandable is restored
        // first so the toggle exists, then the value. Only EXPANDED is replayed explicitly; the
        // other states are derived again by refreshState during the next measure.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("super"));
            this.setExpandable(bundle.getBoolean("expandable"));
            this.setValue(bundle.getCharSequence("value"));
            if (this.expandable && bundle.getSerializable("state") == STATE.EXPANDED) {
                this.expand();
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    // The super state is nested under "super", which onRestoreInstanceState unwraps before
    // restoring the fields.
    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        bundle.putBoolean("expandable", this.expandable);
        bundle.putSerializable("state", this.state);
        bundle.putCharSequence("value", this.value);
        return bundle;
    }

    /**
     * Set the expandable state.
     *
     * @param flag {@code true} if the cell is expandable
     */
    public void setExpandable(boolean flag) {
        // Enabling builds a toggle button if there is none, hidden until collapse or expand reveals it.
        // Disabling removes and drops the button, so toggleImageView is null whenever expandable
        // is false.
        this.expandable = flag;

        // The button is built on a borderless-button theme wrapper and starts GONE; collapse or
        // expand makes it visible later.
        if (flag && this.toggleImageView == null) {
            Context ctx = getContext();
            int style = android.R.style.Widget_Material_Button_Borderless;
            Context wrapper = new ContextThemeWrapper(ctx, style);
            this.toggleImageView = new AppCompatImageButton(wrapper, null, 2130970769);
            this.toggleImageView.setVisibility(View.GONE);
            // The same padding is used on all four sides; Math.max keeps it at zero or above if
            // the inset exceeds toggleSize.
            int padding = Math.max(0, (this.toggleSize - this.toggleIconInset) / 2 + 1);
            int paddingVertical = Math.max(0, (this.toggleSize - this.toggleIconInset) / 2 + 1);
            this.toggleImageView.setPadding(padding, paddingVertical, padding, paddingVertical);
            this.addView(this.toggleImageView);
            this.toggleImageView.setOnClickListener(this.getOnClickListener());
        } else if (!flag) {
            if (this.toggleImageView != null) {
                this.removeView(this.toggleImageView);
                this.toggleImageView = null;
            }
        }
        // The state is recomputed because the expandable flag gates both the COLLAPSED and
        // EXPANDED outcomes.
        this.refreshState();
    }

    /**
     * Set the key.
     *
     * @param key key value
     */
    public void setKey(CharSequence key) {
        // An empty or null key detaches the key view but keeps the instance for reuse, and the
        // text is still written to it.
        if (!TextUtils.isEmpty(key)) {
            if (this.keyView == null) {
                this.keyView = new AppCompatTextView(this.getContext(), null);
                if (this.keyViewId != -1) {
                    this.keyView.setId(this.keyViewId);
                }
                if (this.keyLines == 0) {
                    this.keyView.setMaxLines(Integer.MAX_VALUE);
                    this.keyView.setMinLines(1);
                } else {
                    this.keyView.setLines(this.keyLines);
                }
                this.keyView.setEllipsize(TextUtils.TruncateAt.END);
                // The stored appearance is reapplied to a newly created view so the line spacing
                // is computed from its fonts.
                if (this.keyTextAppearance != 0) {
                    this.setKeyTextAppearance(this.keyTextAppearance);
                }
                this.keyView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }

            if (!isChildAttached(this.keyView)) {
                this.addView(this.keyView);
            }
        } else {
            if (this.keyView != null && isChildAttached(this.keyView)) {
                this.removeView(this.keyView);
            }
        }
        if (this.keyView != null) {
            this.keyView.setText(key);
        }

        this.key = key;
    }

    /**
     * Set the maximum number of lines to display in the text view.
     *
     * @param lines max number which the key view can display. Note that 0 means it is not limited to display.
     */
    public void setKeyLines(int lines) {
        // A negative count is replaced by 0, meaning unlimited, and a warning is logged.
        if (lines < 0) {
            LOG.warn("lines: " + lines + " is invalid. It must be 0 or greater.");
            this.keyLines = 0;
        } else {
            this.keyLines = lines;
        }
        if (this.keyView != null) {
            if (this.keyLines == 0) {
                this.keyView.setMaxLines(Integer.MAX_VALUE);
                this.keyView.setMinLines(1);
            } else {
                this.keyView.setLines(this.keyLines);
            }
        }
    }

    /**
     * Set the resource identifier of the style for the key.
     *
     * @param resId resource identifier
     */
    public void setKeyTextAppearance(@StyleRes int resId) {
        // The appearance must be applied before reading the font metrics, because it changes the
        // paint.
        this.keyTextAppearance = resId;
        if (this.keyView != null) {
            this.keyView.setTextAppearance(this.getContext(), this.keyTextAppearance);
            Paint.FontMetrics fm = this.keyView.getPaint().getFontMetrics();
            float height = keyLineSpacing;
            // The spacing multiplier scales one font line to keyLineSpacing; for example, 24 /
            // (bottom 5 + leading 0 - top -15 = 20) gives 1.2.
            this.keyView.setLineSpacing(0, height / (fm.bottom + fm.leading - fm.top));
        }
    }

    /**
     * Set the key ID.
     *
     * @param id id value
     */
    public void setKeyViewId(@IdRes int id) {
        keyViewId = id;
        if (keyView != null) {
            keyView.setId(id);
        }
    }

    /**
     * Set the maximum number of lines to display in the text view.
     *
     * @param lines max number which the value view can display. Note that 0 means it is not limited to display.
     */
    public void setLines(int lines) {
        // Counts outside 0 to 6 become 0 with a warning; for example, 7 becomes 0, which
        // getCollapsedMaxLines reads as 6.
        if (lines < 0 || lines > 6) {
            LOG.warn("lines: " + lines + " is invalid. It must be from 0 to 6.");
            this.lines = 0;
        } else {
            this.lines = lines;
        }
        if (this.valueView != null) {
            if (this.lines == 0) {
                this.valueView.setMaxLines(Integer.MAX_VALUE);
                this.valueView.setMinLines(1);
            } else {
                this.valueView.setLines(this.lines);
            }
            // The layout is rebuilt under the new line limits so that refreshState compares
            // against them.
            this.textLayout = createStaticLayout(this.valueView);
        }
        this.refreshState();
        this.invalidate();
        this.requestLayout();
    }

    /**
     * Set whether an orientation listener should be attached to this view.
     *
     * @param flag {@code true} if the listener should be set.
     */
    public void setShouldAttachOrientationListener(boolean flag) {
        // A false flag and the tablet case both disable and drop any existing listener.
        if (this.orientationDisabled || !flag) {
            if (this.orientationListener != null) {
                this.orientationListener.disable();
            }

            this.orientationListener = null;
            return;
        }
        if (this.orientationListener == null) {
            // Created only once; the listener is enabled only when it reports that it can detect
            // orientation.
            this.orientationListener = new OrientationChangeListener(this, this.getContext(), 5);
        }
        if (this.orientationListener.canDetectOrientation()) {
            this.orientationListener.enable();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This pairs with onDetachedFromWindow, so the listener runs only while the view is
        // attached.
        if (this.orientationListener != null && this.orientationListener.canDetectOrientation()) {
            this.orientationListener.enable();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Set the value.
     *
     * @param val value value
     */
    public void setValue(CharSequence val) {
        // A new value view starts capped at the collapsed limit, which is 6 when lines is 0.
        if (!TextUtils.isEmpty(val)) {
            if (this.valueView == null) {
                this.valueView = new AppCompatTextView(this.getContext(), null);
                if (this.valueViewId != -1) {
                    this.valueView.setId(this.valueViewId);
                }
                if (this.lines == 0) {
                    this.valueView.setMaxLines(this.getCollapsedMaxLines());
                    this.valueView.setMinLines(1);
                } else {
                    this.valueView.setLines(this.lines);
                }
                this.valueView.setEllipsize(TextUtils.TruncateAt.END);
                if (this.valueTextAppearance != 0) {
                    this.setValueTextAppearance(this.valueTextAppearance);
                }
                // The color follows whether a value click listener was set before the view
                // existed.
                if (this.valueClickListener != null) {
                    this.valueView.setTextColor(this.clickableValueColor);
                } else {
                    this.valueView.setTextColor(this.valueColor);
                }
                this.valueView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
            if (!isChildAttached(this.valueView)) {
                this.addView(this.valueView);
            }
        } else {
            // An empty or null value detaches the view but keeps the instance for reuse.
            if (this.valueView != null && isChildAttached(this.valueView)) {
                this.removeView(this.valueView);
            }
        }
        // value is stored before updateValueLayout because that method precomputes from this
        // field.
        this.value = val;
        this.updateValueLayout();
        this.refreshState();
        this.invalidate();
        this.requestLayout();
    }

    /**
     * Set click listener for value view.
     *
     * @param onClickListener click listener to be added.
     */
    public void setValueOnClickListener(View.OnClickListener onClickListener) {
        // The color changes here only if the view exists; a view created later gets its color in
        // setValue.
        if (valueView != null) {
            if (onClickListener != null) {
                this.valueView.setTextColor(this.clickableValueColor);
            } else {
                this.valueView.setTextColor(this.valueColor);
            }
        }
        valueClickListener = onClickListener;
        // Recomputes clickability, focus and the accessibility action for the new listener.
        this.refreshState();
    }

    /**
     * Set the resource identifier of the style for the value.
     *
     * @param resId resource identifier
     */
    public void setValueTextAppearance(@StyleRes int resId) {
        this.valueTextAppearance = resId;
        if (this.valueView != null) {
            this.valueView.setTextAppearance(this.getContext(), this.valueTextAppearance);
            Paint.FontMetrics fm = this.valueView.getPaint().getFontMetrics();
            float height = valueLineSpacing;
            // Same scaling as the key: the multiplier is valueLineSpacing divided by one font
            // line's height.
            this.valueView.setLineSpacing(0, height / (fm.bottom + fm.leading - fm.top));
        }
    }

    /**
     * Set the value ID.
     *
     * @param id id value
     */
    public void setValueViewId(@IdRes int id) {
        // The id is stored for a value view created later and applied now to an existing one.
        valueViewId = id;
        if (valueView != null) {
            valueView.setId(id);
        }
    }
}
