/*
 * Returns IntegrityNonceSerializer from IntegrityNonce's companion serializer() lookup.
 */
package com.sap.cloud.mobile.foundation.model

fun IntegrityNonce.Companion.serializer(): kotlinx.serialization.KSerializer<IntegrityNonce> = IntegrityNonceSerializer
