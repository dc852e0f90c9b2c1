package com.sap.cloud.mobile.fiori.compose.common

/** The semantic meaning that picks a status colour. */
enum class FioriSemanticColors {
    NEUTRAL,
    CRITICAL,
    POSITIVE,
    NEGATIVE,
    INFORMATIVE,
}
