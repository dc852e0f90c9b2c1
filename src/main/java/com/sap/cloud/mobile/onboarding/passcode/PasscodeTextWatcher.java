/*
 * Keeps the presenter in step with the passcode field. A non-empty field enables done, shows the
 * clear icon on the side given by the locale's layout direction and clears any error. An empty
 * field disables done and asks the presenter to reset the field.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.Locale;

/**
 * Updates the presenter when the passcode text changes
 */
public final class PasscodeTextWatcher implements TextWatcher {
    public final AbstractPasscodeActivity activity;

    public PasscodeTextWatcher(AbstractPasscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Example: typing one character gives length 1, so done is enabled; deleting it gives 0
        // and disables it again.
        activity.presenter.setDoneEnabled(s.length() > 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no action needed
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // clear error view when text entry changes
        if(s.length()==0){
            activity.presenter.resetField(false);
        }
        else {
            BasePasscodePresenter v = activity.presenter;
            // Right-to-left locales put the clear icon on the left.
            v.view.clearOnLeft = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            v.view.setClearIconVisible(true);
            v.view.showError(null);
            v.errorMessage = null;
        }
    }
}
