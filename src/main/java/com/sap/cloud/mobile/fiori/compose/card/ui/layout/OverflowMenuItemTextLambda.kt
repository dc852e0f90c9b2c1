package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem2
import com.sap.cloud.mobile.fiori.compose.dropdownmenu.DropdownMenuDefaults
import com.sap.cloud.mobile.fiori.compose.dropdownmenu.MenuItemText
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** Text of an overflow menu item in the theme color. */
internal fun OverflowMenuItemTextLambda(item: MenuItem2): @Composable () -> Unit = {
                              MenuItemText(
                                  item.text,
                                  colors = DropdownMenuDefaults.colors(FioriTheme.horizonAttributes.contentColor)
                              )
                            }
