package com.sap.cloud.mobile.foundation.authentication;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.sap.cloud.mobile.foundation.R;
import com.sap.cloud.mobile.flowv2.steps.WebViewCallbacks;

import java.util.Objects;

/**
 * The WebViewActivity class displays the web page given by the "url" intent extra
 * and notifies the caller through a binder when it is dismissed.
 */
public class WebViewActivity extends ComponentActivity {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(WebViewActivity.class);

    public WebView webView;
    public WebView spareWebView;
    public IBinder binder;

    /**
     * Factory method to provide intent arguments to the WebViewActivity
     *
     * @param context Android App Context
     * @param url     The URL of the web page to be loaded in the web view.
     * @return intent instance that can be start by the client for the Android framework to invoke the WebViewActivity
     */
    public static Intent createIntent(Activity context, String url, UrlCallback responseCallback) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);

        //Stub implementation is used for processing the reply from the receiver
        Bundle bundleResponse = intent.getExtras();
        Objects.requireNonNull(bundleResponse);
        bundleResponse.putBinder("response", new WebViewObserverStub(responseCallback));

        //Store in a separate bundle under the "bundle" key
        Bundle bundle = new Bundle();
        //Stub implementation is used for processing the reply from the receiver
        bundle.putBinder("response", new WebViewObserverStub(responseCallback));
        // onCreate reads the binder from this nested "bundle" extra. Without it, the activity
        // finishes.
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * {@inheritDoc} Launch the Web View UI as an Activity.
     */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getOnBackPressedDispatcher().addCallback(this, new androidx.activity.AppBackPressedCallback(6, this));

        // Block screenshots unless the app is debuggable
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }

        String url;
        // On recreation, the intent extras are read again, since the saved state holds none of them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
        } else {
            this.finish();
            return;
        }

        // The activity finishes unless a "bundle" extra exists and the url is http or https. A
        // null url also fails the check.
        if (bundle.containsKey("bundle")) {
            if (URLUtil.isNetworkUrl(url)) {
                setContentView(R.layout.activity_web_view);
            } else {
                this.finish();
                return;
            }

        } else {
            this.finish();
            return;
        }

        webView = findViewById(R.id.webview);

        Bundle bundleState = bundle.getBundle("bundle");
        // Throws if the "bundle" key maps to null.
        Objects.requireNonNull(bundleState);
        binder = bundleState.getBinder("response");

        webView.setWebViewClient(new WebViewCallbacks(2, this));
        webView.setWebChromeClient(new PopupChromeClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        //for popup flow
        webView.getSettings().setSupportMultipleWindows(true);
        // Page scripts can reach this object as window.sapWindow.
        webView.addJavascriptInterface(new PopupJsInterface(this), "sapWindow");

        // This applies only when the system is in night mode. Apps targeting API 33 or higher take
        // the first branch, and lower targets take the second.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            if (getApplicationContext().getApplicationInfo().targetSdkVersion >= 33) { // TIRAMISU
                if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
                }
            } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
        }
        webView.loadUrl(url);
    }

    /**
     * {@inheritDoc} Notify listener callback that this activity was destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // binder stays null when onCreate returned early, so no dismiss is sent then.
        if (binder != null) {
            WebViewObserver listener = WebViewObserverStub.asInterface(binder);
            try {
                listener.onDismiss();
            } catch (RemoteException rx) {
                log.error("Failed to send dismiss event", rx);
            }
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without a "url" extra closes the activity. A null url value is ignored and
        // the current page stays.
        if (intent.getExtras() != null && intent.getExtras().containsKey("url")) {
            String url = intent.getExtras().getString("url");
            if (url != null) {
                this.webView.loadUrl(url);
            }
        } else {
            finish();
        }
    }
}
