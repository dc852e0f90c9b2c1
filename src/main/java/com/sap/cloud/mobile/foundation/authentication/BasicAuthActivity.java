/*
 * Shows a credentials dialog over a bare activity and passes the typed username and password back
 * through a binder callback carried in the launching intent. onCreate builds and shows the dialog,
 * wires OK to BasicAuthClickListener and cancel to separate listeners, then styles both buttons.
 * sendCredentials reads the binder from the intent extras, makes one binder transaction carrying
 * both strings, and then finishes the activity.
 */
package com.sap.cloud.mobile.foundation.authentication;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sap.cloud.mobile.fiori.formcell.FormCellCancelListener;
import com.sap.cloud.mobile.foundation.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BasicAuthActivity extends Activity {

    public static final Logger LOG = LoggerFactory.getLogger(BasicAuthActivity.class);

    /**
     * Sends the pair as a single synchronous transaction and then finishes the activity. A
     * RemoteException is logged, not rethrown.
     */
    public static void sendCredentials(BasicAuthActivity basicAuthActivity, String username, String password) {
        Bundle extras = basicAuthActivity.getIntent().getExtras();
        Bundle bundle;
        IBinder iBinder;
        // The binder sits two levels deep: the extras key "bundle" holds a Bundle whose "response"
        // entry is the binder. If any level is missing the result is null, which leads only to an
        // error log.
        if (extras != null && extras.containsKey("bundle") && (bundle = extras.getBundle("bundle")) != null) {
            iBinder = bundle.getBinder("response");
        } else {
            iBinder = null;
        }
        if (iBinder != null) {
            IInterface localInterface = iBinder.queryLocalInterface("com.sap.cloud.mobile.foundation.authentication.IBasicAuthCallback");
            IBasicAuthCallback callback;
            if (localInterface != null && localInterface instanceof IBasicAuthCallback) {
                callback = (IBasicAuthCallback) localInterface;
            } else {
                BasicAuthCallbackProxy newProxy = new BasicAuthCallbackProxy();
                callback = newProxy;
                newProxy.remote = iBinder;
            }
            try {
                // A local callback that is not a proxy is still reached through a new proxy over
                // the same binder, so the call always goes through transact.
                BasicAuthCallbackProxy proxy = callback instanceof BasicAuthCallbackProxy ? (BasicAuthCallbackProxy) callback : new BasicAuthCallbackProxy();
                proxy.remote = iBinder;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Binder call 1 of the callback interface: username, then password
                    data.writeInterfaceToken("com.sap.cloud.mobile.foundation.authentication.IBasicAuthCallback");
                    data.writeString(username);
                    data.writeString(password);
                    // Flags 0 make the call synchronous, so the reply is filled before transact
                    // returns. readException then rethrows any exception the remote side wrote
                    // into it.
                    proxy.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in finally so both pooled parcels are returned even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException e) {
                LOG.error("Failed to send credentials to callback", e);
            }
        } else {
            LOG.error("No callback available to send result");
        }
        // Runs after a successful send, a missing callback, or a caught RemoteException alike.
        basicAuthActivity.finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        View rootView = getLayoutInflater().inflate(R.layout.credentials_dialog, null);
        builder.setView(rootView).setTitle(R.string.authentication_credentials).setPositiveButton(R.string.fd_ok, new BasicAuthClickListener(this, rootView)).setNegativeButton(R.string.fd_cancel, new CancelOnClickListener()).setOnCancelListener(new FormCellCancelListener(1, this));
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton below needs the dialog shown first, because the buttons are created by show().
        int height = getResources().getDimensionPixelSize(R.dimen.fd_button_height);
        TypedArray primaryAttrs = getTheme().obtainStyledAttributes(new int[]{16843827});
        // The first attribute's color, defaulting to 0, is the starting button color.
        int ctaColor = primaryAttrs.getColor(0, 0);
        primaryAttrs.recycle();
        TypedArray darkAttrs = getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
        int primaryColorDark = darkAttrs.getColor(0, 0);
        darkAttrs.recycle();
        // getColor returns 0 when colorPrimaryDark is unresolved, so the first color is kept; any
        // nonzero dark color replaces it.
        if (primaryColorDark != 0) {
            ctaColor = primaryColorDark;
        }
        // -1 and -2 are the positive and negative button ids; both get the same height and
        // call-to-action color.
        Button button = dialog.getButton(-1);
        button.setHeight(height);
        button.setTextColor(ctaColor);
        Button button2 = dialog.getButton(-2);
        button2.setHeight(height);
        button2.setTextColor(ctaColor);
        ((EditText) rootView.findViewById(R.id.edittext_username)).requestFocus();
    }
}
