// Part of the stand-in of the company's server (StandInServer.kt): the procurement service's requisitions. It stands in
// for the requisition store: the signed-in user's requisitions (RequisitionSet, newest first, the open draft being the
// cart) and those awaiting the user's approval (Category eq 'todos'), read with their lines and header fields; their
// writes (a new requisition with its first line, a line added to a draft, header and line updates, delete, submit
// with the header's payload, approve and deny with a comment, withdraw) and the functions around them (ApprovalNodes,
// LineItems, LineItem, RequisitionByVersion, SearchRequisitions, RequisitionLookup, RequisitionState), each changing
// its own data beside the store.
package standin

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import org.json.JSONArray
import org.json.JSONObject

/** One line of a requisition: a catalog product (by the catalog's key, [Product.id]) or a non-catalog item. */
class Line(
    var row: Int, val baseId: String, var quantity: Int, val name: String, val description: String, val price: String,
    val supplier: String, val supplierPartId: String, val uom: String = "EA", val commodityCode: String = "",
    val nonCatalog: Boolean = false,
) {
    val custom = LinkedHashMap<String, String>()
    var shipTo = ""
    var deliverTo = ""
    var needBy = ""

    private fun value(id: String, value: Any?) = Node(props(id to "$row", "Value" to value))

    fun node(req: Req) = Node(props("LineItemId" to "${req.uniqueName}-$row", "BaseId" to baseId, "RowNumber" to "$row",
        "IsNonCatalog" to nonCatalog, "IsKit" to false, "OriginatingSystem" to "AribaShoppingApp", "ImageUrl" to ""), mapOf(
        "LineItemFields" to Node(props("LineItemFieldsId" to "$row", "Key" to baseId, "BaseId" to baseId, "RowNumber" to row,
            "MinimumOrderQuantity" to 1, "IsNonCatalog" to nonCatalog, "ImageUrl" to ""), mapOf(
            "ShortName" to value("ShortNameId", name),
            "Description" to value("DescriptionId", description),
            "Quantity" to value("QuantityId", quantity),
            "DescriptionPrice" to Node(props("DescriptionPriceId" to "$row", "Amount" to price, "Currency" to "USD", "CurrencySymbol" to "$")),
            "SupplierPartNumber" to value("SupplierPartNumberId", supplierPartId),
            "UnitOfMeasure" to Node(props("UnitOfMeasureId" to "$row", "BaseId" to uom, "Value" to uom)),
            "CommonCommodityCode" to Node(props("CommonCommodityCodeId" to "$row", "Value" to commodityCode)),
            "Supplier" to Node(props("BaseId" to supplier.lowercase(), "Value" to supplier)),
            "CustomFieldSet" to custom.map { (k, v) -> Node(props("Name" to k, "Value" to v, "IsEditable" to true)) },
            "MandatoryItemSet" to emptyList<Node>())),
        "ShippingFields" to Node(props("ShippingFieldsId" to "$row"), mapOf(
            "ShipTo" to value("ShipToId", shipTo), "DeliverTo" to value("DeliverToId", deliverTo), "NeedBy" to value("NeedById", needBy))),
        "AccountingSummaryFields" to Node(props("AccountingSummaryFieldsId" to "$row"), mapOf("StandardFieldSet" to emptyList<Node>())),
        "AccountingDetailFieldsSet" to emptyList<Node>()))
}

/** A decision of one approver on a submitted requisition. */
class Approval(val approver: StoreUser, var status: String = "Active", var comment: String = "")

class Req(val uniqueName: String, val owner: StoreUser, var name: String, val created: Long) {
    var status = "Composing"
    var updated = created
    var submitted: Long? = null
    var version = 1
    val lines = mutableListOf<Line>()
    val custom = LinkedHashMap<String, String>()
    /** The picked option's id of a custom field whose value is a chooser's label. */
    val customIds = HashMap<String, String>()
    var needBy = ""
    var deliverTo = ""
    var holdTill = ""
    var shipTo: Pair<String, String>? = null
    val approvals = mutableListOf<Approval>()
    val comments = mutableListOf<String>()
    val attachments = mutableListOf<StoredAttachment>()

