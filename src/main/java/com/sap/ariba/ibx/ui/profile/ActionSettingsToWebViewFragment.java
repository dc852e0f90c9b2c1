/*
 * Navigation directions for the settings-to-web-view action. They carry a title resource, a URI
 * and a JavaScript flag, and getArguments packs these into a new Bundle together with a
 * cookiesEnabled flag that is always false. toString, hashCode and equals give value semantics
 * over the three fields, and the fixed cookies flag never makes two instances differ.
 */
package com.sap.ariba.ibx.ui.profile;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.player.base.StringFormatter;
import com.sap.ariba.ibx.R;

public final class ActionSettingsToWebViewFragment implements NavDirections {
    public final int titleRes;
    public final String uri;
    public final boolean javascriptEnabled;

    public ActionSettingsToWebViewFragment(final String uri, final int titleRes, final boolean javascriptEnabled) {
        this.titleRes = titleRes;
        this.uri = uri;
        this.javascriptEnabled = javascriptEnabled;
    }

    @Override
    public final int getActionId() {
        // The Navigation controller resolves this id against the current destination's actions to
        // find the web view target.
        return R.id.action_settings_to_webViewFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The destination reads its arguments back by these key names, so the keys here must stay
        // in step with those names.
        bundle.putInt("titleRes", this.titleRes);
        bundle.putString("uri", this.uri);
        bundle.putBoolean("javascriptEnabled", this.javascriptEnabled);
        // cookiesEnabled is not a constructor parameter, so every instance sends false for it.
        bundle.putBoolean("cookiesEnabled", false);
        return bundle;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ActionSettingsToWebViewFragment(");
        sb.append("titleRes=");
        sb.append(this.titleRes);
        sb.append(", ");
        sb.append("uri=");
        sb.append(this.uri);
        sb.append(", ");
        sb.append("javascriptEnabled=");
        sb.append(this.javascriptEnabled);
        sb.append(", ");
        sb.append("cookiesEnabled=");
        sb.append(false);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Starts from the titleRes hash times 31, folds in uri and then javascriptEnabled through
        // the StringFormatter helpers with 31, and adds the hash of false, which is the same for
        // every instance.
        return Boolean.hashCode(false) + StringFormatter.appendBooleanHash(StringFormatter.appendStringHash(Integer.hashCode(this.titleRes) * 31, 31, this.uri), 31, this.javascriptEnabled);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionSettingsToWebViewFragment)) {
            return false;
        }
        final ActionSettingsToWebViewFragment actionsettingsToWebViewFragment = (ActionSettingsToWebViewFragment)o;
        // cookiesEnabled is left out of the comparison because it is false in every instance.
        return this.titleRes == actionsettingsToWebViewFragment.titleRes && this.uri.equals(actionsettingsToWebViewFragment.uri) && this.javascriptEnabled == actionsettingsToWebViewFragment.javascriptEnabled;
    }
}
