package com.sap.ariba.ibx.global.mobileservice.jsonproperty.configuration

/** The back end that the app configuration's "ProductSelection" names, by its serial name. */
enum class ConfigurationType(val serialName: String) {
    ARIBA("ARIBA"),
    BUYING_360("BUYING_360")
}
