/*
 * Returns NoneAuthSerializer from NoneAuth's companion serializer() lookup.
 */
package com.sap.cloud.mobile.foundation.model

fun NoneAuth.Companion.serializer(): kotlinx.serialization.KSerializer<NoneAuth> = NoneAuthSerializer
