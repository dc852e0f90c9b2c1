/*
 * Returns OAuthClientSerializer from OAuthClient's companion serializer() lookup.
 */
package com.sap.cloud.mobile.foundation.model

fun OAuthClient.Companion.serializer(): kotlinx.serialization.KSerializer<OAuthClient> = OAuthClientSerializer
