/*
 * Builds the column content of the overflow dropdown menu, emitting one DropdownMenuItem per entry
 * of items in list order. A click first gives haptic feedback on the given view, then runs the
 * item's action, then writes false to expanded. Because the write comes last, the menu closes only
 * after the action returns, and if the action throws, expanded stays true. An empty list yields a
 * menu with no entries. The ColumnScope argument and the item index are ignored.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem2
import com.sap.cloud.mobile.fiori.compose.common.WindowSizeUtils
import com.sap.cloud.mobile.fiori.compose.dropdownmenu.DropdownMenuDefaults
import com.sap.cloud.mobile.fiori.compose.dropdownmenu.MenuItemText
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** Entries of the overflow menu: one item per menu item, with text, action and trailing icon. */
internal fun OverflowDropdownMenuContentLambda(
  items: List<MenuItem2>,
  view: View,
  expanded: MutableState<Boolean>
): @Composable (ColumnScope) -> Unit = { _ ->
                items.forEachIndexed({ _, item ->
                  DropdownMenuItem(
                    onClick = {
                        WindowSizeUtils.triggerHapticFeedback(view)
                        item.action()
                      expanded.value = false
                    },
                    text = {
                      MenuItemText(
                        item.text,
                        colors = DropdownMenuDefaults.colors(FioriTheme.horizonAttributes.contentColor)
                      )
                    },
                    modifier = MobileCardIconButtonFocusedModifier(),
                    trailingIcon = {
                      if (item.icon != null) {
                        // The trailing icon follows the same rule as MenuItemIconLambda: it is
                        // left out when the item has no icon, and a null tint falls back to the
                        // theme content color, the same color the item text uses.
                        Icon(
                          painter = painterResource(item.icon.resId),
                          contentDescription = item.icon.contentDescription,
                          modifier = Modifier,
                          tint = item.icon.tint ?: FioriTheme.horizonAttributes.contentColor
                        )
                      }
                    },
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                  )
                })
              }
