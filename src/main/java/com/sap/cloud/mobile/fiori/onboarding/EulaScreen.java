/*
 * Shows an end-user license agreement inside a FrameLayout. The constructor inflates the layout,
 * keeps its title, web view, reject and accept buttons and progress bar, and requests web view
 * darkening in night mode. Callers attach the button listeners, may change eulaConfig.url, and
 * then call setWebViewClientAndLoad. That method reads a raw-resource URL into inline HTML and
 * loads any other URL directly.
 */
package com.sap.cloud.mobile.fiori.onboarding;

import app.parcel.ConfigEntry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.sap.cloud.mobile.fiori.R;

import java.io.IOException;
import java.io.InputStreamReader;

public class EulaScreen extends FrameLayout {
    public final TextView titleText;
    public final WebView webView;
    public final Button rejectButton;
    public final Button agreeButton;
    public final ProgressBar progressBar;

    /**
     * setWebViewClientAndLoad reads only url from this entry, so a different document must be set
     * here before that call.
     */
    public ConfigEntry eulaConfig = new ConfigEntry();

    public EulaScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        eulaConfig.title = null;
        eulaConfig.subtitle = null;
        eulaConfig.footer = null;
        // With this default, setWebViewClientAndLoad takes the raw-resource branch and resolves
        // the raw resource named eula.
        eulaConfig.url = "file:///android_res/raw/eula.html";
        eulaConfig.loadLocal = false;

        inflate(context, R.layout.fragment_onboarding_eula, this);

        titleText = findViewById(R.id.eulaTitle);
        webView = findViewById(R.id.eulaWebView);
        rejectButton = findViewById(R.id.eulaRejectButton);
        agreeButton = findViewById(R.id.eulaAcceptButton);
        progressBar = findViewById(R.id.fioriProgressBarMainView);
        /*
         * Dark mode for the web view: algorithmic darkening for apps targeting API 33 or
         * higher, forced dark for older targets
         */
        if (ScreenQueries.isNightMode(this.getContext())) {
            if (context.getApplicationContext().getApplicationInfo().targetSdkVersion >= 33) {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
                }
            } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(webView.getSettings(), 2);
            }
        }
    }

    public WebView getEulaWebView() {
        return webView;
    }

    public void setAgreeClickListener(View.OnClickListener listener) {
        agreeButton.setOnClickListener(listener);
    }

    public void setRejectClickListener(View.OnClickListener listener) {
        rejectButton.setOnClickListener(listener);
    }


    /**
     * Shows the progress bar and installs the client before loading, so the client is in place for
     * this load; nothing in this class hides the bar again.
     */
    public void setWebViewClientAndLoad(WebViewClient webViewClient) {
        progressBar.setVisibility(VISIBLE);
        webView.setWebViewClient(webViewClient);
        if (eulaConfig.url.startsWith("file:///android_res/raw/")) {
            // For the default URL, ext is ".html" and eulaHtmlName is "eula"; a URL with no dot
            // makes substring(-1) throw.
            String ext = eulaConfig.url.substring(eulaConfig.url.lastIndexOf(".")).toLowerCase();
            String eulaHtmlName =
                    eulaConfig.url.replace("file:///android_res/raw/", "").replace(ext, "");
            // getIdentifier returns 0 for an unknown name, and openRawResource then throws
            // Resources.NotFoundException, which the IOException handler below does not catch.
            int resId =
                    getContext()
                            .getResources()
                            .getIdentifier(
                                    eulaHtmlName, "raw", getContext().getPackageName());
            StringBuilder sb = new StringBuilder();
            try (InputStreamReader inputStreamReader =
                         new InputStreamReader(getContext().getResources().openRawResource(resId))) {
                // Reads one char at a time, in the reader's default charset, until read returns -1
                // at end of stream.
                for (int c = inputStreamReader.read(); c != -1; c = inputStreamReader.read()) {
                    sb.append((char) c);
                }
            } catch (IOException e) {
                // On a read error the stack trace is printed and whatever was read so far is still
                // loaded below.
                e.printStackTrace();
            }
            String data = sb.toString();
            // With a null base URL the HTML is loaded as inline data rather than from the raw
            // resource's file URL.
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        } else {
            // Any URL without the raw-resource prefix, such as an https address, goes to the web
            // view unchanged.
            webView.loadUrl(eulaConfig.url);
        }
    }
}
