package com.sap.cloud.mobile.fiori.compose.appbar.model

/**
 * Defines the leading action with symbol and its click action.
 * @property icon The symbol of leading action.
 * @property contentDescription description for the leading action.
 * @property onClick The click invocation of leading action.
 * @property enabled Whether the leading action is enabled.
 */
data class LeadingAction(
  val icon: Symbol,
  val contentDescription: String = "",
  val onClick: () -> Unit,
  val enabled: Boolean = true,
) {
  /** The leading action under the names the app's screens build it by: its [symbol] and its [action]. */
  constructor(symbol: Symbol, action: () -> Unit) : this(icon = symbol, onClick = action)
}
