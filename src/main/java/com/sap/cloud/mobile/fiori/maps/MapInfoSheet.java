/*
 * Shows content as a bottom sheet on phones or on tablets in portrait, and as a side sheet
 * otherwise. Two copies of one container layout are inflated; one is shown, and setContentView
 * fills the other, slides it in and swaps their roles, so the header, inset and content fields
 * point into the shown copy afterwards. getSheetBehavior reads the matching behavior from the
 * CoordinatorLayout layout params.
 */
package com.sap.cloud.mobile.fiori.maps;

import com.sap.cloud.mobile.fiori.R;

import transition.Slide;
import transition.TransitionManager;
import transition.TransitionSet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.m_2;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Displays a bottom sheet on a small device or a side sheet on a large device
 *
 */
public class MapInfoSheet extends LinearLayout {
    public static final int DEFAULT_TOP_OFFSET = 0;

    public View insetView;
    public ViewGroup currentContainer, pendingContainer;
    public LinearLayout contentContainer;
    public View contentView;
    public LinearLayout headerLayout;
    public int topColor = Color.WHITE, topOffset;

    /**
     * Fixed at construction, so isBottomSheetMode gives the same answer for the life of the view.
     */
    public final boolean isTablet;
    public final boolean useElevatedTint;
    public final int orientation;

    public SideSheetBehavior sideSheetBehavior;

