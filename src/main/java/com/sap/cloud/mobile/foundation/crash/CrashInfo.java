/*
 * Empty abstract base type with no fields or methods of its own.
 */
package com.sap.cloud.mobile.foundation.crash;

public abstract class CrashInfo {
}
