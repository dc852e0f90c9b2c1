/*
 * Private no-argument function object; invoking it has no effect.
 */
package com.sap.cloud.mobile.foundation.logging

private class FixedWindowRollingPolicyAction : () -> Unit {
    override fun invoke() {
    }
}
