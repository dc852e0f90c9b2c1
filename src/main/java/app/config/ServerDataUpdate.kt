/*
 * Pairs a state value with two configuration values that may each be null.
 */
package app.config

import com.dynatrace.agent.storage.preference.i
import com.google.android.gms.internal.mlkit_vision_document_scanner.Y3_2
import serverconfig.ConfigV3

data class ServerDataUpdate(
    val state: Y3_2,
    val config: i?,
    val configV3: ConfigV3?,
)
