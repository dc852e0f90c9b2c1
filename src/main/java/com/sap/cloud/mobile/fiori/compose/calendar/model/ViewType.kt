package com.sap.cloud.mobile.fiori.compose.calendar.model

/** How a calendar lays out its dates: a month, a week, or a week that expands to a month. */
enum class ViewType {
    MONTH,
    WEEK,
    EXPANDABLE
}
