/*
 * Shows the consent pages passed in the launching Intent and finishes with the user's decision.
 * onCreate reads the extras, fills defaults for missing ones and requires at least one page. It
 * then binds the layout views into a ConsentScreenHolder shared by the presenter and the layout,
 * pre-draw and scroll listeners. The presenter's settings, currentPage and pageCount must be set
 * before showPage and updateProgress run. Accept finishes with RESULT_OK; deny, close, skip and
 * back on the first page finish with RESULT_CANCELED. Each result carries the consent id. Previous
 * and next clicks, and back on later pages, go through the presenter.
 */
package com.sap.cloud.mobile.onboarding.consent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sap.cloud.mobile.fiori.formcell.LayoutListener;
import com.sap.cloud.mobile.onboarding.R;

import java.util.ArrayList;

/**
 * Activity presenting the consent screens passed in through the launching Intent.
 */
@Deprecated
public class ConsentScreenActivity extends AppCompatActivity {
    private static final logging.Logger2 sLogger = logging.LogFactory.getLogger(ConsentScreenActivity.class);

    /**
     * Prefix for each log line and for the exception messages thrown in onCreate.
     */
    private static final String TAG = "ConsentScreenActivity";

    private AppCompatButton acceptButton;

    private AppCompatButton denyButton;

    private AppCompatImageView closeButton;

    /**
     * Bound to the same view as the holder's alertMessage, which is shown only for OPTIONAL
     * consent.
     */
    private AppCompatTextView skipButton;

    private AppCompatTextView learnMoreLink;

    /**
     * Bound to the holder's statusLabel; previousPage acts only while this view is visible and not
     * fully transparent.
     */
    private AppCompatTextView prevButton;

    /**
     * Bound to the holder's bottomLabel, the same label that the scroll and animator listeners
     * fade in and out.
     */
    private AppCompatTextView nextButton;

    private void acceptPressed(final View view) {
        sLogger.debug(TAG + ": Accept button pressed");
        // Only accepting yields RESULT_OK; every other exit below cancels with the same consent
        // id.
        presenter.views.finishWithResult(Activity.RESULT_OK, presenter.settings.consentId);
    }

    private void denyPressed(final View view) {
        sLogger.debug(TAG + ": Reject button pressed");
        presenter.views.finishWithResult(Activity.RESULT_CANCELED, presenter.settings.consentId);
    }

    private void closePressed(final View view) {
        sLogger.debug(TAG + ": Close button pressed");
        presenter.views.finishWithResult(Activity.RESULT_CANCELED, presenter.settings.consentId);
    }

    private void skipPressed(final View view) {
        sLogger.debug(TAG + ": Skip button pressed");
        presenter.views.finishWithResult(Activity.RESULT_CANCELED, presenter.settings.consentId);
    }

    /**
     * Opens the URL of the page currently shown; currentPage is 1-based, so page 2 reads
     * screens.get(1).
     */
    private void learnMorePressed(final View view) {
        sLogger.debug(TAG + ": LearnMore link pressed");
        final Context context = view.getContext();
        // open the learn more link of the current page
        final String url = presenter.settings.screens.size() < 1 ? null
            : presenter.settings.screens.get(presenter.currentPage - 1).learnMoreUrl;
        // A page without a learn-more URL makes the link do nothing.
        if (url == null) {
            return;
        }
        try {
            // ACTION_VIEW hands the URI to whichever app handles it; with no such app, the
            // exception is logged and the screen stays open.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            sLogger.debug(TAG + ": No activity found to open the learn more link");
        }
    }

    private void previousPressed(final View view) {
        sLogger.debug(TAG + ": Previous Page button pressed");
        presenter.previousPage();
    }

    private void nextPressed(final View view) {
        sLogger.debug(TAG + ": Next Page button pressed");
        presenter.nextPage();
    }

    /**
     * Assigned in onCreate before any click listener is registered, so the handlers never see it
     * null.
     */
    ConsentPresenter presenter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sLogger.debug(TAG + ": onCreate()");
        setContentView(R.layout.ob_consent_v2_screen);

        // getIntent() is checked before any extra is read.
        if (getIntent() == null) {
            throw new IllegalArgumentException(TAG + ":onCreate Invalid Intent");
        }
        final Intent intent = getIntent();
        final ConsentSettings settings = new ConsentSettings();
        settings.consentId = intent.getStringExtra("ID");
        // These casts throw ClassCastException if an extra holds another type; a missing extra
        // yields null and gets a default below.
        settings.screenType = (ConsentScreenSettings$ScreenType) intent.getSerializableExtra("SCREEN_TYPE");
        settings.screens = (ArrayList<ConsentPage>) intent.getSerializableExtra("SCREENS");
        settings.acceptText = intent.getStringExtra("ACCEPT_BUTTON");
        settings.denyText = intent.getStringExtra("DENY_BUTTON");

        // defaults for missing extras
        if (settings.consentId == null) {
            settings.consentId = "";
        }
        if (settings.screenType == null) {
            settings.screenType = ConsentScreenSettings$ScreenType.REQUIRED;
        }
        if (settings.screens == null) {
            // An empty default still fails the page check below; only a non-empty SCREENS extra
            // gets past it.
            settings.screens = new ArrayList<>();
        }
        if (settings.acceptText == null) {
            settings.acceptText = "ALLOW";
        }
        if (settings.denyText == null) {
            settings.denyText = "DENY";
        }

        // requirement check
        if (settings.screens.size() < 1) {
            // showPage and learnMorePressed index screens with currentPage - 1, which needs at
            // least one page.
            throw new IllegalArgumentException(TAG + ":onCreate. Settings must contain 1 or more pages");
        }

