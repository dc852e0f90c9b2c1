/*
 * Shows a consent flow of one or more pages taken from a ConsentScreenSettings. Each page has a
 * title, a description and an optional underlined learn-more link, and the screen adds a page
 * indicator, back and next buttons, and allow, deny and skip buttons. applySettings wires the
 * buttons and scroll listeners and then calls bindPage, which renders the page at currentPage.
 * showNextPage and showPreviousPage change currentPage, run a slide-and-fade animation and attach
 * a ConsentAnimatorListener. currentPage, maxScrollY and animating are public mutable state shared
 * with the listener objects that receive this screen.
 */
package com.sap.cloud.mobile.fiori.onboarding;

import com.sap.cloud.mobile.fiori.R;

import comparators.PreDrawListener;

import click.SimpleClickListener;

import app.ui.listeners.ConsentActionListener;
import app.ui.listeners.ConsentAnimatorListener;
import app.ui.listeners.OneShotLayoutListener;
import app.ui.listeners.ConsentScrollListener;

import app.parcel.ConsentPageItem;
import com.sap.cloud.mobile.fiori.onboarding.ext.ConsentScreenSettings;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.sap.cloud.mobile.fiori.onboarding.ext.ConsentScreenSettings.ScreenType;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The Consent Screen views, containing the title/description/multipage setting.
 */
