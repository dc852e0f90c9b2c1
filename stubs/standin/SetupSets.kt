// Part of the stand-in of the company's server (StandInServer.kt): the procurement OData service's sets that the
// steps after sign-in read: the company's realm with its sites (RealmSet, ChildRealmSet), the signed-in user with
// groups and accounting defaults (UserInfoSet('1')), and the requisition schemas (SchemaSet with SchemaFieldSet).
package standin

import org.json.JSONObject

/** The company's realm, or a site read as a realm (RealmSet('site')) after a switch. */
private class Realm(val name: String, val organization: String, val adHoc: Boolean, val sites: List<Site>) : ODataEntity {
    override fun properties() = props("RealmName" to name, "Organization" to organization, "IsFPC" to false,
        "IsAdHocAddressAllowed" to adHoc, "IsGuidedBuyingEnabled" to true, "GuidedBuyingURL" to GUIDED_BUYING_URL,
        "IsS4HanaIntegrationEnabled" to false)
    override fun navigation(name: String) = if (name == "ChildRealmSet") sites else null
}

/** The company's guided-buying site, where punch-out products are bought (the reserved example domain: nothing here serves it). */
const val GUIDED_BUYING_URL = "https://buy.harborlane.example/gb/punchout"

private class Named(val property: String, val value: String, val extra: Pair<String, String>? = null) : ODataEntity {
    override fun properties(): JSONObject = props(property to value).also { json -> extra?.let { json.put(it.first, it.second) } }
}

/** The signed-in user ("UserInfoSet('1')" is always the caller). */
private class UserInfo(val user: StoreUser) : ODataEntity {
    override fun properties() = props("UserInfoId" to user.id, "Name" to user.fullName, "EmailAddress" to user.email,
        "Currency" to user.currency, "LocaleId" to "en_US")
    override fun navigation(name: String) = when (name) {
        "GroupSet" -> user.groups.map { Named("GroupName", it) }
        "AccountingInfoSet" -> user.accounting.map { (k, v) -> Named("AccountingPropertyName", k, "AccountingPropertyValue" to v) }
        else -> null
    }
}

fun setupPart(server: StandInServer) {
    server.sets["RealmSet"] = Handler { call ->
        val store = call.store
        val company = Realm(store.realmName, store.organization, true, store.sites)
        when (val key = call.key) {
            null -> collection(listOf(company), call.query)
            store.realmName -> entity(company, call.query)
            else -> entity(store.sites.firstOrNull { it.name == key }?.let { Realm(it.name, it.organization, it.adHocAddressAllowed, emptyList()) }, call.query)
        }
    }
    server.sets["ChildRealmSet"] = Handler { call ->
        if (call.key == null) collection(call.store.sites, call.query) else entity(call.store.sites.firstOrNull { it.name == call.key }, call.query)
    }
    server.sets["UserInfoSet"] = Handler { call ->
        if (call.key == "1") entity(call.user?.let(::UserInfo), call.query) else notFound("No user ${call.key}.")
    }
    server.sets["SchemaSet"] = Handler { call ->
        if (call.key == null) collection(call.store.schemas, call.query) else entity(call.store.schemas.firstOrNull { it.fieldsName == call.key }, call.query)
    }
}
