/*
 * Holds a realm's settings and its child realm names as one immutable value.
 */
package com.sap.ariba.ibx.data.dto.realm

data class RealmInfo(
    val defaultRealmName: String,
    val organization: String,
    val childRealmNames: List<String>,
    val isAdHocAddressAllowed: Boolean,
    val isGuidedBuyingEnabled: Boolean,
    val guidedBuyingUrl: String,
    val isS4HanaIntegrationEnabled: Boolean
) {
    /**
     * Recomputed on each read, so an empty child list means a single realm.
     */
    val isMultiRealm: Boolean
        get() = childRealmNames.isNotEmpty()
}
