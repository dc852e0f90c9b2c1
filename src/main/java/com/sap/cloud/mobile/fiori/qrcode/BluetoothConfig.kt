package com.sap.cloud.mobile.fiori.qrcode

import java.io.Serializable

/**
 * A configuration for Bluetooth scanning.
 */
class BluetoothConfig : Serializable