    fun awaits(user: StoreUser?) = status == "Submitted" && approvals.any { it.approver == user && it.status == "Active" }

    private fun value(id: String, value: Any?) = Node(props(id to uniqueName, "Value" to value, "IsEditable" to true, "IsHidden" to false))

    fun node() = Node(props("UniqueName" to uniqueName, "Name" to name, "Version" to version, "StatusString" to status,
        "CreateDate" to "$created", "SubmitDate" to submitted?.toString().orEmpty(),
        "TimeUpdated" to LocalDateTime.ofInstant(Instant.ofEpochMilli(updated), ZoneOffset.UTC).toString(),
        "RequesterName" to owner.fullName, "RequesterUniqueName" to owner.name, "TotalItemsCount" to "${lines.sumOf { it.quantity }}",
        "AttachmentsCount" to "${attachments.size}", "CommentsCount" to "${comments.size}", "ImageUrl" to "", "IsPinned" to false), mapOf(
        "LineItemSet" to lines.map { it.node(this) },
        "HeaderFields" to Node(props("HeaderFieldsId" to uniqueName), mapOf(
            "Name" to value("NameId", name), "NeedBy" to value("NeedById", needBy), "DeliverTo" to value("DeliverToId", deliverTo),
            "HoldTillDate" to value("HoldTillDateId", holdTill), "VersionNumber" to value("VersionNumberId", "$version"),
            "Requester" to value("RequesterId", owner.fullName), "Preparer" to value("PreparerId", owner.fullName),
            "MobileShipTo" to Node(props("ShipToId" to uniqueName, "BaseId" to shipTo?.first, "Value" to shipTo?.second, "IsEditable" to true, "IsHidden" to false)),
            "CustomFieldSet" to custom.map { (k, v) -> Node(props("Name" to k, "Value" to v, "BaseId" to customIds[k], "IsEditable" to true)) },
            "AttachmentSet" to attachments.map { it.node(this) }))))
}

/** The requisitions of all users; new ones are numbered on from the seeded ones. */
class Requisitions(private val store: Store, catalog: Catalog) {
    val all = mutableListOf<Req>()
    private var next = 2001
    private var clock = 0L

    /** A later time than any before it, so "newest first" follows the order of the writes. */
    fun now() = maxOf(System.currentTimeMillis(), clock + 1000).also { clock = it }

    /** A new draft, its header carrying the custom fields that the header's schema lists, still empty. */
    fun create(owner: StoreUser, name: String) = Req("PR${next++}", owner, name, now()).also { req ->
        store.schemas.firstOrNull { it.fieldsName == "headerFields" }?.fields.orEmpty()
            .filter { it.name.startsWith("cus_") }.forEach { req.custom[it.name] = "" }
        all += req
    }

    fun line(req: Req, product: Product, quantity: Int) = req.lines.firstOrNull { it.baseId == product.id && !it.nonCatalog }
        ?.also { it.quantity += quantity }
        ?: Line((req.lines.maxOfOrNull { it.row } ?: 0) + 1, product.id, quantity, product.name, product.description,
            product.price, product.supplier, product.supplierPartId).also { req.lines += it }

    /** Sends [req] for approval to the first other user who approves. */
    fun submit(req: Req, users: List<StoreUser>) {
        req.status = "Submitted"
        req.submitted = now()
        req.updated = req.submitted!!
        req.approvals.clear()
        users.firstOrNull { it != req.owner && "Mobile Approver" in it.groups }?.let { req.approvals += Approval(it) }
    }

