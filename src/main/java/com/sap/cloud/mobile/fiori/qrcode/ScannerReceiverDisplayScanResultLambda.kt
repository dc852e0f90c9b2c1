/*
 * Formats a scan string by appending one space, so null becomes "null ".
 */
package com.sap.cloud.mobile.fiori.qrcode

internal object ScannerReceiverDisplayScanResultLambda : (String?) -> String {

    override fun invoke(scanString: String?) = "$scanString "

}
