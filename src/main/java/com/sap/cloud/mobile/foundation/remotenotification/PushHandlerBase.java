/*
 * Empty generic abstract base that declares no members, so subclasses define everything.
 */
package com.sap.cloud.mobile.foundation.remotenotification;

public abstract class PushHandlerBase<T> {
}
