/*
 * Exposes the singleton DeviceInfoSerializer as the KSerializer used for DeviceInfo values.
 */
package com.sap.cloud.mobile.foundation.telemetry

import app.telemetry.DeviceInfo
import kotlinx.serialization.KSerializer

public object DeviceInfoCompanion {
  public fun serializer(): KSerializer<DeviceInfo> = DeviceInfoSerializer
}
