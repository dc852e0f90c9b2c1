package com.sap.cloud.mobile.fiori.compose.profileheader.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The FioriProfileContent represents the wrapper around the text-based contents of FioriProfileHeader .
 * Contains various information about a person
 */
@Suppress("UNUSED_PARAMETER")
@Parcelize
data class FioriProfileContent(
    private val name: String,
    private val secondaryText: String? = null,
    val description: FioriProfileDescription? = null
) : Parcelable {
    /** The header's first line: the person's name. */
    val title: String get() = name

    /** The line under the name (the profile screen gives the e-mail address). */
    @IgnoredOnParcel
    val subtitle: String? = secondaryText


}
