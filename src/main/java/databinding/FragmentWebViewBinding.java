/*
 * Holds the web view screen's LinearLayout root with its web view and toolbar, stored as passed to
 * the public constructor; getRoot returns the root.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.sap.cloud.mobile.fiori.toolbar.FioriToolbar;
import com.sap.cloud.mobile.foundation.authentication.NestedWebView;

/** View binding of res/layout/fragment_web_view.xml; WebViewBindingInflater inflates it and looks its views up. */
public final class FragmentWebViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final NestedWebView webView;
    public final FioriToolbar toolbar;

    /**
     * No lookup happens here; the views arrive already found.
     */
    public FragmentWebViewBinding(LinearLayout rootView, NestedWebView webView, FioriToolbar toolbar) {
        this.rootView = rootView;
        this.webView = webView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
