/*
 * Returns SessionInfoSerializer, which SessionSerializer uses to handle the nested sessionInfo
 * element.
 */
package com.sap.cloud.mobile.foundation.telemetry

import app.telemetry.SessionInfo
import kotlinx.serialization.KSerializer

public object SessionInfoCompanion {
  public fun serializer(): KSerializer<SessionInfo> = SessionInfoSerializer
}
