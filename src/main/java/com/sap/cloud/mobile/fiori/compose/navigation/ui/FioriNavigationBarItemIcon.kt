/*
 * Draws a navigation item's icon, optionally wrapped in a Material 3 BadgedBox. When hasBadge is
 * true, the badge is either a 16 dp badge showing badgeText or a 6 dp dot. Each badge takes its
 * colors from fioriStyles and gets a spoken description from string resources. Without a badge,
 * only the icon is drawn. In both paths the icon itself comes from NavigationIcon with the item
 * label.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.fioriStyles

@Composable
internal fun FioriNavigationBarItemIcon(
    hasBadge: Boolean,
    icon: FioriIcon,
    label: String,
    smallBadge: Boolean,
    badgeText: String?
) {
    if (hasBadge) {
        // The text badge is chosen only when smallBadge is false and badgeText is neither null nor
        // empty. For example, smallBadge false with a null badgeText still falls back to the dot.
        BadgedBox(
            badge = {
                if (!smallBadge && !badgeText.isNullOrEmpty()) {
                    // Badge showing its text
                    Badge(
                        modifier = Modifier.size(16.dp),
                        containerColor = fioriStyles().badgeContainerColor,
                        contentColor = fioriStyles().badgeContentColor
                    ) {
                        // The isNullOrEmpty check lets badgeText be used as non-null here. It is
                        // inserted into the resource string, and the result replaces the Text's
                        // spoken description.
                        val description = stringResource(R.string.general_badge_with_number_state_description, badgeText)
                        Text(
                            text = badgeText,
                            modifier = Modifier.semantics { contentDescription = description },
                            color = fioriStyles().badgeContentColor,
                            style = fioriStyles().badgeTextStyle
                        )
                    }
                } else {
                    // Small dot badge
                    val description = stringResource(R.string.general_badge_state_description)
                    // The dot has no content and no contentColor. Its description comes from a
                    // fixed resource string with no argument.
                    Badge(
                        modifier = Modifier
                            .size(6.dp)
                            .semantics { contentDescription = description },
                        containerColor = fioriStyles().badgeContainerColor
                    )
                }
            }
        ) {
            NavigationIcon(icon, label)
        }
    } else {
        // This is the same NavigationIcon call as inside the BadgedBox, so badged and plain items
        // draw their icons identically.
        NavigationIcon(icon, label)
    }
}
