package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.internal.CheckableImageButton;

import com.sap.cloud.mobile.fiori.R;

/**
 * MultiLineFormCell is a component to show multiple lines property value.
 */
public final class MultiLineFormCell extends SimplePropertyFormCell {
    /**
     * Constructor.
     *
     * @param context The Context of the application must belong, must NOT be null.
     */
    public MultiLineFormCell(@NonNull final Context context) {
        super(context,null);

        // Calls the superclass directly because this class's own setSingleLine does nothing.
        super.setSingleLine(false);

        //Default values could be changed with the values defined in the XML attributes.
        TypedArray tta = context.obtainStyledAttributes(null,R.styleable.MultiLineFormCell,0,0);
        // Max lines (default 6) applies only if the cell is editable at construction. Min lines
        // (default 3) always applies.
        if (editable) {
            setMaxLines(tta.getInt(R.styleable.MultiLineFormCell_android_maxLines, 6));
        }
        setMinLines(tta.getInt(R.styleable.MultiLineFormCell_android_minLines, 3));
        // Set only when the attribute is present, so the platform default stays otherwise.
        if (tta.hasValue(R.styleable.MultiLineFormCell_android_overScrollMode)) {
            setValueOverScrollMode(tta.getInteger(R.styleable.MultiLineFormCell_android_overScrollMode, View.OVER_SCROLL_ALWAYS));
        }
        if (tta.hasValue(R.styleable.MultiLineFormCell_android_scrollbarStyle)) {
            setValueScrollbarStyle(tta.getInteger(R.styleable.MultiLineFormCell_android_scrollbarStyle, View.SCROLLBARS_INSIDE_INSET));
        }
        tta.recycle();
        valueView.setGravity(Gravity.TOP);
        // Turned off so long lines wrap instead of scrolling sideways.
        valueView.setHorizontallyScrolling(false);

        // The indicator may be absent; when present, it is pinned to the top end.
        CheckableImageButton errorIndicator = inputLayout.findViewById(R.id.text_input_error_icon);
        if (errorIndicator != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) errorIndicator.getLayoutParams();
            lp.gravity = Gravity.END | Gravity.TOP;
        }
        setValueOnTouchListener(new ScrollInterceptTouchListener());
    }

    /**
     * To set the {@code singleLine} value is not needed for this type's FormCell, and does nothing.
     * <p>
     * If developers invoke this method, it do nothing.
     *
     * @param singleLine Value for setting the text is single line or not.
     */
    @Override
    public void setSingleLine(boolean singleLine) {
        
    }
        
    public void setValueOverScrollMode(int mode) {
        valueView.setOverScrollMode(mode);
    }
    
    public void setValueScrollbarStyle(int style) {
        valueView.setScrollBarStyle(style);
    }
}
