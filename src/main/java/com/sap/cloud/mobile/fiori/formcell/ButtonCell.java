/*
 * A Material button that acts as a valueless form cell: getValue always returns null and setValue
 * ignores its argument. Editing maps onto the enabled state, and
 * setShouldAttachOrientationListener manages an orientation listener that is built lazily around
 * this view.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import app.objectheader.OrientationChangeListener;
import org.slf4j.LoggerFactory;

public final class ButtonCell extends MaterialButton implements FormCell<Void> {
    static {
        LoggerFactory.getLogger(ButtonCell.class);
    }

    public CellValueChangeListener cellValueChangeListener;

    public int flags;

    public boolean orientationSuppressed;

    public OrientationChangeListener orientationListener;

    public ButtonCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constant type code, the same for every instance.
     */
    public int getCellType() {
        return 10;
    }

    public Void getValue() {
        return null;
    }

    public void setValue(Void value) {}

    public CellValueChangeListener getCellValueChangeListener() {
        return this.cellValueChangeListener;
    }

    public void setCellValueChangeListener(CellValueChangeListener cellValueChangeListener) {
        this.cellValueChangeListener = cellValueChangeListener;
    }

    public void setEditable(boolean editable) {
        setEnabled(editable);
    }

    public void setShouldAttachOrientationListener(boolean isPhoneOrientation) {
        // Attaching needs a phone-orientation request and no suppression; in any other case the
        // listener is disabled and dropped, so the next attach builds a fresh one.
        if (isPhoneOrientation && !this.orientationSuppressed) {
            if (this.orientationListener == null)
                this.orientationListener = new OrientationChangeListener(this, getContext(), 1);
            // When orientation cannot be detected, the listener is still kept but is never
            // enabled.
            if (this.orientationListener.canDetectOrientation())
                this.orientationListener.enable();
            return;
        }
        if (this.orientationListener != null)
            this.orientationListener.disable();
        this.orientationListener = null;
    }
}