        final ConsentScreenHolder views = new ConsentScreenHolder();

        // updateProgress reads the page-counter format string through this activity.
        views.activity = this;
        views.toolbar = findViewById(R.id.ob_consent_toolbar);
        views.headlineLabel = findViewById(R.id.ob_consent_label_headline);
        views.alertMessage = findViewById(R.id.ob_consent_btn_over18);
        final ScrollView scrollView = findViewById(R.id.ob_consent_scroll_view);
        views.scrollView = scrollView;
        views.detailLabel = findViewById(R.id.ob_consent_label_body);
        views.alertTitleLabel = findViewById(R.id.ob_consent_label_alert);
        views.alertTitle = findViewById(R.id.ob_consent_btn_view_terms);
        views.settingsButton = findViewById(R.id.ob_consent_btn_accept);
        views.cancelButton = findViewById(R.id.ob_consent_btn_deny);
        views.bottomToolbar = findViewById(R.id.ob_consent_bottom_toolbar);
        views.statusLabel = findViewById(R.id.ob_consent_toolbar_label_status);
        views.errorLabel = findViewById(R.id.ob_consent_toolbar_label_error);
        views.bottomLabel = findViewById(R.id.ob_consent_toolbar_label_ending);

        // view initialization
        views.scrollTarget = Integer.MAX_VALUE;
        // Marks the scroll view visible before the listeners attached below first read the holder.
        views.visible = true;

        final ViewTreeObserver observer = scrollView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new LayoutListener(2, views));
        observer.addOnPreDrawListener(new drawing.DrawListener(3, views));
        // This listener fades the next label and the header as the user scrolls, reading the same
        // holder.
        scrollView.setOnScrollChangeListener(new ConsentScrollListener(views));

        presenter = new ConsentPresenter(views); // presenter updates view components
        // lock to portrait when the resource flag is set
        if (getResources().getBoolean(R.bool.ob_consent_v2_restrict_orientation)) {
            // Portrait lock applies only when the resource flag is true.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // These views are the same ones stored in the holder: accept and deny are settingsButton
        // and cancelButton, and learnMoreLink is alertTitle.
        acceptButton = findViewById(R.id.ob_consent_btn_accept);
        denyButton = findViewById(R.id.ob_consent_btn_deny);
        closeButton = findViewById(R.id.ob_consent_close_button);
        skipButton = findViewById(R.id.ob_consent_btn_over18);
        learnMoreLink = findViewById(R.id.ob_consent_btn_view_terms);
        prevButton = findViewById(R.id.ob_consent_toolbar_label_status);
        nextButton = findViewById(R.id.ob_consent_toolbar_label_ending);

        acceptButton.setOnClickListener(view -> acceptPressed(view));
        denyButton.setOnClickListener(view -> denyPressed(view));
        closeButton.setOnClickListener(view -> closePressed(view));
        skipButton.setOnClickListener(view -> skipPressed(view));
        learnMoreLink.setOnClickListener(view -> learnMorePressed(view));
        prevButton.setOnClickListener(view -> previousPressed(view));
        nextButton.setOnClickListener(view -> nextPressed(view));
        // view creation complete
        // presenter can start using view container

        presenter.settings = settings;
        // Pages are 1-based: three screens give currentPage 1, pageCount 3 and multiplePages true.
        presenter.currentPage = 1;
        presenter.pageCount = settings.screens.size();
        presenter.multiplePages = presenter.pageCount > 1;

        // screen type and content customization
        final boolean optional = presenter.settings.screenType == ConsentScreenSettings$ScreenType.OPTIONAL;
        // INVISIBLE hides the skip link but keeps its space in the layout.
        views.alertMessage.setVisibility(optional ? View.VISIBLE : View.INVISIBLE);
        // ConsentScrollListener tracks the bottom label only when this is true, which is only for
        // HIPAA consent.
        views.scrollable = presenter.settings.screenType == ConsentScreenSettings$ScreenType.HIPAA;
        // The defaults above make both texts non-null, so only an empty extra keeps the layout's
        // own button text.
        if (settings.acceptText != null && !settings.acceptText.isEmpty()) {
            views.settingsButton.setText(settings.acceptText);
        }
        if (settings.denyText != null && !settings.denyText.isEmpty()) {
            views.cancelButton.setText(settings.denyText);
        }
        // Fills the first page; for a single page this also shows the accept and deny buttons.
        presenter.showPage();

        if (!presenter.multiplePages) {
            views.statusLabel.setVisibility(View.INVISIBLE);
            views.statusLabel.setAlpha(0.0f);
            views.errorLabel.setVisibility(View.INVISIBLE);
            // A single page needs no navigation, so previous, counter and next are all hidden.
            views.setLabelVisible(false);
        } else {
            views.errorLabel.setVisibility(View.VISIBLE);
            // For several pages, this hides the previous label on page 1, shows next, and sets the
            // counter.
            presenter.updateProgress();
        }
        // True here stops the scroll listener from fading in the next label on a single page.
        views.scrolledToEnd = !presenter.multiplePages;
        sLogger.debug(TAG + ": onCreate - DONE");
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        sLogger.debug(TAG + ": onSaveInstanceState");
        super.onSaveInstanceState(bundle);
    }

    // on the first page back cancels the consent, otherwise it goes to the previous page
    @Override
    public void onBackPressed() {
        sLogger.debug(TAG + ": onBackPressed");
        // On the first page back cancels the consent; otherwise previousPage steps back only if
        // its previous label is showing.
        if (presenter.currentPage == 1) {
            presenter.views.finishWithResult(Activity.RESULT_CANCELED, presenter.settings.consentId);
        } else {
            presenter.previousPage();
        }
    }
}
