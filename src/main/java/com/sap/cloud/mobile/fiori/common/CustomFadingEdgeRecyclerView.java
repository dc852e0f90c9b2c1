/*
 * A RecyclerView whose fading edges fade toward a configurable color. The color is first read from
 * a color resource with the context theme and can later be replaced through the setter.
 */
package com.sap.cloud.mobile.fiori.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import com.sap.cloud.mobile.fiori.R;

/**
 * Extending RecyclerView~s fading edge feature by allowing individual colors be rendered.
 *
 **/
public class CustomFadingEdgeRecyclerView extends RecyclerView {

    public int fadingEdgeColor;

    public CustomFadingEdgeRecyclerView(Context context,
                                        AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFadingEdgeRecyclerView(Context context,
                                        AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fadingEdgeColor = getResources().getColor(R.color.fading_edge_color, context.getTheme());
    }

    /**
     * A nonzero value here makes View draw its fading edges as a gradient toward this color
     * instead of fading the content's alpha.
     */
    @Override
    public int getSolidColor() {
        return fadingEdgeColor;
    }

    public void setFadingEdgeColor(int fadingEdgeColor) {
        // This only stores the color; it takes effect the next time the view draws.
        this.fadingEdgeColor = fadingEdgeColor;
    }
}
