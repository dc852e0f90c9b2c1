/*
 * Gives callers the singleton EventSerializer as the KSerializer for Event.
 */
package com.sap.cloud.mobile.foundation.telemetry

import app.telemetry.Event
import kotlinx.serialization.KSerializer

public object EventCompanion {
  public fun serializer(): KSerializer<Event> = EventSerializer
}
