/*
 * Abstract class that declares no members of its own.
 */
package com.sap.cloud.mobile.foundation.networking;

public abstract class NetworkComponent {
}
