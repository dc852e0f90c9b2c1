/*
 * Abstract root of every event that EventDispatcher.dispatch accepts; it declares no members.
 */
package com.sap.cloud.mobile.foundation.mobileservices;

public abstract class ServiceEvent {
}
