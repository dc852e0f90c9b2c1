package com.sap.cloud.mobile.fiori.compose.rating.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * ContentDescriptionSemantics is used to build the contentDescription string used for A11Y content, described by the rating value
 * and the optional label string.
 * The contentDescription string format is
 * "${rating}" if the optional label is null: example for 4 stars (full rating): "4"
 * "${rating},${optional label}" otherwise: example for 4 stars (full rating): "4,red"
 *
 */
internal class ContentDescriptionSemantics(private val description: String?, private val label: String?) : (SemanticsPropertyReceiver) -> Unit {

    /**
     * A null description becomes the text "null", since the template converts it; a null label
     * adds no comma or suffix.
     */
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        val contentDescription = "$description"
        semanticsPropertyReceiver.contentDescription = if (label != null) "$contentDescription,$label" else contentDescription
    }
}
