/*
 * Declares an empty final class with no members.
 */
package com.sap.cloud.mobile.fiori.qrcode;

public final class QRCodeUtils {}
