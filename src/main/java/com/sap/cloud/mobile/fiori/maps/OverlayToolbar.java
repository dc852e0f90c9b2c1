/*
 * Overlays a single toolbar row on its area and pins it to one corner. The row is built in the
 * constructor with a fixed minimum width, wrapped height and margins, and applyGravity picks its
 * corner from this view's own FrameLayout gravity. Attachment runs applyGravity again, because the
 * layout params this view gets from its parent are only certain by then.
 */
package com.sap.cloud.mobile.fiori.maps;

import com.sap.cloud.mobile.fiori.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;

/**
 * A toolbar that would be overlayed atop of the view
 */
public class OverlayToolbar extends RelativeLayout {
    public MapViewModel mapViewModel;

    public final LinearLayout toolbar;

    public OverlayToolbar(Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        toolbar = new LinearLayout(getContext(), null, R.attr.fioriBlurViewStyle, R.style.Widget_Fiori2_Blur_View);
        // When ScreenQueries.isNightMode holds, the styled background is replaced by the colour ScreenQueries.elevatedSurfaceColor gives for the
        // z elevation.
        if (ScreenQueries.isNightMode(getContext())) {
            float elevation = getResources().getDimension(R.dimen.sap_ui_size_z);
            int elevatedColor = ScreenQueries.elevatedSurfaceColor(getContext(), elevation);
            toolbar.setBackgroundColor(elevatedColor);
        }
        // A generated id lets the toolbar be referenced by id without clashing with other views in
        // the hierarchy.
        toolbar.setId(generateViewId());
        toolbar.setContentDescription(getContext().getString(R.string.map_overlay_toolbar_description));

        getContext().getResources().getDimension(R.dimen.map_overlay_toolbar_min_width);
        int minWidth = (int) getContext().getResources().getDimension(R.dimen.map_overlay_toolbar_min_width);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            minWidth,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        int defaultOffset = (int) (getResources().getDimension(R.dimen.map_overlay_toolbar_palette_padding));
        int topMargin = (int) getResources().getDimension(
            R.dimen.map_overlay_toolbar_top_padding);
        // The end gap is set both as an absolute right margin and as a relative end margin, so it
        // follows the layout direction; the top margin uses its own dimension.
        layoutParams.setMargins(0, topMargin, defaultOffset, defaultOffset);
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(defaultOffset);
        // Uses whatever layout params this view has now; with none yet, the toolbar goes to the
        // top end corner.
        applyGravity(layoutParams);
        toolbar.setLayoutParams(layoutParams);
        requestLayout();
        addView(toolbar);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplied once attached, when this view holds the layout params from its parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        applyGravity(layoutParams);
        toolbar.setLayoutParams(layoutParams);
    }

    private void applyGravity(RelativeLayout.LayoutParams layoutParams) {
        // All four alignment rules are cleared first, so a repeat call cannot leave both start and
        // end, or both top and bottom, set.
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Top unless this view has FrameLayout params whose gravity lacks the top bits;
        // BOTTOM|START aligns bottom start, while an unset FrameLayout gravity of -1 has every bit
        // and lands top start.
        boolean onTop = !(getLayoutParams() instanceof FrameLayout.LayoutParams)
            || (((FrameLayout.LayoutParams) getLayoutParams()).gravity & Gravity.TOP) == Gravity.TOP;
        if (getLayoutParams() instanceof FrameLayout.LayoutParams
            && (((FrameLayout.LayoutParams) getLayoutParams()).gravity & Gravity.START) == Gravity.START) {
            // -1 is RelativeLayout.TRUE, which switches the rule on.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
        }
        if (onTop) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        }
    }

    public MapLegendView getLegend() {
        return null;
    }

    public MapActionProvider getMapActionProvider() {
        return null;
    }

    public MapViewModel getMapViewModel() {
        return mapViewModel;
    }

    public LinearLayout getToolbar() {
        return toolbar;
    }

    public void setMapActionProvider(MapActionProvider provider) {
        throw null;
    }

    public void setMapViewModel(@NonNull MapViewModel mapViewModel) {
        this.mapViewModel = mapViewModel;
    }
}
