/*
 * Re-lays out a MaterialToolbar's navigation button or logo, title and subtitle, and action menu
 * items with its own insets, paddings and item widths. The constructor reads all sizes once, some
 * picked by screen width through ResponsiveDimension. onMeasure forces the height, moves the
 * navigation icon aside while a logo is set and restyles each action item. onLayout then lets the
 * superclass place the children and moves them: first the logo or navigation button, then the
 * action items through layoutActionItems from the end edge backwards, then the title and subtitle.
 * Avatars in avatarList are matched to menu items by index. In night mode the toolbar gets an
 * elevated background, or an AppBarLayout offset listener that is removed on detach.
 */
package com.sap.cloud.mobile.fiori.toolbar;

import sizing.ResponsiveDimension;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.menu.MenuBuilder;
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

import avatar.AvatarView;
import com.sap.cloud.mobile.fiori.R;

import helpers.AppBarOffsetListener;
import helpers.AvatarDrawable;

public class FioriToolbar extends MaterialToolbar {

    /**
     * Matched to menu items by index: a non-null entry i replaces the icon of menu item i with
     * that AvatarView, which layoutActionItems adds into the action menu when it has no parent
     * yet. A shorter list or a null entry means that item has no avatar.
     */
    public final ArrayList<AvatarView> avatarList = new ArrayList<>();
    /**
     * Rebuilt on each layoutActionItems call with one width per action item, 0 for items it skips.
     * For a text item it includes the standard gap placed before that item, even when the item's
     * own width is not counted.
     */
    public final ArrayList<Integer> itemWidths = new ArrayList<>();
    /**
     * Reapplied to the scroll flags on every measure through setIsPinned, so setting this field
     * directly takes effect on the next measure.
     */
    public boolean pinned = true;
    /**
     * When false, onLayout gives the overflow button a zero-size frame and onMeasure gives the
     * last action item logoInset as end padding.
     */
    public boolean showOverflowButton = true;
    /**
     * Scroll flags that setIsPinned writes into AppBarLayout.LayoutParams.
     */
    public int scrollMode;
    /**
     * When true, onLayout spreads the title and subtitle over a span centered on the display width
     * and centers their text.
     */
    public boolean textCentered = false;
    /**
     * Set by setLogo; while true, setIsTextCentered(false) is ignored.
     */
    public boolean hasLogo;

    /**
     * Also the reference color in onMeasure: an action item whose text color differs from it keeps
     * that color after restyling.
     */
    public final int subtitleColor;
    public final int subtitleTopOffset;

    /**
     * Gap between the action menu and the title text, and the end gap of the collapsed text view.
     */
    public final int menuSpacing;

    /**
     * Start offset of the logo and end padding of the overflow button; the navigation button sits
     * at logoInset minus menuPadding instead.
     */
    public final int logoInset;
    /**
     * Non-zero only for the large width class; shifts non-centered title and subtitle toward the
     * start.
     */
    public final int textOffset;
    public final int minItemWidth;
    public final int avatarSize;
    public final float itemPadding;
    public final float itemSpacing;
    public final int menuPadding;
    public final int minimumHeight;

    /**
     * Holds the navigation icon while a logo hides it; onMeasure puts it back once the logo is
     * gone.
     */
    public Drawable savedNavigationIcon;
    public final AccessibilityManager accessibilityManager;

    /**
     * Set only when onAttachedToWindow registers the offset listener, so onDetachedFromWindow
     * removes the listener only in that case.
     */
    private AppBarLayout offsetAppBar;
    private AppBarOffsetListener offsetListener;

    public static final int DEFAULT_FLAGS = 0;

