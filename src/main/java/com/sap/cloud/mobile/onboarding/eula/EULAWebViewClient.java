/*
 * Sends http and https links out of the EULA web view to another activity, and enables the EULA
 * buttons when a page first finishes loading.
 */
package com.sap.cloud.mobile.onboarding.eula;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class EULAWebViewClient extends WebViewClient {

    public final EULAScreenActivity activity;

    public EULAWebViewClient(EULAScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        boolean isURL = (url.startsWith("http://") || url.startsWith("https://"));
        if (isURL) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(intent);
        }

        return isURL;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Log.i("EULAScreenActivity", "web view client finished");

        EULAScreenPresenter presenter = activity.presenter;
        // Only the first finish acts; once the state is ENABLED, later page loads leave the views
        // alone.
        if (presenter.state == EULAScreenPresenter.EULAScreenState.IN_LOADURL) {
            presenter.state = EULAScreenPresenter.EULAScreenState.ENABLED;
            
            EULAScreenView view_ = presenter.view;
            view_.activity.progressBar.setVisibility(View.GONE);
            view_.activity.confirmButton.setEnabled(true);
            view_.activity.rejectButton.setEnabled(true);
        }
    }
    
}