    public MapInfoSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0, 0);

        orientation = context.getResources().getConfiguration().orientation;
        isTablet = ScreenQueries.isTablet(context);
        useElevatedTint = ScreenQueries.isNightMode(context);

        // Only the first copy is attached here; the second waits in pendingContainer until
        // setContentView swaps it in.
        currentContainer = (ViewGroup) View.inflate(context, R.layout.map_info_sheet_layout, null);
        pendingContainer = (ViewGroup) View.inflate(context, R.layout.map_info_sheet_layout, null);

        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(currentContainer, 0, params);

        // Looked up through this view, so they refer to the views inside currentContainer until
        // the first swap.
        headerLayout = findViewById(R.id.map_info_sheet_header);
        insetView = findViewById(R.id.map_info_sheet_inset);
        contentContainer = findViewById(R.id.map_info_sheet_content);

        post(new m_2(7, this));
    }

    /**
     * Example: a tablet in landscape gives false, while a phone in either orientation gives true.
     */
    public final boolean isBottomSheetMode() { return !isTablet || orientation == Configuration.ORIENTATION_PORTRAIT; }

    @NonNull
    public View getContentView() {
        return contentView;
    }

    @Nullable
    public View getInsetView() {
        return insetView;
    }

    @Nullable
    public CoordinatorLayout.Behavior getSheetBehavior() {
        // Returns null when the sheet is not a CoordinatorLayout child; in bottom sheet mode a
        // behavior that is not a BottomSheetBehavior throws IllegalArgumentException, and the
        // lookup repeats on each call.
        if (!(getLayoutParams() instanceof CoordinatorLayout.LayoutParams)) return null;
        if (isBottomSheetMode()) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
                if (behavior instanceof BottomSheetBehavior) {
                    return behavior;
                }
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }

        // The side sheet lookup runs once; later calls return the cached behavior even if the
        // layout params change.
        if (sideSheetBehavior == null) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
                throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
            }
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
            if (!(behavior instanceof SideSheetBehavior)) {
                throw new IllegalArgumentException("The view is not associated with SideSheetBehavior");
            }
            sideSheetBehavior = (SideSheetBehavior) behavior;
        }
        return sideSheetBehavior;
    }

    /**
     * Get the main content view's top color
     */
    public int getTopColor() {
        return topColor;
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Parcelable state) {
        if (state instanceof Bundle) {
            // Unwraps the bundle written by onSaveInstanceState; any other Parcelable goes to the
            // superclass unchanged.
            super.onRestoreInstanceState(((Bundle) state).getParcelable("super"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @NonNull
    @Override
    public final Parcelable onSaveInstanceState() {
        // Only the superclass state is stored under "super"; content view, top color and offset
        // are not saved.
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        return bundle;
    }

    /**
     * Set the content view inside the map info sheet container
     */
    public void setContentView(@NonNull View contentView) {
        // The fields are pointed at the incoming container first, so setTopColor and setTopOffset
        // below style the copy about to be shown, not the one leaving.
        headerLayout = pendingContainer.findViewById(R.id.map_info_sheet_header);
        insetView = pendingContainer.findViewById(R.id.map_info_sheet_inset);
        contentContainer = pendingContainer.findViewById(R.id.map_info_sheet_content);

        // Reapplies the current color, then overrides it with the content's head_container
        // background when that is a plain ColorDrawable; any other background leaves the previous
        // color in place.
        setTopColor(topColor);
        View topView = contentView.findViewById(R.id.head_container);
        if (topView != null) {
            Drawable topViewBackground = topView.getBackground();
            if (topViewBackground instanceof ColorDrawable) {
                setTopColor(((ColorDrawable) topViewBackground).getColor());
            }
        }

        setTopOffset(topOffset);

        this.contentView = contentView;
        contentContainer.removeAllViews();
        // A view can have only one parent, so the content is detached from wherever it sits,
        // including the container it filled before the last swap.
        if (this.contentView.getParent() != null)
            ((ViewGroup) this.contentView.getParent()).removeView(this.contentView);
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentContainer.addView(this.contentView, 0, params);

        // The slide comes from the bottom in bottom sheet mode and from the start edge otherwise,
        // lasts 300 ms and targets only the incoming container.
        TransitionSet set = new TransitionSet();

        if (isBottomSheetMode()){
            Slide slide = new Slide();
            slide.I = Slide.X;
            slide.setSlideEdge(Gravity.BOTTOM);
            set.addTransition(slide);
        } else {
            Slide slide = new Slide();
            slide.I = Slide.X;
            slide.setSlideEdge(Gravity.START);
            set.addTransition(slide);
        }

        set.o();
        set.addTarget(pendingContainer);
        set.setDuration(300L);
        TransitionManager.beginDelayedTransition(this, set);
        removeView(currentContainer);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(pendingContainer, 0, params1);

        // Roles swap: the removed copy becomes the next pending container, and the one just added
        // at index 0 becomes current.
        pendingContainer = currentContainer;
        currentContainer = (ViewGroup) getChildAt(0);

        // In night mode on a side sheet, the inset, content and header take the surface color
        // computed from this view's elevation, overriding the top color set above.
        if (useElevatedTint && !isBottomSheetMode()) {
            float elevation = getElevation();
            int elevatedColor = ScreenQueries.elevatedSurfaceColor(getContext(), elevation);
            insetView.setBackgroundColor(elevatedColor);
            contentContainer.setBackgroundColor(elevatedColor);
            headerLayout.getBackground().setTint(elevatedColor);
        }

    }

    /**
     * Set the main content view's top color
     * @param topColor the top view color
     */
    public void setTopColor(int topColor) {
        this.topColor = topColor;

        // The header is tinted only in bottom sheet mode; the inset follows the color in both
        // modes when it exists.
        if (isBottomSheetMode()) {
            headerLayout.setBackgroundTintList(ColorStateList.valueOf(this.topColor));
        }
        if (insetView != null) {
            insetView.setBackgroundColor(this.topColor);
        }
    }

    /**
     * Set the additional offset between the top of view and visible border
     * @param topOffset offset of the top of view
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;

        // The inset's height equals the offset in pixels, so the visible border sits that far
        // below the top; zero collapses it.
        if (insetView != null) {
            ViewGroup.LayoutParams params = insetView.getLayoutParams();
            params.height = topOffset;
            insetView.setLayoutParams(params);
        }
    }

}
