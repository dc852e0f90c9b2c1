/*
 * Builds the composable icon for one overflow menu item, drawn from the item's drawable resource
 * id with the item's own content description.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem2
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** Icon of an overflow menu item; without its own tint it uses the theme color. */
internal fun MenuItemIconLambda(item: MenuItem2): @Composable () -> Unit = {
                      if (item.icon != null) {
                        // Emitted only when the item has an icon; an item whose icon is null adds
                        // no Icon node, so the slot stays empty rather than showing a placeholder.
                        Icon(
                          painter = painterResource(item.icon.resId),
                          contentDescription = item.icon.contentDescription,
                          modifier = Modifier,
                          tint = item.icon.tint ?: FioriTheme.horizonAttributes.contentColor
                        )
                      }
                    }
