package com.sap.ariba.ibx.global.configuration

/** The back end the app was set up for; UNDEFINED until the user picks one. */
enum class BackendType {
    UNDEFINED,
    ARIBA,
    BUYING_360
}