    public FioriToolbar(Context context, AttributeSet attrs) {
        // Passing 0 as the default style attribute means only attrs and the theme style this view.
        super(context, attrs, DEFAULT_FLAGS);
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        minimumHeight = (int) getResources().getDimension(R.dimen.fiori_toolbar_height);

        // The small size is not set here, so it keeps what ResponsiveDimension gives by default;
        // medium and large share one inset.
        ResponsiveDimension logoInsetSizes = new ResponsiveDimension(getContext());
        logoInsetSizes.medium = (int) getResources().getDimension(R.dimen.fiori_toolbar_logo_inset);
        logoInsetSizes.large = (int) getResources().getDimension(R.dimen.fiori_toolbar_logo_inset);
        logoInset = logoInsetSizes.forWidth(getContext());
        // Small and medium widths get no text offset; only the large width uses the resource
        // value.
        ResponsiveDimension textOffsetSizes = new ResponsiveDimension(getContext());
        textOffsetSizes.small = 0;
        textOffsetSizes.medium = 0;
        textOffsetSizes.large = (int) getResources().getDimension(R.dimen.fiori_toolbar_text_offset);
        textOffset = textOffsetSizes.forWidth(getContext());
        menuPadding = (int) getResources().getDimension(R.dimen.fiori_toolbar_menu_padding);
        getResources().getDimension(R.dimen.fiori_toolbar_title_margin);
        menuSpacing = ScreenQueries.sideMargin(getContext());

        minItemWidth = (int) getResources().getDimension(R.dimen.fiori_toolbar_min_item_width);
        this.avatarSize = (int) getResources().getDimension(R.dimen.fiori_toolbar_avatar_size);
        this.itemPadding = getResources().getDimension(R.dimen.fiori_toolbar_item_padding);
        // Small screens use a separate item spacing; forWidth picks the value for the current
        // width.
        ResponsiveDimension itemSpacingSizes = new ResponsiveDimension(getContext());
        itemSpacingSizes.small = (int) getResources().getDimension(R.dimen.fiori_toolbar_item_spacing_small);
        itemSpacingSizes.medium = (int) getResources().getDimension(R.dimen.fiori_toolbar_item_spacing);
        itemSpacingSizes.large = (int) getResources().getDimension(R.dimen.fiori_toolbar_item_spacing);
        itemSpacing = itemSpacingSizes.forWidth(getContext());

        getResources().getDimension(R.dimen.fiori_toolbar_title_start);
        subtitleTopOffset = (int) getResources().getDimension(R.dimen.fiori_toolbar_subtitle_top_offset);
        getResources().getDimension(R.dimen.fiori_toolbar_subtitle_spacing);
        // The resource color is the fallback: MaterialColors.getColor returns the theme
        // attribute's color when it resolves and this value otherwise.
        int color = getResources().getColor(R.color.fiori_toolbar_subtitle,
                getContext().getTheme());
        this.subtitleColor = MaterialColors.getColor(getContext(), 2130970349, color);

        setTitleTextAppearance(context, R.style.FioriToolbar_Title);
        setSubtitleTextAppearance(context, R.style.FioriToolbar_Subtitle);
        setSubtitleTextColor(subtitleColor);
        // A zero inset keeps the title from being pushed further after the navigation icon;
        // onLayout places the title itself.
        setContentInsetStartWithNavigation(0);
        // The background follows the same rule: the theme attribute wins, the resource color is
        // the fallback.
        int color2 = getResources().getColor(R.color.fiori_toolbar_background, context.getTheme());
        setBackgroundColor(MaterialColors.getColor(getContext(), 2130970313, color2));
        setMinimumHeight(minimumHeight);
    }

