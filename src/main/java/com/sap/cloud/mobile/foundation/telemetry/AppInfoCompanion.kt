/*
 * Hands out the singleton AppInfoSerializer as the KSerializer for AppInfo.
 */
package com.sap.cloud.mobile.foundation.telemetry

import app.telemetry.AppInfo
import kotlinx.serialization.KSerializer

public object AppInfoCompanion {
  public fun serializer(): KSerializer<AppInfo> = AppInfoSerializer
}
