package com.sap.cloud.mobile.flowv2.ext

/**
 * How the flow shows an information message: as a toast, in a dialog, or not at all.
 */
enum class InfoMessageOption {
    TOAST,
    DIALOG,
    NO_SHOW
}
