package com.sap.cloud.mobile.fiori.compose.button.model

/** The meaning a button's colours convey: neutral, the tint (accent) colour, or a negative action. */
enum class FioriButtonSemanticType {
    Neutral,
    Tint,
    Negative,
}
