/*
 * A function object of type (Composer, Int) -> Unit whose invoke throws NullPointerException on
 * every call.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import androidx.compose.runtime.Composer

internal class PrivacyNoticeRestart protected constructor() : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        throw NullPointerException()
    }
}
