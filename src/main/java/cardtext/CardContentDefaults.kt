/*
 * Maps the current Fiori theme's attributes onto the card's colour and style models; both readers
 * are composable, so they run only during composition.
 */
package cardtext

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import ui.style.CardContentModel
import ui.style.ItemTextStyles

/** The data table card's text colours and styles from the current Fiori theme. */
object CardContentDefaults {
    @Composable
    fun textColors(): CardContentModel {
        val attributes = FioriTheme.attributes
        // Footer takes the tint colour and trailing text the secondary label colour.
        return CardContentModel(
            titleColor = attributes.titleColor,
            subtitleColor = attributes.subtitleTextColor,
            trailingTextColor = attributes.secondaryLabel,
            footerColor = attributes.tintColor,
        )
    }

    @Composable
    fun textStyles(): ItemTextStyles {
        val attributes = FioriTheme.attributes
        // Timestamp and trailing text share the footnote style; more-entries uses the button
        // style.
        return ItemTextStyles(
            titleStyle = attributes.headline2,
            subtitleStyle = attributes.subheadline,
            timestampStyle = attributes.footnoteTextStyle,
            moreEntriesStyle = attributes.button,
            trailingStyle = attributes.footnoteTextStyle,
        )
    }
}
