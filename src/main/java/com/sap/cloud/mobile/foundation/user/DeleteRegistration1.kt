/*
 * Declares an empty internal class with no members or behavior.
 */
package com.sap.cloud.mobile.foundation.user

internal class DeleteRegistration1
