package com.sap.cloud.mobile.foundation.authentication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The browsers that may open an authorization page.
 */
@Parcelize
class BrowserWhitelist(val allowList: List<BrowserDetails>) : Parcelable {

    /** Whether the browser's package is on the list. */
    fun isAllowed(details: BrowserDetails): Boolean = allowList.any { it.packageName == details.packageName }

    companion object {
        /** The common browsers that support Custom Tabs. */
        @JvmStatic
        fun createDefault(): BrowserWhitelist = BrowserWhitelist(
            listOf(
                "com.android.chrome",
                "org.mozilla.firefox",
                "com.sec.android.app.sbrowser",
                "com.microsoft.emmx"
            ).map { BrowserDetails(it) }
        )
    }
}
