package com.sap.cloud.mobile.flowv2.notification

/**
 * The data class represent policy validation result
 */
data class PolicyValidateStatus
    /**
     * Java callers may omit message and forceChangeNextTime, defaulting to null and true.
     */
    @JvmOverloads
    constructor(
        val valid: Boolean,
        val message: String? = null,
        val forceChangeNextTime: Boolean = true
    )
