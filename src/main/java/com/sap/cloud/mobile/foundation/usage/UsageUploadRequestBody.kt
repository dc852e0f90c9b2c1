/*
 * Callback object taking an Int, usable wherever an (Int) -> Unit is expected.
 */
package com.sap.cloud.mobile.foundation.usage

internal class UsageUploadRequestBody : (Int) -> Unit {
    override fun invoke(p1: Int) {
        throw NullPointerException()
    }
}
