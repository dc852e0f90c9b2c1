/*
 * Default that returns a new IndexedFactory on each call, typed only as Any.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import app.telemetry.IndexedFactory

internal object SystemUiControllerDefault : () -> Any {
  override fun invoke(): Any {
    return IndexedFactory(17)
  }
}
