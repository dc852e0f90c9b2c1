package com.google.android.gms.internal.mlkit_vision_common

import odata.query.DataByte
import odata.support.StringUtils

/** The OData client's DataByte helpers (not an ML Kit class): wrap a Byte and read it back. */
object ByteValues {
    @JvmStatic fun of(value: Byte): DataByte = DataByte().also { it.value = value }

    @JvmStatic fun valueOf(value: Any?): Byte = (value as? DataByte ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.ByteValue")).value
}
