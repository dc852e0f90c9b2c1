package com.sap.cloud.mobile.fiori.misc;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * Plain {@link MaterialButton} subclass that only forwards the style constructor.
 */
public final class StyledMaterialButton extends MaterialButton {

    /**
     * This is the only constructor, so callers must always pass a default style attribute.
     */
    public StyledMaterialButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
