package com.sap.cloud.mobile.flowv2.ext

/**
 * Whether activation QR codes must be signed.
 */
enum class SignedQRCodeOption {
    UNSPECIFIED
}
