/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.sap.cloud.mobile.foundation.mobileservices;

public abstract class ServiceMarker {
}
