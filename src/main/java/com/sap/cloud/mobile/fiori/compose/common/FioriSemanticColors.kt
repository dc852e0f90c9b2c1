package com.sap.cloud.mobile.fiori.compose.common

/**
 * The semantic meaning that picks a status colour, in the order the KPI and the data table pick
 * their colours by: negative, critical, positive, informative, neutral.
 */
enum class FioriSemanticColors {
    NEGATIVE,
    CRITICAL,
    POSITIVE,
    INFORMATIVE,
    NEUTRAL,
}
