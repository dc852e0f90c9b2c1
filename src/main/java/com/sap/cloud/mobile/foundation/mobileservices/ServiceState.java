/*
 * Abstract root of every state that EventDispatcher.dispatch hands to its state listeners; it has
 * no members.
 */
package com.sap.cloud.mobile.foundation.mobileservices;

public abstract class ServiceState {
}
