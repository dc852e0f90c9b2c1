package com.sap.cloud.mobile.fiori.toolbar;

import androidx.core.content.res.ResourcesCompat;

import sizing.ResponsiveDimension;

import expanded.ActionButton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.appbar.AppBarLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sap.cloud.mobile.fiori.R;

/**
 * Fiori-styled collapsing toolbar.
 * If an expanded view is set, it replaces the expanded title.
 */
public class FioriCollapsingToolbar extends CollapsingToolbarLayout {

    /**
     * Default expanded view. It is final, so a view passed to setExpandedView is added as a child
     * but never stored here.
     */
    public final ActionButton expandedView;
    @Nullable public Toolbar toolbar;
    @Nullable private View customExpandedView;
    public final int expandedMarginStart;
    public final int expandedMarginBottom;
    public int scrollFlags;
    public boolean isPinned = true;
    public CharSequence title;

    public FioriCollapsingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        getResources().getDimension(R.dimen.fiori_toolbar_height);

        ResponsiveDimension marginSupplier = new ResponsiveDimension(getContext());
        marginSupplier.medium = (int) getResources().getDimension(R.dimen.fiori_toolbar_logo_inset);
        marginSupplier.large = (int) getResources().getDimension(R.dimen.fiori_toolbar_logo_inset);
        expandedMarginStart = marginSupplier.forWidth(getContext());

        expandedMarginBottom = (int)getResources().getDimension(R.dimen.fiori_collapsing_toolbar_expanded_margin_bottom);
        // scroll flags used while pinned
        scrollFlags = 23;
        setTitleCollapseMode(1);
        setMaxLines(2);
        setCollapsedTitleTextAppearance(R.style.FioriToolbar_Title);
        setExpandedTitleTextAppearance(R.style.FioriCollapsingToolbar_ExpandedTitle);
        setExpandedTitleTypeface(Typeface.create(ResourcesCompat.getFont(getContext(), 2131296266), Typeface.BOLD));
        setExpandedTitleMarginStart(expandedMarginStart);
        setExpandedTitleMarginBottom(expandedMarginBottom);

        setBackgroundColor(MaterialColors.getColor(getContext(), 2130970313,
                getResources().getColor(R.color.fiori_toolbar_background, null)));
        // A transparent scrim draws nothing when collapsed, so the background color set just above
        // stays visible.
        setContentScrimColor(Color.TRANSPARENT);

        expandedView = new ActionButton(context, null, 2130970770);
        expandedView.marginStart = (int)expandedView.getResources().getDimension(R.dimen.fiori_toolbar_height);
        expandedView.marginEnd = (int)expandedView.getResources().getDimension(R.dimen.fiori_collapsing_toolbar_expanded_margin_end);
        addView(expandedView);
    }

    /** return the existing Tool Bar
     *
     * @return the existing Tool Bar
     */
    @Nullable
    public Toolbar getToolbar() {
        // The first Toolbar child found is cached, and later calls return the cache without
        // searching again. Null means no child is a Toolbar.
        if (toolbar != null) {
            return toolbar;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Toolbar) {
                toolbar = (Toolbar) child;
                return toolbar;
            }
        }
        return null;
    }

    /**
     * Re-applies the pinned state and enables lift on scroll when the parent is an {@link AppBarLayout}.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs on every measure because setIsPinned writes flags only once the layout params
        // are AppBarLayout params, which may happen after setIsPinned was first called.
        setIsPinned(isPinned);
        ViewParent parent = getParent();
        if(parent instanceof AppBarLayout) {
            ((AppBarLayout)parent).setLiftOnScroll(true);
        }
    }

    /**
     * @param expandedView this expand view will replace the title,
     * if null, title will be used.
     */
    public void setExpandedView(View expandedView) {
        final View topView = this.expandedView;
        if (customExpandedView != null) {
            removeView(customExpandedView);
        }
        customExpandedView = expandedView;
        if (expandedView != null) {
            // A View can have only one parent, so detaching it first keeps addView from throwing.
            if (expandedView.getParent() != null) {
                ((ViewGroup) expandedView.getParent()).removeView(expandedView);
            }
            removeView(topView);
            addView(expandedView);
            // The title is turned off so the custom view takes its place.
            setTitleEnabled(false);
        } else {
            // The default view may still be a child here, and detaching it first lets it be
            // re-added without throwing.
            if (topView.getParent() != null) {
                ((ViewGroup) topView.getParent()).removeView(topView);
            }
            addView(topView);
            setTitleEnabled(true);
        }
        // Fills the cache if the toolbar was not yet looked up, so the check below sees it.
        getToolbar();
        if (toolbar != null) {
            //if toolbar existing, remove and re-add it after the expanded view
            removeView(toolbar);
            addView(toolbar);
        }
    }

    public void setIsPinned(boolean isPinned) {
        this.isPinned = isPinned;
        // Pinned gives 23 and unpinned gives 21. The constructor's 23 matches the default isPinned
        // of true.
        scrollFlags = isPinned ? 23
                : 21;
        if (getLayoutParams() instanceof AppBarLayout.LayoutParams) {
            AppBarLayout.LayoutParams appBarLayoutParams = (AppBarLayout.LayoutParams) this.getLayoutParams();
            if (appBarLayoutParams != null) {
                appBarLayoutParams.setScrollFlags(scrollFlags);
                // Setting the params back makes the parent pick up the changed flags.
                this.setLayoutParams(appBarLayoutParams);
            }
        }
    }

    // keep track of the title in case a toolbar is added after title has been set
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        this.title = title;
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    // also enables lift on scroll when the parent is an AppBarLayout
    @Override
    public void setTitleCollapseMode(int titleCollapseMode) {
        super.setTitleCollapseMode(titleCollapseMode);
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).setLiftOnScroll(true);
        }
    }

    /**
     * @param toolbar replace the current toolbar (if any) with this one and set its title to existing title
     */
    public void setToolbar(Toolbar toolbar) {
        // Looks up the current toolbar even if it is not cached yet, so an uncached child toolbar
        // is also removed.
        Toolbar currToolbar = getToolbar();
        if (currToolbar != null) {
            removeView(currToolbar);
            this.toolbar = null;
        }
        if (toolbar != null) {
            if (toolbar.getParent() != null) {
                ((ViewGroup) toolbar.getParent()).removeView(toolbar);
            }
            this.toolbar = toolbar;
            // The title may be null if setTitle was never called.
            this.toolbar.setTitle(title);
            addView(this.toolbar);
        }
    }
}
