/*
 * Composable content for one icon action button: it loads a painter from the icon's resource id
 * and draws a material3 Icon with it. Optional icon fields fall back to defaults. A null
 * backgroundColor leaves the modifier bare, a null tint uses FioriTheme.colors.icon, and a null
 * contentDescription uses the more_header_button_description string resource.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.background
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.card.model.IconActionButton
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal class HeaderKtMobileCardMainHeader1_3_2_2_1( private val actionButton: IconActionButton) :  @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
                                            val icon = actionButton.icon
                                            // painterResource is a composable call, so the
                                            // resource id is turned into a painter within this
                                            // content.
                                            val painter = painterResource(icon.resId)
                                            // The background is only drawn when the icon defines a color
                                            var iconModifier: Modifier = Modifier
                                            // Reading backgroundColor into a local lets the null
                                            // check smart-cast it for the background call.
                                            val backgroundColor = icon.backgroundColor
                                            if (backgroundColor != null) {
                                                // RectangleShape fills the whole icon bounds with
                                                // the color, with no rounded corners.
                                                iconModifier = iconModifier.background(color = backgroundColor, shape = RectangleShape)
                                            }
                                            Icon(
                                                painter = painter,
                                                modifier = iconModifier,
                                                tint = icon.tint
                                                    ?: FioriTheme.colors.icon,
                                                contentDescription = icon.contentDescription
                                                    ?: stringResource(R.string.more_header_button_description)
                                            )
                                        
    }
}
