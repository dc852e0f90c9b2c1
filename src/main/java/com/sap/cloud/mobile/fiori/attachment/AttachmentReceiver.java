/*
 * Base for one-shot broadcast receivers tied to an AttachmentAction. Each delivery is passed to
 * handleIntent, and the receiver then unregisters itself from the local broadcast manager, so it
 * handles one broadcast per registration.
 */
package com.sap.cloud.mobile.fiori.attachment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class AttachmentReceiver extends BroadcastReceiver {

    public final AttachmentAction source;

    public AttachmentReceiver(AttachmentAction source) {
        this.source = source;
    }

    public abstract void handleIntent(Intent intent);

    @Override
    public final void onReceive(Context context, Intent intent) {
        handleIntent(intent);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(AttachmentReceiver.this);
    }

}
