/*
 * Adds nothing to BroadcastReceiver; subclasses supply all receiving behavior.
 */
package com.sap.cloud.mobile.foundation.remotenotification;

import android.content.BroadcastReceiver;

public abstract class PushBroadcastReceiver extends BroadcastReceiver {
}
