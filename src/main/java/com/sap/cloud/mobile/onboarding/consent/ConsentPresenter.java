package com.sap.cloud.mobile.onboarding.consent;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ScrollView;

import com.sap.cloud.mobile.onboarding.R;

import java.util.Locale;

/**
 * This class is coordinator between the views defined and the settings passed for display. During user interaction,
 * callback methods from the views will notify the presenter for adjusting view components.
 */
public final class ConsentPresenter {
    /**
     * View collection for pages.
     */
    public final ConsentScreenHolder views;
    /**
     * The screen content to display. This variable is set after presenter instantiation. View methods must be called
     * after this setting.
     */
    public ConsentSettings settings;
    /**
     * Currently visible page (1 based).
     */
    public int currentPage;
    /**
     * Total pages to show.
     */
    public int pageCount;
    /**
     * True for multiple pages (more than 1)
     */
    public boolean multiplePages;

    /**
     * Constructs this object.
     *
     * @param holder holder object container
     */
    public ConsentPresenter(final ConsentScreenHolder holder) {
        views = holder;
    }

    // fill the labels with the content of the current page and show the buttons on the last page
    public final void showPage() {
        // currentPage is 1 based: page 1 reads screens[0].
        final int index = currentPage - 1;
        final String headline = settings.screens.size() >= 1 && index >= 0 && index <= settings.screens.size()
            ? settings.screens.get(index).title : null;
        // The title goes into detailLabel. The scroll listener copies that text into headlineLabel
        // when the label scrolls away.
        views.detailLabel.setText(headline);
        final String body = settings.screens.size() < 1 ? null : settings.screens.get(currentPage - 1).body;
        views.alertTitleLabel.setText(body);
        final String linkText = settings.screens.size() < 1 ? null
            : settings.screens.get(currentPage - 1).learnMoreText;
        // Every page needs a non-null learnMoreText, since its full length, from 0 to length(),
        // gets underlined.
        final SpannableString underlined = new SpannableString(linkText);
        underlined.setSpan(new UnderlineSpan(), 0, linkText.length(), 0);
        views.alertTitle.setText(underlined);
        // With several pages, accept and deny appear only on the last one. For example, with
        // pageCount 3 they are visible only when currentPage is 3.
        final boolean showButtons = !multiplePages || currentPage == pageCount;
        views.settingsButton.setVisibility(showButtons ? View.VISIBLE : View.INVISIBLE);
        views.cancelButton.setVisibility(showButtons ? View.VISIBLE : View.INVISIBLE);
    }

    // update the previous and next labels and the page counter
    public final void updateProgress() {
        // Previous is shown and opaque on every page but the first. Next is shown on every page
        // but the last.
        final boolean beforeFirst = currentPage != 1;
        views.statusLabel.setVisibility(beforeFirst ? View.VISIBLE : View.INVISIBLE);
        views.statusLabel.setAlpha(beforeFirst ? 1.0f : 0.0f);
        views.setLabelVisible(currentPage != pageCount);
        // set page value
        final String message = String.format(views.activity.getString(R.string.ob_consent_v2_status_message),
            new Object[] {currentPage, pageCount});
        views.errorLabel.setText(message);
    }

    // if previous pressed, animate away to the right
    public final void previousPage() {
        final View label = views.statusLabel;
        final float alpha = label.getAlpha();

        // only when the previous label is shown
        final boolean canPrevious = label.getVisibility() == View.VISIBLE && Float.compare(alpha, 0.0f) != 0;
        if (canPrevious && currentPage > 1) {
            final float[] filled = {0};
            --currentPage;
            views.visible = true;
            final boolean rtl =
                TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            // In right-to-left locales the direction flips. In left-to-right locales previous
            // leaves to +1000, jumps to -1000 and slides back to 0.
            final float origin = rtl ? -1000 : 1000;
            final ScrollView view = views.scrollView;

            final ObjectAnimator leave = ObjectAnimator.ofFloat(view, "translationX", origin);
            leave.setDuration(100);
            final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            final ObjectAnimator cut = ObjectAnimator.ofFloat(view, "translationX", -origin);
            cut.setDuration(0);
            final ObjectAnimator arrive = ObjectAnimator.ofFloat(view, "translationX", filled);
            arrive.setDuration(100);
            final ObjectAnimator appear = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);

            final AnimatorSet sequence = new AnimatorSet();
            // start with text leaving
            sequence.play(leave).with(fadeOut);
            // move to the other side but out of sight while faded out
            sequence.play(cut).after(leave);
            // finally animate into visible area
            sequence.play(arrive).with(appear);
            // Arrive and appear start together only once the zero-length jump has finished.
            sequence.play(arrive).after(cut);
            final ConsentAnimatorListener touch = new ConsentAnimatorListener(views, 0);
            sequence.addListener(touch);
            // start animation
            sequence.start();
            // start() returns at once, so the text changes while the old page is still sliding
            // out.
            showPage();
            // update labels, animation is asynchronous
            updateProgress();
        }
        // This is reset even when no page change happened.
        views.scrolledToEnd = false;
    }

    // for next pressed, animate away to the left
    // do not do anything if next label is not shown
    public final void nextPage() {
        // Next acts only while the next label is marked visible.
        if (views.isLabelVisible()) {
            final float[] empty = {0};
            if (currentPage < pageCount) {
                ++currentPage;
                final boolean rtl =
                    TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
                views.visible = true;
                // This mirrors previousPage. In left-to-right locales next leaves to -1000, jumps
                // to +1000 and slides back to 0.
                final float origin = rtl ? -1000 : 1000;
                final float[] offset = {-origin};
                final ScrollView view = views.scrollView;
                final ObjectAnimator exit = ObjectAnimator.ofFloat(view, "translationX", offset);
                exit.setDuration(100);
                final ObjectAnimator dim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
                final ObjectAnimator flip = ObjectAnimator.ofFloat(view, "translationX", origin);
                flip.setDuration(0);
                final ObjectAnimator _float = ObjectAnimator.ofFloat(view, "translationX", empty);
                _float.setDuration(100);
                final ObjectAnimator brighten = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);

                // start with text leaving
                final AnimatorSet span = new AnimatorSet();
                span.play(exit).with(dim);
                // move to the other side but out of sight while faded out
                span.play(flip).after(exit);
                // finally animate into visible area
                span.play(_float).with(brighten);
                span.play(_float).after(flip);
                final ConsentAnimatorListener snap = new ConsentAnimatorListener(views, 1);
                span.addListener(snap);
                // start animation
                span.start();
                showPage();
                // update labels
                updateProgress();
            }
        }
        // On the last page this becomes true, which stops the scroll listener from fading next
        // back in.
        views.scrolledToEnd = currentPage == pageCount;
    }
}
