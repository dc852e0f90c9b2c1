/*
 * Adapts one rail entry's model fields to FioriNavigationRailItemInternal. It builds the icon
 * slot, wrapping it in a BadgedBox when hasBadge is true, and remembers one
 * MutableInteractionSource per item so press and focus state survive recomposition. A badge is
 * either a 16 dp badge with a number, whose text carries a localized description formatted with
 * that number, or a 6 dp dot with a generic localized description.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.currentFioriTheme

@Composable
@Suppress("MagicNumber")
internal fun FioriNavigationRailItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: FioriIcon,
    hasBadge: Boolean,
    label: String?,
    smallBadge: Boolean,
    badgeText: String?,
    alwaysShowLabel: Boolean,
    iconOnly: Boolean,
    colors: AnimatedItemColors
) {
    FioriNavigationRailItemInternal(
        selected = selected,
        onClick = onClick,
        icon = {
            if (hasBadge) {
                // smallBadge takes precedence over the text. For example, smallBadge false with
                // badgeText "3" shows the number. smallBadge true with "3", or any null or empty
                // text, shows the dot.
                BadgedBox(
                    badge = {
                        // A numbered badge needs text; otherwise only a small dot is shown
                        if (!smallBadge && !badgeText.isNullOrEmpty()) {
                            Badge(
                                modifier = Modifier.size(16.dp),
                                containerColor = currentFioriTheme.surface,
                                contentColor = currentFioriTheme.onSurface
                            ) {
                                // badgeText is non-null here because isNullOrEmpty returning false
                                // smart-casts it to String. That is what allows it to be used as
                                // both the format argument and the Text content.
                                val badgeStateDescription = stringResource(
                                    R.string.general_badge_with_number_state_description,
                                    badgeText
                                )
                                Text(
                                    text = badgeText,
                                    modifier = Modifier.semantics {
                                        contentDescription = badgeStateDescription
                                    },
                                    color = currentFioriTheme.onSurface,
                                    style = currentFioriTheme.smallLabel
                                )
                            }
                        } else {
                            val badgeStateDescription = stringResource(R.string.general_badge_state_description)
                            // The dot has no content and no contentColor. Its accessibility
                            // description sits on the Badge modifier itself rather than on a Text.
                            Badge(
                                modifier = Modifier
                                    .size(6.dp)
                                    .semantics { contentDescription = badgeStateDescription },
                                containerColor = currentFioriTheme.surface
                            )
                        }
                    }
                ) {
                    FioriNavigationRailItemIcon(icon, label)
                }
            } else {
                // Both branches pass the label to FioriNavigationRailItemIcon, so the icon
                // receives it whether or not there is a badge.
                FioriNavigationRailItemIcon(icon, label)
            }
        },
        modifier = Modifier,
        label = label,
        alwaysShowLabel = alwaysShowLabel,
        iconOnly = iconOnly,
        colors = colors,
        interactionSource = remember { MutableInteractionSource() }
    )
}
