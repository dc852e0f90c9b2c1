/*
 * Provides SessionSerializer as the KSerializer for Session2 through a single function.
 */
package com.sap.cloud.mobile.foundation.telemetry

import app.telemetry.Session2
import kotlinx.serialization.KSerializer

public object SessionCompanion {
  public fun serializer(): KSerializer<Session2> = SessionSerializer
}