    /**
     * Returns the first ImageButton child, taken to be the navigation button, or null when there
     * is none.
     */
    public ImageButton getNavigationButton() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageButton) {
                return (ImageButton) child;
            }
        }
        return null;
    }
    /**
     * Returns the first ActionMenuView child, or null while no menu has been inflated.
     */
    public ActionMenuView getActionMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ActionMenuView) {
                return (ActionMenuView) child;
            }
        }
        return null;
    }

    public ArrayList<AvatarView> getAvatarList() {
        return avatarList;
    }

    /**
     * Returns one entry per menu item, so index i matches menu.getItem(i) and avatarList.get(i).
     * Hidden items, overflow-only items and missing views give null. The child index advances
     * only when a view is taken. Returns null when there is no action menu.
     */
    public ArrayList<View> getActionMenuItemList() {
        // Without an action menu there are no items to match and the caller gets null, not an
        // empty list.
        ActionMenuView actionMenu = getActionMenuView();
        if (actionMenu != null) {
            ArrayList<View> list = new ArrayList<>();
            Menu menu = actionMenu.getMenu();
            ((MenuBuilder) menu).flagActionItems();
            int index = 0;
            for (int i = 0; i < menu.size(); i++) {
                MenuItem currItem = menu.getItem(i);
                if (currItem.isVisible() && !((MenuBuilder) menu).getNonActionItems().contains(currItem)) {
                    // Example: menu [A action, B overflow, C action] with children [viewA, viewC,
                    // overflow] gives [viewA, null, viewC]. If an AvatarView sits at the current
                    // child position the item gets null and that same child position is tried for
                    // the next item.
                    View menuItemView = actionMenu.getChildAt(index);
                    if (menuItemView != null && !(menuItemView instanceof AvatarView)) {
                        list.add(menuItemView);
                        index++;
                    } else {
                        list.add(null);
                    }
                } else {
                    list.add(null);
                }
            }
            return list;
        } else {
            return null;
        }
    }

    public int getScrollMode() {
        return scrollMode;
    }

    public View getOverflowMenuButton() {
        // Without an action menu there can be no overflow button, so null is returned.
        ActionMenuView actionMenuView = getActionMenuView();
        if (actionMenuView != null) {
            Menu menu = actionMenuView.getMenu();
            ((MenuBuilder) menu).flagActionItems();
            // flagActionItems runs first so the non-action items are current. With no non-action items
            // there is no overflow button and null is returned.
            if (!((MenuBuilder) menu).getNonActionItems().isEmpty() && actionMenuView.getChildCount() > 0) {
                // Scans from the last child, skipping item views and avatars, and returns the
                // first other child.
                for (int i = actionMenuView.getChildCount() - 1; i >= 0; i--) {
                    View child = actionMenuView.getChildAt(i);
                    if (child instanceof ActionMenuItemView || child instanceof AvatarView) {
                        continue;
                    }
                    return child;
                }
            }
        }
        return null;
    }

    public View getCollapsedTextView() {
        // Returns the first child that is not an ImageView (ImageButton included),
        // AppCompatTextView, ActionMenuView, AvatarView or the overflow button, or null if none
        // remains.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            View overflowMenuButton = getOverflowMenuButton();
            if (!(child instanceof ImageView)
                    && !(child instanceof AppCompatTextView)
                    && !(child instanceof ActionMenuView)
                    && !(child instanceof AvatarView)
                    && child != overflowMenuButton) {
                return child;
            }
        }
        return null;
    }

    public void setIsPinned(boolean pinned) {
        this.pinned = pinned;
        // The two flag values are written to the layout params as they stand.
        if (pinned) {
            scrollMode = 23;
        } else {
            scrollMode = 21;
        }
        // Only an AppBarLayout parent reads scroll flags; under any other parent only the fields
        // change.
        if (getLayoutParams() instanceof AppBarLayout.LayoutParams) {
            AppBarLayout.LayoutParams appBarLayoutParams = (AppBarLayout.LayoutParams) getLayoutParams();
            if (appBarLayoutParams != null) {
                appBarLayoutParams.setScrollFlags(scrollMode);
                // Setting the params again applies the new flags and requests a layout.
                setLayoutParams(appBarLayoutParams);
            }
        }
    }

    public void setIsTextCentered(boolean isTextCentered) {
        // Does nothing when the value is unchanged, so repeated calls from setLogo cost nothing.
        if (this.textCentered != isTextCentered) {
            if (hasLogo && !isTextCentered) { // text stays centered while a logo is shown
                return;
            }
            this.textCentered = isTextCentered;
            // Title and subtitle are always centered together.
            setTitleCentered(this.textCentered);
            setSubtitleCentered(this.textCentered);
        }
    }

    public void setShowOverflowButton(boolean show) {
        // If the button does not exist yet only the flag changes; onMeasure and onLayout read it
        // later.
        if (this.showOverflowButton != show) {
            this.showOverflowButton = show;
            View overflowMenuButton = getOverflowMenuButton();
            if (overflowMenuButton != null)  {
                // GONE plus requestLayout makes onLayout run again without the button's width.
                overflowMenuButton.setVisibility(show ? View.VISIBLE : View.GONE);
                this.requestLayout();
            }
        }
    }

    @Override
    public void setLogo(Drawable logoDrawable) {
        super.setLogo(logoDrawable);
        // Centering is requested before hasLogo is set; a true value is never blocked by the logo
        // check, so the order is harmless.
        if (logoDrawable != null) {
            setIsTextCentered(true);
            hasLogo = true;
        } else {
            hasLogo = false;
        }
    }

    @Override
    public void setLogo(int logoRes) {
        // The resource goes through setLogo(Drawable) so hasLogo and centering are updated the
        // same way.
        setLogo(AppCompatResources.getDrawable(getContext(), logoRes));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Outside night mode the constructor's background stays and no listener is registered.
        if (ScreenQueries.isNightMode(getContext())) {
            if (getParent() instanceof AppBarLayout) {
                // A direct AppBarLayout parent gets a fixed elevation and the surface color
                // matching that elevation.
                float elevation = getResources().getDimension(R.dimen.fiori_toolbar_elevation);
                setElevation(elevation);
                setBackgroundColor(ScreenQueries.elevatedSurfaceColor(getContext(), elevation));
                // Returning here skips the offset listener, which is only registered when the
                // parent is a CollapsingToolbarLayout inside an AppBarLayout.
                return;
            }
            if (getParent() != null && getParent() instanceof CollapsingToolbarLayout && getParent().getParent() != null
                    && getParent().getParent() instanceof AppBarLayout) {
                // The AppBarLayout is kept so onDetachedFromWindow can remove this exact listener.
                offsetAppBar = (AppBarLayout) ((CollapsingToolbarLayout) getParent()).getParent();
                offsetListener = new AppBarOffsetListener(this);
                offsetAppBar.addOnOffsetChangedListener(offsetListener);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null unless the night-mode collapsing case registered a listener, so other cases skip
        // the removal.
        if (offsetAppBar != null) {
            offsetAppBar.removeOnOffsetChangedListener(offsetListener);
            offsetAppBar = null;
            offsetListener = null;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.getLayoutDirection();

        // Reapplies the scroll flags on each measure, so they follow the current layout params
        // even if the params were replaced.
        setIsPinned(pinned);
        ArrayList<View> views = null;

        // A logo hides the navigation icon: the icon is saved, cleared and the title start moves
        // to logoInset. Example: icon set, then logo set, icon saved; logo removed later, icon
        // restored and the margin goes back to 0. The saved icon is only replaced when a non-null
        // icon is present.
        if (getLogo() != null) {
            if (getNavigationIcon() != null) {
                savedNavigationIcon = getNavigationIcon();
            }
            setNavigationIcon(null);
            setTitleMarginStart(logoInset);
        } else {
            if (getNavigationIcon() == null) {
                setNavigationIcon(savedNavigationIcon);
            }
            setTitleMarginStart(0);
        }

        // The width spec passes through unchanged; the height spec is replaced, so a larger parent
        // height is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(minimumHeight, MeasureSpec.EXACTLY)); // Force the minimum height
        // Read after super.onMeasure so the menu's item views exist for this pass.
        views = getActionMenuItemList();

        ActionMenuView actionMenu = getActionMenuView();
        View overflowMenuButton = getOverflowMenuButton();

        // With a visible overflow button it gets an exact width of itemPadding + avatarSize +
        // logoInset, e.g. 8 + 32 + 16 = 56, and logoInset as end padding.
        if (overflowMenuButton != null && showOverflowButton) {
            overflowMenuButton.setPaddingRelative((int) itemPadding, overflowMenuButton.getPaddingTop(), logoInset, overflowMenuButton.getPaddingBottom());
            measureChildWithWidth(overflowMenuButton, (int) (itemPadding + avatarSize + logoInset), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (views != null) {
                for (int i = 0; i < views.size(); i++) {
                    if (views.get(i) instanceof ActionMenuItemView) {
                        ActionMenuItemView actionMenuItem = (ActionMenuItemView) views.get(i);
                        if (actionMenuItem != null) {
                            actionMenuItem.setPadding((int) itemPadding, actionMenuItem.getPaddingTop(), (int) itemPadding, actionMenuItem.getPaddingBottom());
                            actionMenuItem.setGravity(Gravity.CENTER);
                            // setTextAppearance overwrites the text color, so the color is read
                            // before and put back afterwards when it differs from subtitleColor.
                            int currentTextColor = actionMenuItem.getCurrentTextColor(); // save color first.
                            actionMenuItem.setTextAppearance(R.style.FioriToolbar_Action);
                            if (currentTextColor != this.subtitleColor) {   // keep a custom text color
                                actionMenuItem.setTextColor(currentTextColor);
                            }
                            actionMenuItem.setBackgroundResource(R.drawable.fiori_toolbar_item_background);
                            actionMenuItem.setAllCaps(false);
                            // Index i is valid for the menu because getActionMenuItemList keeps
                            // one entry per menu item.
                            Drawable icon = actionMenu.getMenu().getItem(i).getIcon();

                            // An item with an avatar drops its icon, since the AvatarView drawn in
                            // layoutActionItems shows the image.
                            if (avatarList.size() > i && avatarList.get(i) != null) {
                                actionMenuItem.setIcon(null);
                                actionMenuItem.setBackgroundResource(R.drawable.fiori_toolbar_avatar_item_background);
                            } else if (icon instanceof BitmapDrawable) {
                                AvatarDrawable.bitmap = ((BitmapDrawable) icon).getBitmap();
                                actionMenuItem.setIcon(new AvatarDrawable(getResources(), AvatarDrawable.bitmap));
                            }
                        }
                    }
                }
            }

        } else {
            if (views != null) {
                for (int i = 0; i < views.size(); i++) {
                    if (views.get(i) instanceof ActionMenuItemView) {
                        ActionMenuItemView actionMenuItem = (ActionMenuItemView) views.get(i);
                        if (actionMenuItem != null) {
                            // True when i equals the child count minus two. Example: children [a,
                            // b, overflow], count 3, so item index 1 counts as last.
                            boolean isLastItemOfActionMenu = i == actionMenu.getChildCount() - 2;
                            boolean actionHasLogoOffset = isLastItemOfActionMenu && overflowMenuButton != null && !this.showOverflowButton;   // set right spacing for the last item when overflow button is available but not showing
                            // Only the last item counts as last under that test, so only it gets
                            // logoInset at its end; every other item gets itemPadding on both
                            // sides.
                            actionMenuItem.setPaddingRelative((int) itemPadding, actionMenuItem.getPaddingTop(), actionHasLogoOffset? logoInset :(int)itemPadding, actionMenuItem.getPaddingBottom());
                            actionMenuItem.setGravity(Gravity.CENTER);
                            int currentTextColor = actionMenuItem.getCurrentTextColor(); // save color first.
                            actionMenuItem.setTextAppearance(R.style.FioriToolbar_Action);
                            if (currentTextColor != this.subtitleColor) {   // keep a custom text color
                                actionMenuItem.setTextColor(currentTextColor);
                            }
                            actionMenuItem.setBackgroundResource(R.drawable.fiori_toolbar_item_background);
                            actionMenuItem.setAllCaps(false);
                            Drawable icon = actionMenu.getMenu().getItem(i).getIcon();

                            if (avatarList.size() > i && avatarList.get(i) != null) {
                                actionMenuItem.setIcon(null);
                                actionMenuItem.setBackgroundResource(R.drawable.fiori_toolbar_avatar_item_background);
                            } else if (icon instanceof BitmapDrawable) {
                                AvatarDrawable.bitmap = ((BitmapDrawable) icon).getBitmap();
                                actionMenuItem.setIcon(new AvatarDrawable(getResources(), AvatarDrawable.bitmap));
                            }
                        }
                    }
                }
            }
        }
        // Pin mode keeps the toolbar in place inside a CollapsingToolbarLayout while the rest
        // collapses.
        if (getLayoutParams() instanceof CollapsingToolbarLayout.LayoutParams) {
            CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) getLayoutParams();
            if (lp != null) {
                lp.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
            }
        }

        // Let the AppBarLayout lift on scroll.
        final ViewParent parent = getParent();
        // Set on every measure, so an AppBarLayout parent always has lift on scroll turned on.
        if (parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).setLiftOnScroll(true);
        }
    }

    // Measures the child with an exact width and a height derived from the given spec.
    public final void measureChildWithWidth(View child, int width, int parentHeightSpec) {
        // The child must carry MarginLayoutParams or this cast fails.
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // The toolbar's vertical padding and the child's vertical margins count as space already
        // used when the height spec is derived.
        int childHeight = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin;
        // getChildMeasureSpec combines the parent spec with lp.height, so MATCH_PARENT or
        // WRAP_CONTENT resolve as usual against it.
        int childHeightSpec = getChildMeasureSpec(parentHeightSpec, childHeight, lp.height);
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public final void onLayout(boolean changed, int layoutLeft, int layoutTop, int layoutRight, int layoutBottom) {
        // The superclass places every child first; the code below moves the logo, navigation
        // button, menu and texts from those positions.
        super.onLayout(changed, layoutLeft, layoutTop, layoutRight, layoutBottom);

        boolean isRTL = this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // Example: logoInset 16 and menuPadding 4 put the navigation button at x = 12 from the
        // start edge.
        int logoInsetSpec = logoInset - menuPadding;
        ImageButton navigationButton = getNavigationButton();
        Drawable logo = getLogo();
        ImageView ivLogo = null;
        // The logo's ImageView is found by comparing its drawable with getLogo() by identity.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                if (imageView.getDrawable() == logo) {
                    ivLogo = imageView;
                    if (accessibilityManager != null) {
                        // The logo can take focus only while touch exploration is on, so screen
                        // readers can reach it without adding a focus stop otherwise.
                        view.setFocusable(accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled());
                    }
                    break;
                }
            }
        }
        if (ivLogo != null) {
            if (isRTL) {
                // In RTL the logo's right edge sits logoInset from the toolbar's right edge; its
                // vertical position is kept.
                ivLogo.layout(getWidth() - logoInset - ivLogo.getWidth(), ivLogo.getTop(), getWidth() - logoInset, ivLogo.getBottom());
            } else {
                ivLogo.layout(logoInset, ivLogo.getTop(), logoInset + ivLogo.getWidth(), ivLogo.getBottom());
            }

        } else if (navigationButton != null) {  // logo takes priority over the navigation button
            if (isRTL) {
                navigationButton.layout(getWidth() - logoInsetSpec - navigationButton.getWidth(), navigationButton.getTop(), getWidth() - logoInsetSpec, navigationButton.getBottom());
            } else {
                navigationButton.layout(logoInsetSpec, navigationButton.getTop(), logoInsetSpec + navigationButton.getWidth(), navigationButton.getBottom());
            }
        }

        // These lookups run after the logo and navigation moves; the overflow and collapsed text
        // lookups each rescan the children.
        ArrayList<View> views = getActionMenuItemList();
        ActionMenuView actionMenu = getActionMenuView();
        View overflowMenuButton = getOverflowMenuButton();
        View collapsedTextView = getCollapsedTextView();

        // Action menu layout handling:
        if (views != null) {
            // First pass: places the items with the menu's current width and returns the width the
            // menu needs, which sizes the menu below.
            int actionMenuV2Width = layoutActionItems(overflowMenuButton, views, actionMenu, showOverflowButton, isRTL);

            // The menu is anchored to the end edge: x = 0 in RTL, the right edge otherwise.
            if (isRTL) actionMenu.layout(0, actionMenu.getTop(), actionMenuV2Width, actionMenu.getBottom());
            else actionMenu.layout(getWidth() - actionMenuV2Width, actionMenu.getTop(), getWidth(), actionMenu.getBottom());

            if (overflowMenuButton != null && showOverflowButton) {
                // In LTR the button ends at the menu's right edge in the menu's own coordinates:
                // left = menu width − button width.
                int left = isRTL ? 0 : actionMenuV2Width - overflowMenuButton.getMeasuredWidth();
                overflowMenuButton.layout(left, overflowMenuButton.getTop(), left + overflowMenuButton.getMeasuredWidth(), overflowMenuButton.getBottom());
            } else if (overflowMenuButton != null) {
                // A zero-size frame hides a button that exists but must not show.
                overflowMenuButton.layout(0, 0, 0, 0);
            }

            // Collapsed/Expanded View Text Alignment:
            if (collapsedTextView != null) {
                // Start from the superclass bounds; only the side next to the logo or navigation
                // button is changed.
                int left = collapsedTextView.getLeft();
                int top = collapsedTextView.getTop();
                int right = collapsedTextView.getRight();
                int bottom = collapsedTextView.getBottom();

                // collapsedTextView aligns next to the logo or the navigation button
                if (ivLogo != null) {
                    // The text starts after the logo in LTR; the logo's left edge is the text's
                    // end in RTL.
                    left = ivLogo.getRight();
                    right = ivLogo.getLeft();
                } else if (navigationButton != null) {  // logo takes priority over the navigation button
                    left = navigationButton.getRight();
                    right = navigationButton.getLeft();
                }

                if (isRTL) {
                    // In RTL the text runs from menuSpacing past the menu's right edge to the logo
                    // or navigation button.
                    collapsedTextView.layout(actionMenu.getRight() + menuSpacing, top, right, bottom);
                } else {
                    collapsedTextView.layout(left, top, actionMenu.getLeft() - menuSpacing, bottom);
                }
            }

            // Second pass: the menu now has its final width and the overflow its final place, so
            // the item bounds are computed again from them; the returned width is not needed here.
            layoutActionItems(overflowMenuButton, views, actionMenu, showOverflowButton, isRTL);  // second pass over the action items

            // Stop refreshing the avatar images.
            for (AvatarView avatarView : avatarList) {
                if (avatarView != null) {
                    if (avatarView.getAvatarImage() != null) {

                        avatarView.getAvatarImage().setShouldRefresh(false);
                    }
                }
            }
        }

        // Handling Title and subTitle text Layout
        TextView titleView = null;
        CharSequence titleText = getTitle();
        // The title view is the first TextView whose text equals getTitle(); the subtitle is found
        // the same way, so equal texts resolve to the same view.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                CharSequence text = tv.getText();
                if (TextUtils.equals(text, titleText)) {
                    titleView = tv;
                    break;
                }
            }
        }
        TextView subtitleView = null;
        CharSequence subtitleText = getSubtitle();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                CharSequence text = tv.getText();
                if (TextUtils.equals(text, subtitleText)) {
                    subtitleView = tv;
                    break;
                }
            }
        }

        // An unspecified height lets measureChildWithWidth leave the text's height to its own
        // layout params.
        int parentHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);      // unspecified

        // x1 is the right edge and x2 the left edge of the text span. LTR example: menu left 880,
        // menuSpacing 16, so x1 = 864; non-centered, x2 = title left + logoInsetSpec − textOffset.
        if (actionMenu != null && !(getParent() instanceof FioriCollapsingToolbar)) {       // Title text sits between the navigation/logo and the action menu, or is centered
            int x1 = actionMenu.getLeft() - menuSpacing;
            int x2 = 0;
            if (isRTL) {
                x2 = actionMenu.getRight() + menuSpacing;
            }
            if (titleView != null) {
                if (!textCentered) {
                    if (isRTL) {
                        x1 = (titleView.getRight() - logoInsetSpec + this.textOffset);
                    } else {
                        x2 = titleView.getLeft() + logoInsetSpec - this.textOffset;
                    }
                    titleView.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
                } else {
                    // measure Title text "Centered" on Expand View and Collapsed View:
                    if (isRTL) {
                        // Centered text mirrors the menu-side bound across the display width.
                        // Example: width 1080 and x1 864 give x2 = 216, a span centered on 540.
                        x1 = getResources().getDisplayMetrics().widthPixels - x2;
                    } else {
                        x2 = getResources().getDisplayMetrics().widthPixels - x1;
                    }
                    titleView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                }
                measureChildWithWidth(titleView, x1 - x2, parentHeightSpec);
                // With a subtitle the title moves up by subtitleTopOffset, and the subtitle below
                // moves down by the same amount.
                titleView.layout(x2, titleView.getTop() - (subtitleView != null ? this.subtitleTopOffset : 0), x1, titleView.getBottom());
            }
            // In LTR the title path leaves x1 unchanged, so the subtitle ends at the same bound as
            // the title.
            if (subtitleView != null) {
                if (!textCentered) {
                    if (isRTL) {
                        x1 = (subtitleView.getRight() - logoInsetSpec + this.textOffset);
                    } else {
                        x2 = subtitleView.getLeft() + logoInsetSpec - this.textOffset;
                    }
                    subtitleView.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
                } else {
                    // measure subtitle Text "Centered" on Expand View and Collapsed View:
                    if (isRTL) {
                        x1 = getResources().getDisplayMetrics().widthPixels - x2;
                    } else {
                        x2 = getResources().getDisplayMetrics().widthPixels - x1;
                    }
                    subtitleView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                }
                measureChildWithWidth(subtitleView, x1 - x2, parentHeightSpec);
                subtitleView.layout(x2, subtitleView.getTop() + this.subtitleTopOffset, x1, subtitleView.getBottom() + this.subtitleTopOffset);
            }
        } else if (actionMenu != null && getParent() instanceof FioriCollapsingToolbar && collapsedTextView == null) {     // only when no collapsed text view is shown
            int x1 = actionMenu.getLeft() - menuSpacing;
            int x2 = 0;
            if (isRTL) {
                x2 = actionMenu.getRight() + menuSpacing;
            }
            if (titleView != null) {
                if (!textCentered) {
                    if (isRTL) {
                        x1 = (titleView.getRight() - logoInsetSpec + this.textOffset);
                    } else {
                        x2 = titleView.getLeft() + logoInsetSpec - this.textOffset;
                    }
                    titleView.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
                } else {
                    // measure Title text "Centered" on Expand View and Collapsed View:
                    if (isRTL) {
                        x1 = getResources().getDisplayMetrics().widthPixels - x2;
                    } else {
                        x2 = getResources().getDisplayMetrics().widthPixels - x1;
                    }
                    titleView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                }
                measureChildWithWidth(titleView, x1 - x2, parentHeightSpec);
                titleView.layout(x2, titleView.getTop(), x1, titleView.getBottom());
            }
        }
    }

    // Lays out the action items from the last one backwards and returns the width the action menu needs.
    public final int layoutActionItems(View overflowMenuButton, ArrayList<View> actionItems, ActionMenuView actionMenu, boolean visible, boolean isRTL) {
        int actionMenuV2Width;
        // Bounds are in the menu's own coordinates. LTR moves the right bound leftward from the
        // overflow's left edge or the menu width; RTL moves the left bound rightward from the
        // overflow's width or 0.
        boolean overflowShown = overflowMenuButton != null && visible;
        int actionMenuV2RightBound = overflowShown ? overflowMenuButton.getLeft() : actionMenu.getWidth();    //overflow handling
        int actionMenuV2LeftBound = overflowShown ? overflowMenuButton.getMeasuredWidth() : 0; //overflow handling
        actionMenuV2Width = overflowShown ? overflowMenuButton.getMeasuredWidth() : 0;
        // Tells whether the item placed just before (on the end side) was icon-like; it picks
        // which standard gap a following text item gets.
        boolean hasOverflowMenuRenderIcon = overflowShown;

        // Filled with zeros so set(i) works for every index, including null entries that are
        // skipped.
        itemWidths.clear();
        for (int i = 0; i < actionItems.size(); i++) {     // calculate size
            itemWidths.add(0);
        }

        boolean isFirstItem = true;
        for (int i = actionItems.size() - 1; i >= 0; i--) {
            View v = actionItems.get(i);
            if (v instanceof ActionMenuItemView) {
                ActionMenuItemView actionMenuItem = (ActionMenuItemView) v;
                int top = v.getTop();
                int bottom = v.getBottom();
                Drawable icon = actionMenuItem.getItemData().getIcon();
                int currItemWidth;
                // Only the first item handled (the last in menu order) gets itemSpacing, and only
                // when no overflow button is shown.
                int itemMeasuredWidth = isFirstItem ? (int) itemSpacing : 0;

                if (avatarList.size() > i && avatarList.get(i) != null) {
                    // An expanded action view keeps its own frame and adds no width.
                    if (actionMenu.getMenu().getItem(i).isActionViewExpanded()) {   // don't overwrite an expanded action view
                        currItemWidth = 0;
                    } else {
                        if (isRTL) {
                            actionMenuV2RightBound = minItemWidth + actionMenuV2LeftBound + (overflowShown ? 0 : itemMeasuredWidth);
                        } else {
                            // Fixed width minItemWidth plus any spacing. Example LTR: right bound
                            // 400, minItemWidth 48, spacing 8, no overflow, so the item spans 344
                            // to 400 and counts 56.
                            actionMenuV2LeftBound = actionMenuV2RightBound - minItemWidth - (overflowShown ? 0 : itemMeasuredWidth);
                        }

                        currItemWidth = actionMenuV2RightBound - actionMenuV2LeftBound;
                        v.layout(actionMenuV2LeftBound, top, actionMenuV2RightBound, bottom);
                        AvatarView avatarView = avatarList.get(i);
                        int left = v.getLeft() + (int) this.itemPadding;
                        if (isRTL) left = v.getRight() - (int) this.itemPadding - avatarSize;
                        // Centers the avatar vertically: menu height 56 and avatarSize 32 give a
                        // 12 px margin.
                        int avatarMargin = (actionMenu.getHeight() - avatarSize) / 2;
                        if (avatarView.getParent() == null) actionMenu.addView(avatarView);
                        avatarView.layout(left, avatarMargin, left + avatarSize, avatarSize + avatarMargin);
                        // A bitmap icon becomes the avatar image and hides the text; else an
                        // avatar that already has an image or text view takes the icon; else the
                        // title text is shown if the item has none.
                        if (icon instanceof BitmapDrawable) {
                            actionMenuItem.setText(null);
                            AvatarDrawable.bitmap = ((BitmapDrawable) icon).getBitmap();
                            avatarView.setImage(new AvatarDrawable(getResources(), AvatarDrawable.bitmap));
                        } else if (avatarView.getImage() != null || avatarView.getImageTextView() != null) {
                            actionMenuItem.setText(null);
                            avatarView.setImage(icon);
                            if (avatarView.getAvatarImage() != null)
                                avatarView.getAvatarImage().refresh();
                        } else if (avatarView.getImage() == null && avatarView.getImageTextView() == null && actionMenuItem.getText() == null) {
                            actionMenuItem.setText(actionMenuItem.getItemData().getTitle());
                        }
                        // After placing, both bounds meet at the edge where the next item starts:
                        // the item's left edge in LTR, its right edge in RTL.
                        if (!isRTL) {   // LTR reset, for the case last item is with icon
                            actionMenuV2RightBound = actionMenuV2LeftBound;
                        }
                        actionMenuV2LeftBound = actionMenuV2RightBound;
                        hasOverflowMenuRenderIcon = true;
                    }

                } else if (icon == null) {
                    // Text items are as wide as their title, at least minItemWidth, plus
                    // itemPadding on both sides. Example: text 70, min 48, padding 8 gives 86, or
                    // 94 with the first item's spacing.
                    String summary = actionMenuItem.getItemData().getTitle().toString();
                    float textWidth = Math.max(this.minItemWidth, actionMenuItem.getPaint().measureText(summary));
                    float itemWidth = textWidth + itemPadding * 2 + (overflowShown ? 0 : itemMeasuredWidth);
                    // Every text item except a first one without overflow gets a standard gap on
                    // its end side, wider when the previous item was icon-like.
                    if (!isFirstItem || overflowShown) {
                        int standardWidth = (int) (hasOverflowMenuRenderIcon ? getResources().getDimension(R.dimen.fiori_toolbar_overflow_width_with_icon) : getResources().getDimension(R.dimen.fiori_toolbar_overflow_width));

                        // The gap moves the bound and counts toward the menu width only if the
                        // item's action view is not expanded, but it is always recorded in
                        // itemWidths.
                        if (!actionMenu.getMenu().getItem(i).isActionViewExpanded()) {
                            if (isRTL) actionMenuV2LeftBound += standardWidth;
                            else actionMenuV2RightBound -= standardWidth;
                            actionMenuV2Width += standardWidth;
                        }
                        itemWidths.set(i, standardWidth);
                    }

                    if (!actionMenu.getMenu().getItem(i).isActionViewExpanded()) {
                        if (isRTL) actionMenuV2RightBound = (int) (actionMenuV2LeftBound + itemWidth);
                        else actionMenuV2LeftBound = (int) (actionMenuV2RightBound - itemWidth);
                        currItemWidth = actionMenuV2RightBound - actionMenuV2LeftBound;
                        v.layout(actionMenuV2LeftBound, top, actionMenuV2RightBound, bottom);
                        if (!isRTL) {   // LTR reset, for the case last item is without icon
                            actionMenuV2RightBound = actionMenuV2LeftBound;
                        }
                        actionMenuV2LeftBound = actionMenuV2RightBound;
                        hasOverflowMenuRenderIcon = false;
                    } else {
                        currItemWidth = 0;
                    }
                } else {
                    // Icon items use the same fixed width as avatar items, without touching the
                    // avatar or the text.
                    if (actionMenu.getMenu().getItem(i).isActionViewExpanded()) {   // don't overwrite an expanded action view
                        currItemWidth = 0;
                    } else {
                        if (isRTL) {
                            actionMenuV2RightBound = minItemWidth + actionMenuV2LeftBound + (overflowShown ? 0 : itemMeasuredWidth);
                        } else {
                            actionMenuV2LeftBound = actionMenuV2RightBound - minItemWidth - (overflowShown ? 0 : itemMeasuredWidth);
                        }

                        currItemWidth = actionMenuV2RightBound - actionMenuV2LeftBound;
                        v.layout(actionMenuV2LeftBound, top, actionMenuV2RightBound, bottom);
                        if (!isRTL) {   // LTR reset, for the case last item is with icon
                            actionMenuV2RightBound = actionMenuV2LeftBound;
                        }
                        actionMenuV2LeftBound = actionMenuV2RightBound;
                        hasOverflowMenuRenderIcon = true;
                    }
                }

                // Expanded action views add nothing to the returned width, matching the zero width
                // they were given.
                if (!actionMenu.getMenu().getItem(i).isActionViewExpanded()) {
                    actionMenuV2Width += currItemWidth;
                }
                // Adds the item width to any gap already recorded for this index.
                itemWidths.set(i, itemWidths.get(i) + currItemWidth);
                isFirstItem = false;
            } else {
                // Other views are placed at their measured width; null entries and the overflow
                // button are left alone and do not change isFirstItem.
                if (v != null && v != overflowMenuButton) {      // Keep overflow button in action menu default style
                    int oTop = v.getTop();
                    int oBottom = v.getBottom();
                    int currItemWidth;
                    if (isRTL) {
                        actionMenuV2RightBound = v.getMeasuredWidth() + actionMenuV2LeftBound;
                    } else {
                        actionMenuV2LeftBound = actionMenuV2RightBound - v.getMeasuredWidth();
                    }
                    currItemWidth = actionMenuV2RightBound - actionMenuV2LeftBound;
                    v.layout(actionMenuV2LeftBound, oTop, actionMenuV2RightBound, oBottom);
                    if (!isRTL) {   // LTR reset, for the case last item is without icon
                        actionMenuV2RightBound = actionMenuV2LeftBound;
                    }
                    actionMenuV2Width += currItemWidth;
                    actionMenuV2LeftBound = actionMenuV2RightBound;
                }
            }
        }
        // The total is the overflow width (when shown) plus every counted gap and item width, used
        // by onLayout as the action menu's width.
        return actionMenuV2Width;
    }
}
