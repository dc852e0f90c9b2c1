/*
 * Carries the overlay colour and stroke width, and the valid and invalid colours may be absent.
 */
package com.sap.cloud.mobile.fiori.qrcode

data class OverlayModel(
        val overlayColor: Int,
        val overlayStrokeWidth: Float,
        val validColor: Int?,
        val invalidColor: Int?)
