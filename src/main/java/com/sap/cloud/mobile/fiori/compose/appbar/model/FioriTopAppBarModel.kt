package com.sap.cloud.mobile.fiori.compose.appbar.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * FioriTopAppBarModel, The title and subtitle state holder class.
 *
 * @property title The title text.
 * @property subtitle The subtitle text.
 */
@Parcelize
data class FioriTopAppBarModel(val title: String = "", val subtitle: String? = null) : Parcelable
