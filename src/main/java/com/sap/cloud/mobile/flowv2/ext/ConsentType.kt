package com.sap.cloud.mobile.flowv2.ext

/**
 * The kinds of consent that the flow asks the user for.
 */
enum class ConsentType {
    USAGE,
    CRASH_REPORT
}
