/*
 * Maps the current Fiori theme attributes onto the object card's ObjectCardColors and
 * ListRowTextStyles. Neither function takes parameters, so nothing can be overridden here.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import ui.style.ListRowTextStyles
import ui.style.ObjectCardColors

/** The object card's default text colours ([textColors]) and styles ([textStyles]) from the current Fiori theme. */
object ObjectCardDefaults {
    @Composable
    fun textColors(): ObjectCardColors {
        // The attributes are read once into a local and then shared by every field below.
        val attributes = FioriTheme.attributes
        // The content description colour uses the theme's secondaryLabel rather than a text
        // colour.
        return ObjectCardColors(
            titleColor = attributes.titleColor,
            subtitleColor = attributes.subtitleTextColor,
            footnoteColor = attributes.footnoteTextColor,
            contentDescriptionColor = attributes.secondaryLabel,
        )
    }

    @Composable
    fun textStyles(): ListRowTextStyles {
        val attributes = FioriTheme.attributes
        // The status style shares subheadline with the subtitle style, and the content description
        // uses preview.
        return ListRowTextStyles(
            titleStyle = attributes.headline2,
            subtitleStyle = attributes.subheadline,
            footnoteStyle = attributes.footnoteTextStyle,
            contentDescriptionStyle = attributes.preview,
            statusStyle = attributes.subheadline,
        )
    }
}