    init {
        val ada = store.user("ada")
        val ben = store.user("ben")
        val cleo = store.user("cleo")
        fun seed(owner: StoreUser, name: String, vararg items: Pair<String, Int>) =
            create(owner, name).also { req -> items.forEach { (key, q) -> line(req, catalog.product(key), q) } }
        seed(ada, "Printer paper for the second floor", "P3001" to 10, "P3003" to 2).also { submit(it, store.users) }
        seed(ada, "Chairs for the meeting room", "P2002" to 6).also { submit(it, store.users); it.status = "Approved"; it.approvals.forEach { a -> a.status = "Approved" } }
            .attachments += StoredAttachment("A100", "chairs-quote.png", "image/png", java.util.Base64.getDecoder()
                .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="))
        seed(ben, "Laptop for a new hire", "P1001" to 1, "P1005" to 1).also { submit(it, store.users) }
        seed(cleo, "Standing desks for the design team", "P2003" to 2).also { submit(it, listOf(ada)) }
        seed(ada, "Supplies for the front desk", "P3002" to 2, "P3001" to 5)
    }
}

fun Call.requisitions() = store.part { Requisitions(store, catalog()) }


private fun Req.created(call: Call) = Reply(201, node().full().toString(),
    headers = mapOf("Location" to "${call.server.url}RequisitionSet('$uniqueName')"))

/** A number the app sends as a JSON number or as text ("IEEE754Compatible"). */
private fun JSONObject.number(name: String) = opt(name)?.toString()?.toBigDecimalOrNull()

private fun JSONObject.valueOf(name: String): String? = optJSONObject(name)?.let { if (it.isNull("Value")) null else it.opt("Value")?.toString() }

/** A line of a new requisition or of a draft from its JSON: a catalog product by BaseId, else a non-catalog item. */
private fun Call.lineFrom(req: Req, json: JSONObject): Line? {
    val fields = json.optJSONObject("LineItemFields") ?: JSONObject()
    val quantity = fields.optJSONObject("Quantity")?.number("Value")?.toInt() ?: 1
    catalog().find(json.optString("BaseId"))?.let { return requisitions().line(req, it, quantity) }
    val name = fields.valueOf("ShortName") ?: return null
    val price = fields.optJSONObject("DescriptionPrice")?.number("Amount")?.toPlainString() ?: "0"
    val supplier = fields.optJSONObject("Supplier")?.let { it.optString("Value").ifEmpty { it.optString("SupplierId") } }.orEmpty()
    return Line((req.lines.maxOfOrNull { it.row } ?: 0) + 1, "NC-${req.uniqueName}-${req.lines.size + 1}", quantity, name,
        fields.valueOf("Description").orEmpty(), price, supplier, "", fields.valueOf("UnitOfMeasure") ?: "EA",
        fields.valueOf("CommonCommodityCode").orEmpty(), nonCatalog = true).also { req.lines += it }
}

/**
 * The header fields of an update or of a submit's payload: those present are changed. A custom field picked from a
 * chooser comes as its option's id: it keeps the id and the option's label, as the app reads it back.
 */
private fun Req.applyHeader(header: JSONObject, choices: Map<String, List<Pair<String, String>>>) {
    header.valueOf("Name")?.let { name = it }
    (header.valueOf("NeedBy") ?: header.valueOf("needBy"))?.let { needBy = it }
    (header.valueOf("DeliverTo") ?: header.valueOf("deliverTo"))?.let { deliverTo = it }
    (header.valueOf("HoldTillDate") ?: header.valueOf("holdTill"))?.let { holdTill = it }
    (header.optJSONObject("MobileShipTo") ?: header.optJSONObject("mobileShipTo"))?.let {
        shipTo = it.optString("BaseId") to it.optString("Value")
    }
    (header.optJSONArray("CustomFieldSet") ?: header.optJSONArray("customFieldSet"))?.let { set ->
        for (i in 0 until set.length()) set.getJSONObject(i).let { f ->
            val value = listOf("Value", "FmdValue", "Amount").firstNotNullOfOrNull { k -> f.opt(k)?.takeIf { it != JSONObject.NULL } }
            val picked = choices[f.optString("Name")]?.firstOrNull { it.first == value?.toString() }
            custom[f.optString("Name")] = picked?.second ?: value?.toString().orEmpty()
            picked?.let { customIds[f.optString("Name")] = it.first } ?: customIds.remove(f.optString("Name"))
        }
    }
}

/** A line's changed fields (quantity, shipping and custom fields), found by its row number. */
private fun Req.applyLine(json: JSONObject) {
    val row = json.optString("RowNumber").toIntOrNull() ?: json.optJSONObject("LineItemFields")?.optInt("RowNumber")
    val line = lines.firstOrNull { it.row == row } ?: lines.singleOrNull() ?: return
    json.optJSONObject("LineItemFields")?.let { fields ->
        fields.optJSONObject("Quantity")?.number("Value")?.let { line.quantity = it.toInt() }
        fields.optJSONArray("CustomFieldSet")?.let { set ->
            for (i in 0 until set.length()) set.getJSONObject(i).let { line.custom[it.optString("Name")] = it.optString("Value") }
        }
    }
    json.optJSONObject("ShippingFields")?.let { shipping ->
        shipping.valueOf("ShipTo")?.let { line.shipTo = it }
        shipping.valueOf("DeliverTo")?.let { line.deliverTo = it }
        shipping.valueOf("NeedBy")?.let { line.needBy = it }
    }
}

/** The signed-in user's requisition that the key (of a set) or the uniqueName parameter (of a function) names. */
private fun Call.mine(): Req? = (if (name.endsWith("Set")) key else parameter("uniqueName")).let { id ->
    requisitions().all.firstOrNull { it.uniqueName == id && it.owner == user }
}

/** A requisition that the signed-in user may read: their own, or one they are asked to approve. */
private fun Call.readable(uniqueName: String?): Req? = requisitions().all.firstOrNull {
    it.uniqueName == uniqueName && (it.owner == user || it.approvals.any { a -> a.approver == user })
}

private fun Req.touch(requisitions: Requisitions) {
    updated = requisitions.now()
    version++
}

fun requisitionPart(server: StandInServer) {
    server.sets["RequisitionSet"] = Handler { call ->
        val requisitions = call.requisitions()
        when (call.method) {
            "GET" -> if (call.key == null) {
                val todos = call.query.filterValue("Category") == "todos"
                val list = requisitions.all.filter { if (todos) it.awaits(call.user) else it.owner == call.user }
                    .sortedByDescending { if (todos) it.submitted ?: it.created else it.created }
                page(list.map { it.node() }, call.query)
            } else call.readable(call.key)?.node()?.reply() ?: notFound("No requisition ${call.key}.")
            "POST" -> {
                val req = requisitions.create(call.user!!, "")
                val lines = call.json().optJSONArray("LineItemSet") ?: JSONArray()
                for (i in 0 until lines.length()) call.lineFrom(req, lines.getJSONObject(i))
                req.name = call.json().optString("Name").ifEmpty { req.lines.firstOrNull()?.name.orEmpty() }
                req.created(call)
            }
            "PATCH", "PUT", "MERGE" -> {
                val req = call.mine() ?: return@Handler notFound("No requisition ${call.key}.")
                if (req.status != "Composing") return@Handler error(400, "NotEditable", "Requisition ${req.uniqueName} is ${req.status}.")
                val body = call.json()
                body.optJSONObject("HeaderFields")?.let { req.applyHeader(it, call.choosers().values) }
                body.optJSONArray("LineItemSet")?.let { set -> for (i in 0 until set.length()) req.applyLine(set.getJSONObject(i)) }
                req.touch(requisitions)
                body.number("Version")?.let { req.version = maxOf(req.version, it.toInt()) }
                Reply(204)
            }
            "DELETE" -> {
                val req = call.mine() ?: return@Handler notFound("No requisition ${call.key}.")
                if (req.status != "Composing") return@Handler error(400, "NotDeletable", "Only a draft can be deleted; ${req.uniqueName} is ${req.status}.")
                requisitions.all.remove(req)
                Reply(204)
            }
            else -> error(405, "MethodNotAllowed", "${call.method} is not allowed here.")
        }
    }
    // A line added to a draft: the line with its requisition's key.
    server.sets["LineItemSet"] = Handler { call ->
        if (call.method != "POST") return@Handler error(405, "MethodNotAllowed", "${call.method} is not allowed here.")
        val body = call.json()
        val req = call.readable(body.optJSONObject("Requisition")?.optString("UniqueName"))?.takeIf { it.owner == call.user && it.status == "Composing" }
            ?: return@Handler notFound("No draft for the line.")
        val line = call.lineFrom(req, body) ?: return@Handler error(400, "BadLine", "The line names no product.")
        req.touch(call.requisitions())
        Reply(201, line.node(req).full().toString(), headers = mapOf("Location" to "${call.server.url}LineItemSet('${req.uniqueName}-${line.row}')"))
    }
    server.sets["SubmitRequisitionSet"] = Handler { call ->
        val body = call.json()
        val req = call.readable(body.optString("UniqueName"))?.takeIf { it.owner == call.user }
            ?: return@Handler notFound("No requisition ${body.optString("UniqueName")}.")
        if (req.status != "Composing") return@Handler error(400, "NotEditable", "Requisition ${req.uniqueName} is ${req.status}.")
        if (req.lines.isEmpty()) return@Handler error(400, "NoLines", "Requisition ${req.uniqueName} has no lines.")
        val payload = JSONObject(body.optString("Payload").ifEmpty { "{}" })
        payload.optJSONObject("HeaderFields")?.let { req.applyHeader(it, call.choosers().values) }
        payload.optString("Name").takeIf { it.isNotBlank() }?.let { req.name = it }
        payload.optString("Version").toIntOrNull()?.let { req.version = it }
        call.requisitions().submit(req, call.store.users)
        Reply(201, props("SubmitRequisitionId" to req.uniqueName, "UniqueName" to req.uniqueName, "Payload" to body.optString("Payload")).toString(),
            headers = mapOf("Location" to "${call.server.url}SubmitRequisitionSet('${req.uniqueName}')"))
    }
    // Approve or deny: the caller's decision with its comment.
    server.sets["RequisitionStateSet"] = Handler { call ->
        val req = call.requisitions().all.firstOrNull { it.uniqueName == call.key && it.awaits(call.user) }
            ?: return@Handler notFound("Requisition ${call.key} awaits no approval of yours.")
        val body = call.json()
        val approval = req.approvals.first { it.approver == call.user && it.status == "Active" }
        approval.comment = body.optJSONObject("Comments")?.optString("Value").orEmpty()
        when (body.optString("Operation")) {
            "approve" -> approval.status = "Approved"
            "deny" -> if (approval.comment.isBlank()) return@Handler error(400, "CommentRequired", "A denial needs a comment.")
                else approval.status = "Denied"
            else -> return@Handler error(400, "BadOperation", "Unknown operation ${body.optString("Operation")}.")
        }
        if (approval.comment.isNotBlank()) req.comments += "${call.user!!.fullName}: ${approval.comment}"
        req.status = when {
            req.approvals.any { it.status == "Denied" } -> "Denied"
            req.approvals.all { it.status == "Approved" } -> "Approved"
            else -> req.status
        }
        req.updated = call.requisitions().now()
        Reply(204)
    }
    // Withdraw: a submitted requisition goes back to a draft.
    server.sets["RequisitionState"] = Handler { call ->
        val req = call.mine() ?: return@Handler notFound("No requisition ${call.parameter("uniqueName")}.")
        if (req.status != "Submitted") return@Handler error(400, "NotWithdrawable", "Requisition ${req.uniqueName} is ${req.status}.")
        req.status = "Composing"
        req.approvals.clear()
        req.submitted = null
        req.touch(call.requisitions())
        Reply(200, props("UniqueName" to req.uniqueName, "Operation" to "withdraw").toString())
    }
    // The approval flow: the request, each approval with its status, then its end (Approved, or Ordering once approved).
    server.sets["ApprovalNodes"] = Handler { call ->
        val req = call.readable(call.parameter("uniqueName")) ?: return@Handler notFound("No requisition ${call.parameter("uniqueName")}.")
        fun node(id: String, name: String, type: String, status: String, approver: StoreUser?, by: StoreUser?) =
            Node(props("ApprovalNodeId" to id, "ApprovalNodeName" to name, "ApprovalNodeType" to type, "ApprovalNodeStatus" to status,
                "ApproverName" to approver?.fullName.orEmpty(), "ApprovedBy" to by?.fullName.orEmpty()), mapOf(
                "ApprovalTargetSet" to listOfNotNull(approver).map { Node(props("TargetName" to it.name)) }))
        val end = if (req.status == "Approved") "Ordering" else "Approved"
        functionResult(listOf(node("Request", "Request", "Request", "Complete", req.owner, req.owner)) +
            req.approvals.mapIndexed { i, a -> node("${i + 1}", "Manager approval", "Approver",
                mapOf("Active" to "In Progress", "Approved" to "Complete")[a.status] ?: a.status, a.approver, a.approver.takeIf { a.status != "Active" }) } +
            node(end, end, "End", if (end == "Ordering") "Complete" else "Pending", null, null))
    }
    server.sets["LineItems"] = Handler { call ->
        val req = call.readable(call.parameter("uniqueName")) ?: return@Handler notFound("No requisition ${call.parameter("uniqueName")}.")
        val skip = call.parameter("skip")?.toIntOrNull() ?: 0
        functionResult(req.lines.drop(skip).take(call.parameter("top")?.toIntOrNull() ?: req.lines.size).map { it.node(req) })
    }
    // The line of a draft with the given row number is removed, and given back.
    server.sets["LineItem"] = Handler { call ->
        val req = call.mine()?.takeIf { it.status == "Composing" } ?: return@Handler notFound("No draft ${call.parameter("uniqueName")}.")
        val line = req.lines.firstOrNull { it.row == call.parameter("rowNumber")?.toIntOrNull() } ?: return@Handler notFound("No such line.")
        req.lines.remove(line)
        req.touch(call.requisitions())
        Reply(200, line.node(req).full().toString())
    }
    // A line's quantity changed (the line of the product baseId, by its own key or the catalog's), the draft given back with its lines.
    server.sets["RequisitionByVersion"] = Handler { call ->
        val req = call.mine()?.takeIf { it.status == "Composing" } ?: return@Handler notFound("No draft ${call.parameter("uniqueName")}.")
        val line = req.lines.firstOrNull { it.baseId.substringBefore("$$") == call.parameter("baseId")?.substringBefore("$$") } ?: return@Handler notFound("No line of ${call.parameter("baseId")}.")
        val quantity = call.parameter("quantity")?.toIntOrNull() ?: line.quantity
        if (quantity <= 0) req.lines.remove(line) else line.quantity = quantity
        req.touch(call.requisitions())
        Reply(200, req.node().full().toString())
    }
    server.sets["Requisition"] = Handler { call ->
        call.readable(call.parameter("uniqueName"))?.let { Reply(200, it.node().full().toString()) } ?: notFound("No requisition.")
    }
    server.sets["RequisitionLookup"] = Handler { call ->
        functionResult(listOfNotNull(call.readable(call.parameter("uniqueName"))?.node()))
    }
    server.sets["SearchRequisitions"] = Handler { call ->
        val text = call.parameter("search").orEmpty().lowercase()
        functionResult(call.requisitions().all.filter { it.owner == call.user }
            .filter { "${it.uniqueName} ${it.name}".lowercase().contains(text) }.sortedByDescending { it.created }.map { it.node() })
    }
}
