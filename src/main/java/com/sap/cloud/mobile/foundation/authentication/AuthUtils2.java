/*
 * Declares an empty final class with no fields or methods.
 */
package com.sap.cloud.mobile.foundation.authentication;

public final class AuthUtils2 {
}
