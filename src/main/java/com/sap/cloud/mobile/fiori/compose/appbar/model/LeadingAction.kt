package com.sap.cloud.mobile.fiori.compose.appbar.model

import androidx.compose.runtime.saveable.i

/**
 * Defines the leading action with symbol and its click action.
 * @property symbol The symbol of leading action.
 * @property contentDescription description for the leading action.
 * @property action The click invocation of leading action.
 * @property enabled Whether the leading action is enabled.
 */
data class LeadingAction(
  val symbol: i,
  val contentDescription: String = "",
  val action: () -> Unit,
  val enabled: Boolean = true,
)
