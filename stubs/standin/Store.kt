// Part of the stand-in of the company's server (StandInServer.kt): its in-memory data, seeded with a small made-up
// company (one realm with two sites, three users, the requisition schemas and the mobile services' settings). The
// handlers read and change it; other files keep their own data beside it through part().
package standin

import java.util.UUID

/** A site: a child realm of the company's realm, which the X-Child-Realm header names. */
class Site(val name: String, val organization: String, var adHocAddressAllowed: Boolean = true) : ODataEntity {
    override fun properties() = props("ChildRealmName" to name, "Organization" to organization,
        "IsAdHocAddressAllowed" to adHocAddressAllowed, "IsGuidedBuyingEnabled" to true, "IsS4HanaIntegrationEnabled" to false)
}

/** A user of the company: sign-in name and password, the procurement groups and accounting defaults. */
class StoreUser(
    val name: String,
    val password: String,
    val id: String,
    val fullName: String,
    val email: String,
    val groups: List<String>,
    val accounting: Map<String, String> = emptyMap(),
    val currency: String = "USD",
)

/** A field of a requisition schema ("headerFields", "lineItemFields", ...). */
class SchemaField(val name: String, val label: String, val type: String = "String", val required: Boolean = false,
                  val editable: Boolean = true, val chooser: Boolean = false, val pickList: Boolean = false) : ODataEntity {
    override fun properties() = props("FieldName" to name, "Label" to label, "Type" to type, "IsRequired" to required,
        "IsEditable" to editable, "IsChooser" to chooser, "IsPickList" to pickList, "ForceRefresh" to false)
}

class Schema(val fieldsName: String, val fields: List<SchemaField>) : ODataEntity {
    override fun properties() = props("FieldsName" to fieldsName)
    override fun navigation(name: String) = if (name == "SchemaFieldSet") fields else null
}

/** The mobile services' settings for the app: policies, client versions, feature exceptions, theme. */
class MobileSettings {
    var passcodePolicyEnabled = true
    var passcodeMinLength = 8
    /** The lowest app version the service still supports ("android_min" of the client versions). */
    var androidMin = "1.0.0"
    /** Features switched on for this app (the feature policy's exceptions, which the app enables), e.g. "punch_out". */
    val featureExceptions = mutableListOf<String>()
    /** The current theme's JSON, or null when none is uploaded (the service answers 404). */
    var theme: String? = null
}

class Store(val appId: String, val realmName: String, val organization: String) {
    val sites = mutableListOf<Site>()
    val users = mutableListOf<StoreUser>()
    val schemas = mutableListOf<Schema>()
    val settings = MobileSettings()
    /** OAuth access tokens and refresh tokens, each to the user it was issued for. */
    val tokens = HashMap<String, StoreUser>()
    val refreshTokens = HashMap<String, StoreUser>()
    val csrfToken = UUID.randomUUID().toString()
    /** Each request as "METHOD /path", with " [site]" when it names one (X-Child-Realm), in order. */
    val requests = mutableListOf<String>()
    /** The users that signed out (the sessions' logout), in order. */
    val logouts = mutableListOf<String>()
    /** The usage reports the app uploaded. */
    val usageUploads = mutableListOf<String>()

    private val parts = HashMap<Class<*>, Any>()

    /** The data another file keeps beside the store, made by [create] on first use. */
    fun <T : Any> part(type: Class<T>, create: () -> T): T = synchronized(parts) { type.cast(parts.getOrPut(type, create)) }
    inline fun <reified T : Any> part(noinline create: () -> T): T = part(T::class.java, create)

    fun user(name: String) = users.first { it.name == name }

    companion object {
        /** A small made-up company: two sites, a buyer who approves, an approver, and a user without groups. */
        fun seeded() = Store("com.example.procurement", "harborlane", "Harbor Lane Supplies").apply {
            sites += Site("HarborLane-North", "Harbor Lane Supplies North")
            sites += Site("HarborLane-South", "Harbor Lane Supplies South", adHocAddressAllowed = false)
            settings.featureExceptions += listOf("approval_flow", "attachment", "categories", "multiple_persona", "non_catalog", "punch_out", "requisition_line_item_view", "view_attachment", "withdrawal")
            users += StoreUser("ada", "ada-secret", "U100", "Ada Lindqvist", "ada@harborlane.example",
                listOf("Mobile Shopping", "Purchasing User", "Mobile Approver"), mapOf("CostCenter" to "CC-200"))
            users += StoreUser("ben", "ben-secret", "U101", "Ben Okafor", "ben@harborlane.example",
                listOf("Mobile Approver"), mapOf("CostCenter" to "CC-300"))
            users += StoreUser("cleo", "cleo-secret", "U102", "Cleo Marsh", "cleo@harborlane.example", emptyList())
            schemas += Schema("headerFields", listOf(
                SchemaField("Name", "Title", required = true),
                SchemaField("NeedBy", "Need by", type = "ariba.util.core.Date", required = true),
                SchemaField("MobileShipTo", "Ship to", chooser = true),
                SchemaField("cus_Project", "Project", pickList = true, required = true)))
            schemas += Schema("lineItemFields", listOf(
                SchemaField("Quantity", "Quantity", type = "Decimal", required = true),
                SchemaField("NeedBy", "Need by", type = "Date")))
            schemas += Schema("shippingFields", listOf(SchemaField("ShipTo", "Ship to", chooser = true)))
            schemas += Schema("accountingFields", listOf(
                SchemaField("CostCenter", "Cost center", chooser = true, required = true)))
        }
    }
}
