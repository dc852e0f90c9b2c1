package com.sap.cloud.mobile.foundation.authentication

import android.content.Context
import android.content.pm.ResolveInfo
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One browser app, known by its package name: an entry of a [BrowserWhitelist], or a browser
 * found on the device.
 */
@Parcelize
class BrowserDetails(val packageName: String) : Parcelable {
    /** The browser behind a resolved activity. */
    constructor(info: ResolveInfo, @Suppress("UNUSED_PARAMETER") context: Context) : this(info.activityInfo.packageName)
}
