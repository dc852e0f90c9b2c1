package com.sap.ariba.ibx.event

/** A home-screen load still running; the screen shows loading while any is outstanding. */
enum class HomeLoadingEvent {
    GET_REQUISITIONS,
    TO_APPROVE_REQUISITIONS,
    PREDEFINED_PACKAGES,
}
