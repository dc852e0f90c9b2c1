package com.sap.cloud.mobile.fiori.compose.calendar.model

/** How the calendar's header lays out its title: compact (title only, start-aligned), centered title over subtitle, or both start-aligned. */
enum class HeaderType {
    Compact,
    TitleStandard,
    SubtitleStandard
}
