/*
 * Base for a log service whose log policy and console-logging flag must be assigned before they
 * are read; reading either while unset throws.
 */
package com.sap.cloud.mobile.foundation.logging

import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.settings.policies.LogPolicy
import kotlin.properties.Delegates

internal abstract class LogSettings : MobileService() {
    var policy: LogPolicy by Delegates.notNull()
    var logToConsole: Boolean by Delegates.notNull()

    companion object {
        private val logger = org.slf4j.LoggerFactory.getLogger(LogSettings::class.java)
    }
}
