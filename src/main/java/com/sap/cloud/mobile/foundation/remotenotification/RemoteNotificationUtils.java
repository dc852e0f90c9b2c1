/*
 * Declares no members; only its implicit default constructor exists.
 */
package com.sap.cloud.mobile.foundation.remotenotification;

public final class RemoteNotificationUtils {
}
