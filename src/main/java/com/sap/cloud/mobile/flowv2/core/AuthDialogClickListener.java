package com.sap.cloud.mobile.flowv2.core;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import com.sap.cloud.mobile.flowv2.R;

public final class AuthDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final View view;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The passcode dialogs (kinds 0 and 1) answer their own buttons (DialogHelper and
        // ChooseCertificateActivity's InputPasscodeDialogFragment); the HTTP authentication dialog
        // of the sign-in web view comes here with its HttpAuthHandler.
        switch (this.kind) {
            case 0:
            case 1:
                return;
            default:
                // user name and password fields of the HTTP authentication dialog
                String userName = ((EditText) this.view.findViewById(R.id.edittext_username)).getText().toString().trim();
                // Only the user name is trimmed, and the password is passed exactly as typed.
                String password = ((EditText) this.view.findViewById(R.id.edittext_password)).getText().toString();
                ((HttpAuthHandler) this.target).proceed(userName, password);
                return;
        }
    }

    /**
     * Use only kinds 0 and 1 here, because a DialogFragment under kind 2 would fail the
     * HttpAuthHandler cast.
     */
    public AuthDialogClickListener(DialogFragment dialogFragment, View view, int i) {
        this.kind = i;
        this.target = dialogFragment;
        this.view = view;
    }

    /**
     * Always sets kind 2, which matches the HttpAuthHandler target.
     */
    public AuthDialogClickListener(View view, HttpAuthHandler httpAuthHandler) {
        this.kind = 2;
        this.view = view;
        this.target = httpAuthHandler;
    }
}
