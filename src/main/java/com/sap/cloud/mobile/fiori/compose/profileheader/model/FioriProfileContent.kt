package com.sap.cloud.mobile.fiori.compose.profileheader.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The FioriProfileContent represents the wrapper around the text-based contents of FioriProfileHeader .
 * Contains various information about a person
 */
@Suppress("UNUSED_PARAMETER")
@Parcelize
data class FioriProfileContent(
    private val name: String,
    private val title: String?,
    private val description: FioriProfileDescription?
) : Parcelable {


}
