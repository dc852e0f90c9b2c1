package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import android.view.View
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem2
import com.sap.cloud.mobile.fiori.compose.common.WindowSizeUtils

/** Runs the action of an overflow menu item and closes the menu. */
internal fun OverflowMenuItemClickLambda(
  view: View,
  item: MenuItem2,
  expanded: MutableState<Boolean>
): () -> Unit = {
                            WindowSizeUtils.triggerHapticFeedback(view)
                            item.action()
                          expanded.value = false
                        }
