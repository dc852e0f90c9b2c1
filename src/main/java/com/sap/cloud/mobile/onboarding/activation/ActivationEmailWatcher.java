/*
 * Reacts to edits in the email field. While text changes, it shows or hides the clear icon and
 * picks its side from the default locale's layout direction. After each change, it enables the
 * discovery button only when the presenter accepts the input.
 */
package com.sap.cloud.mobile.onboarding.activation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.Locale;

public final class ActivationEmailWatcher implements TextWatcher {
    public final ActivationActivity activity;

    public ActivationEmailWatcher(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            // Both branches set clearOnStart the same way and differ only in the flag they pass.
            // An empty field drops the icon; any text shows it at the start side for right-to-left
            // locales and at the end side otherwise.
            activity.presenter.view.clearOnStart = (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL);
            activity.presenter.view.updateEmailClearIcon(true);
        } else {
            activity.presenter.view.clearOnStart = (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL);
            activity.presenter.view.updateEmailClearIcon(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        final ActivationPresenter presenter = activity.presenter;
        // While a discovery or QR step is pending, the button keeps its disabled state whatever
        // the field holds.
        if (presenter.screenState == ActivationPresenter$ActivationScreenState.ENABLED) {
            final ActivationView view = presenter.view;
            final boolean success = presenter.isInputValid();
            view.activity.discoveryButton.setEnabled(success);
        }
    }
}
