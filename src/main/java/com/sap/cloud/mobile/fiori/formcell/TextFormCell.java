package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextFormCell is a form cell which provides facility to embed any text-based large view.
 */
public final class TextFormCell extends FrameLayout implements FormCell {
    /**
     * Starts false. It governs user edits only; setValue shows text either way.
     */
    public boolean editable;

    public CellValueChangeListener listener;

    public AppCompatTextView textView;

    /**
     * Invoke {@link #getText()} to get the text of view and implements it.
     *
     * @return Value that current cell has.
     */
    public Object getValue() {
        return getText();
    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    public void setValue(Object value) {
        // Non-CharSequence values throw ClassCastException; null is passed through.
        setValue((CharSequence)value);
    }

    /**
     * Get the value set for the text View.
     *
     * @return {@link CharSequence} The value set for the text View.
     */
    public CharSequence getText() {
        return textView.getText();
    }
    /**
     * Set the text color of current TextFormCell.
     *
     * @param textColor The text color.
     */
    public void setTextColor(ColorStateList textColor) {
        textView.setTextColor(textColor);
    }

    /**
     * Set the text value to the text View.
     *
     * @param value The text value to be set.
     */
    public void setValue(CharSequence value) {
        // Editability governs user edits only; the value is shown either way. No listener is notified.
        this.textView.setText(value);
    }

    /**
     * {@inheritDoc}
     */
    public int getCellType() {
        return 14;
    }

    /**
     * {@inheritDoc}
     */
    public CellValueChangeListener getCellValueChangeListener() {

        return this.listener;
    }

    /**
     * {@inheritDoc}
     */
    public void setCellValueChangeListener(@Nullable CellValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Set the value for whether current TextFormCell is editable or not.
     *
     * @param editable {@code true} if the current TextFormCell is editable, otherwise it is {@code false}.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public TextFormCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        textView = new AppCompatTextView(context);
        addView(textView);
    }
}
