package com.sap.ariba.ibx.global.mobileservice.version

/** The digits of a version number, from the most to the least significant. */
enum class VersionDigitName {
    MAJOR,
    MINOR,
    PATCH,
    BUILD
}
