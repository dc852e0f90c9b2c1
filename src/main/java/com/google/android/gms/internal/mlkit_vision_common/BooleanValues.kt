package com.google.android.gms.internal.mlkit_vision_common

import odata.query.BooleanValue
import odata.support.StringUtils

/** The OData client's BooleanValue helpers (not an ML Kit class): wrap a Boolean and read it back. */
object BooleanValues {
    @JvmStatic fun of(value: Boolean): BooleanValue = if (value) BooleanValue.TRUE else BooleanValue.FALSE

    @JvmStatic fun ofNullable(value: Boolean?): BooleanValue? = value?.let { of(it) }

    @JvmStatic fun valueOf(value: Any?): Boolean = (value as? BooleanValue ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.BooleanValue")).value

    /** A null value reads as false. */
    @JvmStatic fun valueOrFalse(value: Any?): Boolean = value != null && valueOf(value)
}