public class ConsentScreen
    extends FrameLayout {

    public static final int NO_FLAGS = 0;

    /**
     * Child views are looked up once in the constructor; several methods below copy them into
     * locals of the same name before using them.
     */
    public final Button allowButton;
    public final Button denyButton;
    public final Button skipButton;
    public final Button nextButton;
    public final Button backButton;
    public final ImageView logo;

    public final ScrollView scrollView;
    public final Toolbar topToolbar;
    public final Toolbar bottomToolbar;
    public final AppCompatTextView pageIndicatorLabel;
    public final AppCompatTextView titleLabel;
    public final AppCompatTextView descriptionLabel;
    public final AppCompatTextView learnMoreLabel;
    public final AppCompatTextView footerLabel;
    /**
     * Zero-based index into settings.pageItems of the page that bindPage shows. The page-change
     * methods move it by one before their animation starts, so listeners that hold this screen see
     * the new index.
     */
    public int currentPage = 0;
    /**
     * Upper scroll limit used by hasReachedEnd; starting at Integer.MAX_VALUE makes its comparison
     * true for any scroll position until something lowers it.
     */
    public int maxScrollY = Integer.MAX_VALUE;

    /**
     * Starts true and is set true again whenever a page transition starts; nothing in this class
     * sets it false.
     */
    public boolean animating = true;

    /**
     * The layout is inflated first so every lookup below finds its view; the final fields can only
     * be assigned here.
     */
    public ConsentScreen(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        View.inflate(context, R.layout.ofn_consent_screen, this);
        logo = findViewById(R.id.ofn_screen_logo);
        allowButton = findViewById(R.id.allow_button);
        denyButton = findViewById(R.id.deny_button);
        skipButton = findViewById(R.id.consent_skip_button);

        pageIndicatorLabel = findViewById(R.id.page_indicator_label);
        nextButton = findViewById(R.id.right_button);
        backButton = findViewById(R.id.left_button);
        scrollView = findViewById(R.id.scrollview);
        topToolbar = findViewById(R.id.top_toolbar);
        footerLabel = findViewById(R.id.footer_label);

        titleLabel = findViewById(R.id.consent_title_label);
        descriptionLabel = findViewById(R.id.description_label);
        learnMoreLabel = findViewById(R.id.learn_more_label);
        bottomToolbar = findViewById(R.id.bottom_toolbar);
    }

    public final void bindPage(ConsentScreenSettings settings) {
        ConsentPageItem page;
        // An empty page list falls back to a single page built from the default title and
        // description resources.
        final List<ConsentPageItem> pages = Collections.unmodifiableList(settings.pageItems);
        if (pages.isEmpty()) {
            Context context = getContext();
            String title = context.getString(R.string.consent_default_title);
            String description = context.getString(R.string.consent_default_description);
            page = new ConsentPageItem(title, description);
            if (page.learnMoreLabel != null && page.learnMoreUrl == null) {
                throw new IllegalStateException("learn more url must be provided together with learn more label");
            }
        } else {
            // Reads the page at currentPage; an index outside the list makes List.get throw
            // IndexOutOfBoundsException.
            page = pages.get(currentPage);
        }


        final AppCompatTextView titleLabel = findViewById(R.id.consent_title_label);
        titleLabel.setText(page.title);
        descriptionLabel.setText(page.description);

        final String learnMore = page.learnMoreLabel;
        final AppCompatTextView learnMoreLabel = this.learnMoreLabel;
        // With no learn-more label the view becomes INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        if (learnMore == null) {
            learnMoreLabel.setVisibility(INVISIBLE);
        } else {
            learnMoreLabel.setVisibility(VISIBLE);
            final String learnMoreUrl = page.learnMoreUrl;
            // A label without a URL is rejected with IllegalStateException, so every learn-more
            // link shown has a target.
            if (learnMoreUrl == null) {
                throw new IllegalStateException("Screen url must be present");
            }
            final SpannableString spannableString = new SpannableString(learnMore);
            // Underlines the whole label, from index 0 to its length, so it reads as a link.
            spannableString.setSpan(new UnderlineSpan(), 0, learnMore.length(), 0);
            learnMoreLabel.setText(spannableString);
            learnMoreLabel.setOnClickListener(new SimpleClickListener(4, page));
        }
        // The indicator shows a one-based page number: with currentPage 1 and 3 pages, the
        // resource is formatted with 2 and 3.
        String pageIndicatorText = String.format(getResources().getString(R.string.ofn_consent_page_indication_text), currentPage + 1, pages.size());
        pageIndicatorLabel.setText(pageIndicatorText);
        // Next shows on every page but the last. With 3 pages, indexes 0 and 1 show it and index 2
        // hides it. With an empty list the limit is -1, so next is hidden.
        setNextVisible(currentPage < pages.size() - 1);
        backButton.setVisibility(currentPage == 0 ? INVISIBLE : VISIBLE);


        final View allowButton = this.allowButton;
        final View denyButton = this.denyButton;
        // Allow and deny appear only when next is hidden, so the two sets of controls never show
        // together; with an empty list they are shown.
        if (currentPage < pages.size() - 1) {
            allowButton.setVisibility(INVISIBLE);
            denyButton.setVisibility(INVISIBLE);
        } else {
            allowButton.setVisibility(VISIBLE);
            denyButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Update the view with specified configurations.
     *
     * @param settings The data model with which to populate this view.
     */
    public final void applySettings(ConsentScreenSettings settings) {
        // Adds a global layout listener and a pre-draw listener to the scroll view's tree
        // observer, plus a scroll listener, each given this screen. ViewTreeObserver add methods
        // keep any listeners already registered, so every call of this method adds another pair.
        final ViewTreeObserver observer = scrollView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new OneShotLayoutListener(this, settings, 0));

        observer.addOnPreDrawListener(new PreDrawListener(1, this));
        scrollView.setOnScrollChangeListener(new ConsentScrollListener(this, settings));

        // A null screen type is treated as REQUIRED; only OPTIONAL shows the skip button, and any
        // other type removes it with GONE.
        final ScreenType type = settings.screenType == null ? ScreenType.REQUIRED : settings.screenType;
        final Button skipButton = this.skipButton;
        if (type == ScreenType.OPTIONAL) {
            skipButton.setVisibility(VISIBLE);
        } else {
            skipButton.setVisibility(GONE);
        }

        // A logo id of 0 leaves the layout's logo unchanged.
        if (settings.logoResId != 0) {
            logo.setImageResource(settings.logoResId);
        }

        // A null text keeps the skip button's layout text.
        if (settings.skipButtonText != null) {
            final Button skipButton1 = findViewById(R.id.consent_skip_button);
            skipButton1.setText(settings.skipButtonText);
        }

        final List<ConsentPageItem> pages = Collections.unmodifiableList(settings.pageItems);
        final Toolbar bottomToolbar = this.bottomToolbar;
        final Button backButton = this.backButton;
        final Button nextButton = this.nextButton;
        // With one page or none there is nothing to navigate, so the bottom toolbar is removed and
        // the back and next texts are left as they are.
        if (pages.size() <= 1) {
            bottomToolbar.setVisibility(GONE);
        } else {
            bottomToolbar.setVisibility(VISIBLE);
            if (settings.backButtonText != null) {
                backButton.setText(settings.backButtonText);
            }
            if (settings.nextButtonText != null) {
                nextButton.setText(settings.nextButtonText);
            }
        }
        // Action 1 goes back a page, action 0 goes forward.
        backButton.setOnClickListener(new ConsentActionListener(this, settings, 1));
        nextButton.setOnClickListener(new ConsentActionListener(this, settings, 0));
        findViewById(R.id.top_space).setOnClickListener(new SimpleClickListener(3, this));

        if (settings.allowButtonText != null) {
            final Button allowButton = this.allowButton;
            allowButton.setText(settings.allowButtonText);
        }
        if (settings.denyButtonText != null) {
            final Button denyButton = this.denyButton;
            denyButton.setText(settings.denyButtonText);
        }
        // Binding comes last, after every text and listener is set, so the first page renders with
        // the configured labels.
        bindPage(settings);
    }

    /**
     * Sets the allowButton onClick listener.
     *
     * @param allowListener the listener to be set.
     */
    public void setAllowButtonOnClickListener(OnClickListener allowListener) {
        allowButton.setOnClickListener(allowListener);
    }

    /**
     * Sets the denyButton onClick listener.
     *
     * @param denyListener the listener to be set.
     */
    public void setDenyButtonOnClickListener(OnClickListener denyListener) {
        denyButton.setOnClickListener(denyListener);
    }

    /**
     * Sets the skipButton onClick listener.
     *
     * @param skipListener the listener to be set.
     */
    public void setSkipButtonOnClickListener(OnClickListener skipListener) {
        skipButton.setOnClickListener(skipListener);
    }

    /**
     * Returns whether any part of the learn-more label is currently on screen; getLocalVisibleRect
     * overwrites rect with the label's visible area and returns false when none of it is visible.
     */
    public final boolean isLearnMoreVisible() {
        final Rect rect = new Rect();
        scrollView.getHitRect(rect);

        return learnMoreLabel.getLocalVisibleRect(rect);
    }

    @SuppressWarnings({ "SuspiciousNameCombination",
                        "checkstyle:MagicNumber" })
    public final void showNextPage(ConsentScreenSettings settings) {
        // The index is advanced before animating, so the listener attached below works with the
        // new page.
        currentPage++;

        animating = true;

        // Offsets are 1000 pixels with signs that follow the layout direction. Left to right, the
        // page leaves toward -1000 and re-enters from +1000; right to left, the signs swap.
        final float x = (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL) ? -1000
                : 1000;
        final float x2 = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL ? 1000
                : -1000;

        final ScrollView scrollView = this.scrollView;

        final ObjectAnimator slideLeftIn = ObjectAnimator.ofFloat(scrollView, "translationX", x2);
        slideLeftIn.setDuration(100);
        // The fade animators get no duration of their own, so they use the ObjectAnimator default,
        // while the slides last 100 ms.
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(scrollView, "alpha", 1f, 0f);

        final ObjectAnimator slideOutOfScreen = ObjectAnimator.ofFloat(scrollView, "translationX", x);
        slideOutOfScreen.setDuration(0);
        final ObjectAnimator slideFromRight = ObjectAnimator.ofFloat(scrollView, "translationX", 0f);
        slideFromRight.setDuration(100);
        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(scrollView, "alpha", 0f, 1f);

        // Sequence: slide out and fade out together, then jump to the opposite side in zero time,
        // then slide back to 0 while fading in.
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(slideLeftIn).with(fadeOut);
        animatorSet.play(slideOutOfScreen).after(slideLeftIn);
        animatorSet.play(slideFromRight).with(fadeIn);
        animatorSet.play(slideFromRight).after(slideOutOfScreen);
        // Apart from the slide directions, this differs from showPreviousPage only in the
        // listener's first argument, which is 0 here and 1 there.
        animatorSet.addListener(new ConsentAnimatorListener(0, this, settings));
        animatorSet.start();
    }

    @SuppressWarnings({ "SuspiciousNameCombination",
                        "checkstyle:MagicNumber" })
    public final void showPreviousPage(ConsentScreenSettings settings) {
        // Mirrors showNextPage: the index goes down first and the slides are reversed, so in a
        // left-to-right layout the page leaves toward +1000 and re-enters from -1000.
        currentPage--;
        animating = true;

        final float x = (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL) ? -1000
                : 1000;
        final float x2 = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL ? 1000
                : -1000;

        final ScrollView scrollView = this.scrollView;

        final ObjectAnimator slideRightIn = ObjectAnimator.ofFloat(scrollView, "translationX", x);
        slideRightIn.setDuration(100);
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(scrollView, "alpha", 1f, 0f);

        final ObjectAnimator slideOutOfScreen = ObjectAnimator.ofFloat(scrollView, "translationX", x2);
        slideOutOfScreen.setDuration(0);
        final ObjectAnimator slideFromRight = ObjectAnimator.ofFloat(scrollView, "translationX", 0f);
        slideFromRight.setDuration(100);
        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(scrollView, "alpha", 0f, 1f);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(slideRightIn).with(fadeOut);
        animatorSet.play(slideOutOfScreen).after(slideRightIn);
        animatorSet.play(slideFromRight).with(fadeIn);
        animatorSet.play(slideFromRight).after(slideOutOfScreen);
        animatorSet.addListener(new ConsentAnimatorListener(1, this, settings));
        animatorSet.start();
    }

    // True while a force-read-all page still has content below the visible area.
    public static boolean hasReachedEnd(ConsentScreen receiver, ConsentScreenSettings settings) {
        // A null screen type counts as REQUIRED, as in applySettings, so only FORCE_READ_ALL can
        // lead to true.
        final ScreenType type = settings.screenType == null ? ScreenType.REQUIRED : settings.screenType;
        if (type == ScreenType.FORCE_READ_ALL) {
            final ScrollView scrollView = receiver.scrollView;
            // Uses the scroll view's last child; with no children, getChildAt(-1) returns null and
            // the method returns false.
            final View child = scrollView.getChildAt(scrollView.getChildCount() - 1);
            if (child != null) {
                // diff is how far the content plus vertical padding exceeds the viewport. A 1500
                // px child with 20 px padding top and bottom in a 1000 px view gives 1540 - 1000 =
                // 540, so the page can scroll.
                final int diff = (child.getHeight() + scrollView.getPaddingTop() + scrollView.getPaddingBottom()) - (
                    scrollView.getHeight());
                // True only when the content overflows, the scroll position is below maxScrollY
                // and the learn-more label is off screen.
                if (diff > 0 && receiver.maxScrollY > scrollView.getScrollY() && !receiver.isLearnMoreVisible()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Static entry point that lets other objects change the next button through the private
     * setNextVisible.
     */
    public static void updateNextVisible(ConsentScreen receiver, boolean nextVisible) {
        receiver.setNextVisible(nextVisible);
    }

    private void setNextVisible(boolean nextVisible) {
        final Button nextButton = this.nextButton;

        // Alpha is set together with visibility, so a shown button is fully opaque and a hidden
        // one fully transparent.
        float alpha = nextVisible ? 1f : 0f;
        int visibility = nextVisible ? VISIBLE : View.INVISIBLE;
        nextButton.setVisibility(visibility);
        nextButton.setAlpha(alpha);
    }
}
