/*
 * Returns IntegrityTokenSerializer from IntegrityToken's companion serializer() lookup.
 */
package com.sap.cloud.mobile.foundation.model

fun IntegrityToken.Companion.serializer(): kotlinx.serialization.KSerializer<IntegrityToken> = IntegrityTokenSerializer
