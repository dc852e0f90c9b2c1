/*
 * Shows a license agreement in a web view and returns the user's choice to the caller as RESULT_OK
 * or RESULT_CANCELED. onCreate builds EULAScreenArgs from intent extras, links this activity into
 * an EULAScreenView and EULAScreenPresenter, and starts loading the URL with both buttons
 * disabled. EULAWebViewClient switches the presenter to ENABLED when the page finishes, and
 * EULAButtonClickListener reads that state before finishing. The presenter is the shared state,
 * and the views are reached through presenter.view.activity, which is this activity.
 */
package com.sap.cloud.mobile.onboarding.eula;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.webkit.WebViewFeature;
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.sap.cloud.mobile.onboarding.R;

import webview.WebViewDarkMode;

/**
 * Displays an EULA (end user license agreement) in a web view. This activity has an "accept" button and a
 * "decline" button. Both buttons are disabled until the remote URL or local file has fully loaded.
 */
@Deprecated
public class EULAScreenActivity extends AppCompatActivity {

    // class fields

    private static final String TAG = "EULAScreenActivity";
    /**
     * Bundle key under which onSaveInstanceState stores the presenter state.
     */
    private static final String PRESENTER_STATE = "PresenterState";

    // instance fields

    DisplayMetrics displayMetrics;

    Button confirmButton;
    Button rejectButton;

    TextView titleText;
    ProgressBar progressBar;

    WebView webView;
    /**
     * Built during field initialization with a reference to this activity; onDestroy detaches it
     * from the web view.
     */
    private WebViewClient webViewClient = new EULAWebViewClient(this);

    EULAScreenPresenter presenter;

    // lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate()");

        Intent intent = getIntent();
        
        // initialize presenter
        EULAScreenArgs newPresenterArgs = new EULAScreenArgs();
        // Default page, used when the intent carries no KEY_EULA_URL extra.
        newPresenterArgs.url = "file:///android_res/raw/eula.html";
        EULAScreenView newPresenterView;
        
        // initialize from intent
        newPresenterArgs.title = intent.getStringExtra("KEY_EULA_TITLE");
        
        String confirmTextIntent = intent.getStringExtra("KEY_EULA_BUTTON_CONFIRM");

        // Button texts are copied only when the extra is present, so a missing extra leaves the
        // field null and the later setText is skipped, keeping the layout's own text.
        if (confirmTextIntent != null) {
            newPresenterArgs.confirmButtonText = confirmTextIntent;
        }
        String rejectTextIntent = intent.getStringExtra("KEY_EULA_BUTTON_REJECT");
        if (rejectTextIntent != null) {
            newPresenterArgs.rejectButtonText = rejectTextIntent;
        }
        String localURLIntent = intent.getStringExtra("KEY_EULA_URL");
        if (localURLIntent != null) {
            newPresenterArgs.url = localURLIntent;
        }

        // initialize views
        setContentView(R.layout.activity_sapcpms_eula_screen);

        // The view holder only points back at this activity; the presenter reaches every widget
        // through it.
        newPresenterView = new EULAScreenView();
        
        newPresenterView.activity = this;
        presenter = new EULAScreenPresenter(newPresenterView);
        // These lookups depend on setContentView having run above; before it they would find no
        // views.
        confirmButton = (Button) findViewById(R.id.sapfmf_eula_confirm_button);
        rejectButton = (Button) findViewById(R.id.sapfmf_eula_reject_button);
        titleText = (TextView) findViewById(R.id.eula_title);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        
        displayMetrics = new DisplayMetrics();
        getWindowManager(). getDefaultDisplay().getMetrics(displayMetrics);

        // set button listeners
        confirmButton.setOnClickListener(new EULAButtonClickListener(this, EULAButtonClickListener.confirm) );
        rejectButton.setOnClickListener(new EULAButtonClickListener(this, EULAButtonClickListener.reject) );

        // other basic configuration
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        webView.setWebViewClient(webViewClient);

        // apply configuration
        presenter.args = newPresenterArgs;
        newPresenterView = presenter.view;

        final String title = newPresenterArgs.title;
        // A null or empty title hides the title view with GONE, so it takes no layout space.
        if (title != null && !title.isEmpty()) {
            newPresenterView.activity.titleText.setVisibility(View.VISIBLE);
            newPresenterView.activity.titleText.setText(presenter.args.title);
        } else {
            newPresenterView.activity.titleText.setVisibility(View.GONE);
        }
        
        String confirmText = presenter.args.confirmButtonText;
        if (confirmText != null) {
            newPresenterView.activity.confirmButton.setText(confirmText);
        }
        String rejectText = presenter.args.rejectButtonText;
        if (rejectText != null) {
            newPresenterView.activity.rejectButton.setText(rejectText);
        }

        // configure views according to the presenter state
        if (presenter.state == EULAScreenPresenter.EULAScreenState.ENABLED) {
            newPresenterView.activity.progressBar.setVisibility(View.GONE);
            newPresenterView.activity.confirmButton.setEnabled(true);
            newPresenterView.activity.rejectButton.setEnabled(true);

        } else {
            // A newly built presenter starts in IN_LOADURL, so onCreate takes this branch: the
            // progress bar shows and the buttons stay disabled until onPageFinished enables them.
            newPresenterView.activity.progressBar.setVisibility(View.VISIBLE);
            newPresenterView.activity.confirmButton.setEnabled(false);
            newPresenterView.activity.rejectButton.setEnabled(false);
            // Loading starts only after the web view client was attached above, so the finish
            // callback reaches the presenter.
            newPresenterView.activity.webView.loadUrl(presenter.args.url);
        }

        Log.i(TAG, "onCreate - DONE");
        // The dark-mode settings apply only when ScreenQueries.isNightMode(this) passes. Each one also needs the
        // L0_2.a check for its own feature name.
        if (ScreenQueries.isNightMode(this)) {
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                WebViewDarkMode.setForceDark(webView.getSettings(), 2);
            }
            if(WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
                WebViewDarkMode.setForceDarkStrategy(webView.getSettings());
            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        // Back first walks the web view's own history; only when there is nothing to go back to
        // does it decline, like the reject button but without the ENABLED check.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {

            Activity activity = presenter.view.activity;
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();

        }
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");

        // Clearing the client and the listeners drops their references to this activity before it
        // is destroyed.
        webView.setWebViewClient(null);
        confirmButton.setOnClickListener(null);
        rejectButton.setOnClickListener(null);

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");

        // The enum is stored as a Serializable.
        outState.putSerializable(PRESENTER_STATE, presenter.state);

        super.onSaveInstanceState(outState);
    }

}
