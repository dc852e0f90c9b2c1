package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.styles.StyleableIds;
import sizing.ResponsiveDimension;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.sap.cloud.mobile.fiori.R;

/**
 * A caption cell whose value is its caption text. Non-empty text shows as a padded row, while
 * empty text shows as a thin divider, and value change listeners are not supported.
 */
public final class TextFormCell2 extends LinearLayout implements FormCell {
    ///////////////////////////////////////////////////////////////////
    // data members
    ///////////////////////////////////////////////////////////////////
    public final TextView captionView = new TextView(getContext());
    public final LinearLayout.LayoutParams captionLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT);


    public TextFormCell2(Context context) {
        super(context, null);
        // Set caption layout parameters, 7dp top margin, 8dp bottom margin
        captionLayoutParams.topMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()));
        captionLayoutParams.bottomMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        captionLayoutParams.setMarginStart(ScreenQueries.sideMargin(context));
        captionLayoutParams.setMarginEnd(new ResponsiveDimension(context).forWidth(context));
        // Set caption properties
        captionLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        captionView.setLayoutParams(captionLayoutParams);
        this.addView(captionView);
        // The caption text and text appearance come from the theme, and appearance index 1 falls
        // back to a fixed style when absent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(null,
                StyleableIds.attrSet28, 0, 0);
        captionView.setText(typedArray.getString(0));
        captionView.setTextAppearance(typedArray.getResourceId(1, R.style.FioriTextAppearance_Caption_Label));
        typedArray.recycle();
        this.setFocusable(true);
        // Need to enable drawing for divider rect
        this.setWillNotDraw(false);
    }

    ///////////////////////////////////////////////////////////////////
    //CAPTION
    ///////////////////////////////////////////////////////////////////
    /**
     * @return the text of this TextFormCell2, if unset the return value will be {@link String#isEmpty()} true
     * @see #setValue(CharSequence)
     */
    public CharSequence getValueText() {
        // This never returns null; if there is no text, it returns an empty string.
        CharSequence text = captionView.getText();
        if (text == null) {
            return "";
        }
        return text;
    }

    public Object getValue() {
        return (Object) getValueText();
    }

    /**
     * @param caption the caption to set
     * @see #getCaption()
     */
    public void setValue(CharSequence caption) {
        captionView.setText(caption);
    }

    /**
     * Sets the caption, which outlines the use of the form element for the associated section.
     * @param caption the caption to set
     * @see #getCaption()
     */

    public void setValue(Object caption) {
        // A value that is not a CharSequence throws ClassCastException here. A null value passes
        // through and clears the text.
        setValue((CharSequence) caption);
    }

    /**
     * Sets the text appearance of the value
     * @param resId appearance for TextView for text
     * @see TextView#setTextAppearance(int)
     */
    public void setTextAppearance(int resId) {
        captionView.setTextAppearance(resId);
    }

    /**
     * Sets the text color of the {@link #getCaptionTextView() caption}.
     *
     * @param color to apply to the caption text
     */
    public void setTextColor(int color) {
        captionView.setTextColor(color);
    }

    /**
     * Sets the text colors of the {@link #getCaptionTextView() caption}.
     *
     * @param colors to apply to the caption text
     */
    public void setTextColor(ColorStateList colors) {
        captionView.setTextColor(colors);
    }

    /**
     * {@inheritDoc}
     *
     * With text, the caption is shown with margins and the cell has a minimum height of 48dp.
     * Without text, the caption is drawn as a 1dp divider line and the cell has a minimum height of 16dp.
     */

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout mode is chosen again on every measure, so changing the text switches between
        // row and divider at the next layout.
        Drawable divider;
        final TextView caption = this.captionView;
        final CharSequence text = caption.getText();
        final ViewGroup.MarginLayoutParams params = captionLayoutParams;
        // Two cases: text, and no text
        if (text != null && text.length() > 0) {
            caption.setMaxHeight(Integer.MAX_VALUE);
            final int minHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
            this.setMinimumHeight(minHeight);
            params.setMarginStart(ScreenQueries.sideMargin(getContext()));
            params.setMarginEnd(ScreenQueries.sideMargin(getContext()));
            caption.setLayoutParams(params);
            caption.setBackgroundResource(R.color.fiori_caption_background);
        } else {
            // The caption is capped at 1dp high, so its background drawable appears as a line. At
            // a typical density of 2.0, that is a 2px line inside a 32px minimum cell height.
            caption.setMaxHeight(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())));
            final int minHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
            this.setMinimumHeight(minHeight);
            params.setMarginStart(0);
            params.setMarginEnd(0);
            caption.setLayoutParams(params);
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = typedArray.getDrawable(0);
            if (divider == null) {
                // This fallback is used when the theme defines no listDivider drawable.
                divider = getResources().getDrawable(R.color.fiori_caption_divider, getContext().getTheme());
            }
            caption.setBackground(divider);
            typedArray.recycle();
        }
        // The parent is measured last, so it sees the height limits and margins set above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }




    @Deprecated
    public CharSequence getCaption() {
        return getValueText();
    }

    @Deprecated
    public void setCaption(CharSequence caption) {
        setValue(caption);
    }

    public int getCellType() {
        return 4;
    }


    public CellValueChangeListener getCellValueChangeListener() {
        return null;
    }

    /**
     * The listener is ignored, and getCellValueChangeListener always returns null.
     */
    public void setCellValueChangeListener(final CellValueChangeListener listener) {
        // Does not actually supports value change
    }

    /**
     * Editable maps directly onto the view's enabled state.
     */
    public void setEditable(final boolean editable) {
        setEnabled(editable);
    }

    /**
     * Get a handle to captionView in text form cell.
     */

    public TextView getCaptionTextView() {
        return captionView;
    }

}
