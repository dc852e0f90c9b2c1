/*
 * Interface that declares no methods of its own.
 */
package com.sap.cloud.mobile.foundation.networking;

public interface NetworkCallback {
}
