/*
 * Shows a line of text among form cells, reports that text as the cell's value, and gives its cell
 * type as a section header or footer.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A section header or footer among form cells: one line of text, which is the cell's value.
 */
public class HeaderFormCell extends LinearLayout implements FormCell<CharSequence> {
    /**
     * The cell never assigns this itself; getValue and setValue dereference it, so it must be set
     * before either is called.
     */
    public TextView textView;
    public boolean initialized;
    public CellValueChangeListener<CharSequence> cellValueChangeListener;

    public HeaderFormCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getCellType() {
        return WidgetType.SECTION_HEADER_FOOTER.ordinal();
    }

    @Override
    public CharSequence getValue() {
        return textView.getText();
    }

    @Override
    public void setValue(CharSequence value) {
        // Changes only the shown text; the stored change listener is not called.
        textView.setText(value);
    }

    @Override
    public CellValueChangeListener<CharSequence> getCellValueChangeListener() {
        return cellValueChangeListener;
    }

    @Override
    public void setCellValueChangeListener(CellValueChangeListener<CharSequence> listener) {
        cellValueChangeListener = listener;
    }

    /** A header is never edited. */
    @Override
    public void setEditable(boolean editable) {
    }
}
