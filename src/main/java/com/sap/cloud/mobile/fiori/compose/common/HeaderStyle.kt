/*
 * Wraps the header text style; equality needs the same runtime class and an equal
 * headerTypography, and the hash is the typography's hash, so equal styles hash alike.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.text.TextStyle

public class HeaderStyle constructor(
    val headerTypography: TextStyle,
 ) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this::class) return false

        other as HeaderStyle

        if (headerTypography != other.headerTypography) return false

        return true
    }

    override fun hashCode(): Int {
        return headerTypography.hashCode()
    }
}
