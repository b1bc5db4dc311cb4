// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The member's coupons (the coupon center's coupons to take, my coupons, the used and expired
// ones; taking a coupon, binding one by its serial) and e-tickets (the list by state, type,
// keyword and expiry order, a ticket's vouchers, redeeming, the rules, forwarding tickets to
// someone, cancelling that, and claiming a ticket someone forwarded). Coupons come from
// member.coupons, serials from couponSerials, tickets from member.etickets with eTickets
// (products, more, transfersIn, rules); what the requests change is kept in [CouponState].
package stubs.server

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

// Guess: the coupon and e-ticket APIs state times as "2027/03/31 23:59:59" (shop time).
private val DTM: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")

private fun time(text: String): OffsetDateTime = OffsetDateTime.parse(text)

private fun dtm(time: OffsetDateTime?): String? = time?.atZoneSameInstant(SHOP_ZONE)?.format(DTM)

/** One voucher of an e-ticket the member holds (bought, or claimed from [claimedFrom]). */
private class Ticket(
    val id: String,
    val name: String,
    val order: String,
    val code: String,
    val expires: OffsetDateTime,
    val prodId: String,
    val type: Int,
    val pic: String,
    val start: OffsetDateTime,
    val bought: OffsetDateTime,
    val note: String,
    val remark: String,
    val stmt: String,
    val transferable: Boolean,
    val couponSerial: String?,
    val claimedFrom: String? = null,
    val claimedAt: OffsetDateTime? = null,
) {
    var usedAt: OffsetDateTime? = null

    /** The transfer the voucher went out in; null while the member keeps it. */
    var transfer: Transfer? = null
}

/** Tickets forwarded from one member to another, claimable once with [verifyCode] until [claimBy]. */
private class Transfer(
    val id: String,
    val verifyCode: String,
    val from: String,
    val claimBy: OffsetDateTime,
    val qty: Int,
    /** What the receiver gets: the product, its texts and the vouchers' end date. */
    val prodId: String,
    val prodName: String,
    val pic: String,
    val type: Int,
    val expires: OffsetDateTime,
    val note: String,
    val remark: String,
    val stmt: String,
    val sentAt: OffsetDateTime,
) {
    /** "sent" until it is claimed ("claimed") or taken back ("cancelled"). */
    var status = "sent"
    var claimedAt: OffsetDateTime? = null

    val claimUrl: String get() = "https://m.shop.example/eticket/claim?claimId=$id"
}

/** The coupons and e-tickets as the requests have changed them, for the seed's member. */
private class CouponState(val shop: Shop) {
    val memberId: String = shop.section("member").str("id")!!

    /** The member's coupons by id. */
    val coupons: List<JsonObject> = shop.section("member").list("coupons")
    val taken: MutableSet<String> = coupons.filter { it.bool("taken") }.mapNotNull { it.str("id") }.toMutableSet()
    val used: MutableSet<String> = coupons.filter { it.bool("used") }.mapNotNull { it.str("id") }.toMutableSet()
    val takenAt: MutableMap<String, OffsetDateTime> = HashMap()
    val usedSerials: MutableSet<String> = shop.entries("couponSerials").filter { it.bool("used") }.mapNotNull { it.str("serial") }.toMutableSet()

    val tickets: MutableList<Ticket> = ArrayList()
    val transfers: MutableMap<String, Transfer> = LinkedHashMap()
    private var nextTransfer = 1001

    init {
        val data = shop.section("eTickets")
        val products = data.section("products")
        val seeded = shop.section("member").list("etickets").map { it to products.section(it.str("id")!!) } +
            data.list("more").map { it to it }
        for ((t, p) in seeded) {
            tickets += Ticket(
                id = t.str("id")!!, name = t.str("name")!!, order = t.str("order")!!, code = t.str("code")!!,
                expires = time(t.str("expires")!!), prodId = p.str("prodId")!!, type = p.int("type")!!, pic = p.str("pic").orEmpty(),
                start = time(p.str("start")!!), bought = time(p.str("bought")!!), note = p.str("note").orEmpty(),
                remark = p.str("remark").orEmpty(), stmt = p.str("stmt").orEmpty(), transferable = p.bool("transferable"),
                couponSerial = p.str("couponSerial"),
            ).also { if (t.bool("used")) it.usedAt = it.expires.coerceAtMost(now().toOffsetDateTime()) }
        }
        for (t in data.list("transfersIn")) {
            transfers[t.str("id")!!] = Transfer(
                id = t.str("id")!!, verifyCode = t.str("verifyCode")!!, from = t.str("from")!!, claimBy = time(t.str("claimBy")!!),
                qty = t.int("qty")!!, prodId = t.str("prodId")!!, prodName = t.str("prodName")!!, pic = t.str("pic").orEmpty(),
                type = t.int("type")!!, expires = time(t.str("expires")!!), note = t.str("note").orEmpty(),
                remark = t.str("remark").orEmpty(), stmt = t.str("stmt").orEmpty(), sentAt = now().toOffsetDateTime(),
            )
        }
    }

    fun newTransferId(): String = "TR" + nextTransfer++

    // ── coupons ──

    /** A coupon's state for the member: Uncollected, UnUsed, Used or Expired; null when it cannot be shown (not taken and over). */
    fun couponStatus(coupon: JsonObject): String? {
        val id = coupon.str("id")!!
        val over = time(coupon.str("end")!!).isBefore(now().toOffsetDateTime())
        return when {
            id in used -> "Used"
            id !in taken -> if (over) null else "Uncollected"
            over -> "Expired"
            else -> "UnUsed"
        }
    }

    /** A coupon as the coupon list states it. */
    fun couponRow(coupon: JsonObject, status: String): JsonObject {
        val id = coupon.str("id")!!
        val start = time(coupon.str("start")!!)
        val end = time(coupon.str("end")!!)
        val current = now().toOffsetDateTime()
        return buildJsonObject {
            // Guess: the member's own coupon is the activity id with the member id.
            put("Id", "$id-$memberId")
            put("ActId", id)
            put("ActName", coupon.str("name"))
            put("Status", status)
            put("UseStartDate", dtm(start))
            put("ExpireDate", dtm(end))
            // Guess: a used coupon was used when it was taken (the seed keeps no use time).
            put("UseDate", if (id in used) dtm(takenAt[id] ?: start) else null)
            put("OrderId", JsonNull)
            put("isUseable", if (!start.isAfter(current)) 1 else 0)
            // Guess: a coupon counts as new for three days after it was taken, and as expiring in its last seven days.
            put("isNew", if (takenAt[id]?.isAfter(current.minusDays(3)) == true) 1 else 0)
            put("isExpiring", if (status == "UnUsed" && end.isBefore(current.plusDays(7))) 1 else 0)
            put("UseDevice", "ALL")
            put("UseType", "Cart")
            put("UseLimitMode", JsonNull)
            put("UseLimit", coupon.int("threshold"))
            put("SendAmtMode", "Amount")
            put("SendAmt", coupon.int("amount")!!.toFloat())
            put("isUseLimit", if ((coupon.int("threshold") ?: 0) > 0) 1 else 0)
            put("UseAmtLimit", coupon.int("threshold"))
        }
    }

    /** A coupon activity as the coupon detail API states it. */
    fun couponAct(coupon: JsonObject): JsonObject {
        val start = time(coupon.str("start")!!)
        val end = time(coupon.str("end")!!)
        val current = now().toOffsetDateTime()
        return buildJsonObject {
            put("Id", coupon.str("id"))
            put("Name", coupon.str("name"))
            // Guess: "Progress" while it runs, "NotStart" before, "End" after.
            put("Status", if (current.isBefore(start)) "NotStart" else if (current.isAfter(end)) "End" else "Progress")
            put("UseStartDate", dtm(start))
            put("UseEndDate", dtm(end))
            put("SendAmtMode", "Amount")
            put("SendAmt", coupon.int("amount")!!.toFloat())
            put("UseAmtLimit", coupon.int("threshold"))
            put("isUseLimit", if ((coupon.int("threshold") ?: 0) > 0) 1 else 0)
            put("UseDevice", "ALL")
            put("CouponId", coupon.str("id"))
            put("UseType", "Cart")
            put("UseLimitMode", JsonNull)
            put("UseLimit", coupon.int("threshold"))
            put("SendType", "Take")
            put("isPublic", 1)
        }
    }

    fun take(id: String) {
        taken += id
        takenAt[id] = now().toOffsetDateTime()
    }

    // ── e-tickets ──

    /**
     * A voucher's state as the e-ticket API numbers it: 1 usable, 2 used, 3 expired, 6 being
     * forwarded, 7 forward lapsed, 8 forwarded.
     */
    fun status(t: Ticket): Int {
        val current = now().toOffsetDateTime()
        val transfer = t.transfer
        return when {
            transfer != null && transfer.status == "claimed" -> 8
            transfer != null -> if (transfer.claimBy.isBefore(current)) 7 else 6
            t.usedAt != null -> 2
            t.expires.isBefore(current) -> 3
            else -> 1
        }
    }

    /** Whether a voucher belongs to the list of [status] (the status= query of the list). */
    fun inList(t: Ticket, status: String?): Boolean = when (status) {
        "usable" -> status(t) == 1
        "purchased" -> t.claimedFrom == null
        "used" -> status(t) == 2
        "transferred" -> status(t) in setOf(6, 7, 8)
        "claimed" -> t.claimedFrom != null
        "expired" -> status(t) == 3
        else -> false
    }

    /** The vouchers of one list row: same order, product and state. */
    fun rows(status: String?): List<List<Ticket>> =
        tickets.filter { inList(it, status) }.groupBy { Triple(it.order, it.prodId, status(it)) to it.transfer?.id }.values.toList()

    fun rowJson(group: List<Ticket>): JsonObject {
        val t = group.first()
        val transfer = t.transfer
        return buildJsonObject {
            put("EndDtm", dtm(t.expires))
            put("LinkedTicketUrl", JsonNull)
            put("Note", t.note)
            put("OrderDtm", dtm(t.bought))
            put("OrderId", t.order)
            put("ProdId", t.prodId)
            put("ProdName", t.name)
            put("ProdPic", t.pic)
            put("Qty", group.size)
            put("Remark", t.remark)
            put("StartDtm", dtm(t.start))
            put("Status", status(t))
            put("Stmt", t.stmt)
            putJsonArray("TagList") {}
            put("Type", t.type)
            put("isImport", 0)
            put("isLinkedTicket", 0)
            put("UsedDtm", dtm(group.mapNotNull { it.usedAt }.maxOrNull()))
            put("CancelDtm", JsonNull)
            put("TransferredDtm", dtm(transfer?.sentAt))
            put("ClaimedDtm", dtm(t.claimedAt))
            put("isClaimed", if (t.claimedFrom != null) 1 else 0)
            put("isTransferable", if (t.transferable && t.claimedFrom == null) 1 else 0)
            put("TransferId", transfer?.id)
            if (transfer != null) {
                putJsonObject("TransferInfo") {
                    put("VerifyCode", transfer.verifyCode)
                    put("ClaimUrl", transfer.claimUrl)
                    put("ExpireTime", dtm(transfer.claimBy))
                }
            } else {
                put("TransferInfo", JsonNull)
            }
        }
    }

    fun voucherJson(t: Ticket): JsonObject = buildJsonObject {
        put("AuthCode", t.code)
        put("CancelDtm", "")
        put("EndDtm", dtm(t.expires))
        put("Id", t.id)
        put("Note", t.note)
        put("StartDtm", dtm(t.start))
        put("Status", status(t))
        // Guess: 1 = shown as a barcode at the counter.
        put("UseType", 1)
        put("UsedDtm", dtm(t.usedAt) ?: "")
        putJsonArray("VoucherInfo") { addJsonObject { put("AppearType", 1); put("VoucherNo", t.code) } }
    }
}

/** The member of the request: the one its memberid names, else the one of its session cookie. */
private fun CouponState.member(call: Call): String? {
    val named = call.query["memberid"]
    return if (named != null) named.takeIf { it == memberId } else shop.memberOf(call)?.str("id")
}

private fun body(call: Call): JsonObject = Json.parseToJsonElement(call.body.ifBlank { "{}" }).jsonObject

/** Each shop's coupon state, which the coupon requests change and the member centre's coupon count reads. */
private val couponStates = java.util.concurrent.ConcurrentHashMap<Shop, CouponState>()

private fun Shop.couponState(): CouponState = couponStates.getOrPut(this) { CouponState(this) }

/** The member's coupons that are taken (in the seed, by a take or by a serial), not used, started and not ended. */
fun Shop.unusedCoupons(): List<JsonObject> {
    val state = couponState()
    return synchronized(state) { state.coupons.filter { state.couponStatus(it) == "UnUsed" && !time(it.str("start")!!).isAfter(now().toOffsetDateTime()) } }
}

fun couponHandlers(shop: Shop): Map<String, (Call) -> Reply> {
    val state = shop.couponState()
    return mapOf(
        // ?status=Uncollected|UnUsed|Used|Expired&offset=(page, from 1)&limit=&memberid=
        // [&tag=(use type)][&group=New (the newly taken ones)][&prodId=][&actid=]
        // [&filter=presentstartdate (soonest start first)]: that page of the member's coupons in
        // that state, the total, and per use type how many.
        "COUPON_LIST" to { call ->
            synchronized(state) {
                if (state.member(call) == null) {
                    result("999", "not logged in")
                } else {
                    val product = call.query["prodId"]?.let { shop.product(it) }
                    val matching = state.coupons.mapNotNull { c -> state.couponStatus(c)?.let { c to it } }
                        .filter { (_, status) -> status == call.query["status"] }
                        .filter { (c, _) -> call.query["actid"] == null || c.str("id") == call.query["actid"] }
                        .filter { (c, s) -> call.query["group"] != "New" || state.couponRow(c, s).int("isNew") == 1 }
                        .filter { (c, _) -> call.query["prodId"] == null || (product != null && product.str("store") in c.strings("stores")) }
                        .let { list -> if (call.query["filter"] == "presentstartdate") list.sortedBy { time(it.first.str("start")!!) } else list }
                    val tagged = matching.filter { call.query["tag"] == null || call.query["tag"] == "Cart" }
                    val limit = call.query["limit"]?.toIntOrNull() ?: 10
                    val page = call.query["offset"]?.toIntOrNull() ?: 1
                    json(
                        buildJsonObject {
                            putJsonObject("List") {
                                put("TotalRows", tagged.size)
                                putJsonArray("Rows") { tagged.drop((page - 1) * limit).take(limit).forEach { (c, s) -> add(state.couponRow(c, s)) } }
                            }
                            putJsonArray("Tags") {
                                if (matching.isNotEmpty()) addJsonObject { put("Id", "Cart"); put("Name", "Cart"); put("Count", matching.size) }
                            }
                        },
                    )
                }
            }
        },
        // ?type=(usage, disclaimer, serial): the notes shown with the coupons of that kind (the
        // general ones for any other kind).
        "COUPON_RULES" to { call ->
            val rules = shop.section("couponRules")
            json(rules[call.query["type"].orEmpty()] ?: rules["default"] ?: JsonArray(emptyList()))
        },
        // "1" when a serial may need its verification code, so the serial form asks for one.
        "COUPON_IS_SHOW_AUTHCODE" to {
            val asks = shop.entries("couponSerials").any { it.str("authCode") != null }
            Reply(200, if (asks) "1" else "0", "text/plain; charset=utf-8")
        },
        // ?id=act ids (comma-separated; else the {actIds} of the path): those coupon activities.
        "COUPONS_DETAIL" to { call ->
            val ids = (call.query["id"] ?: call.params["actIds"]).orEmpty().split(',').filter { it.isNotBlank() }
            json(JsonArray(ids.mapNotNull { id -> state.coupons.firstOrNull { it.str("id") == id }?.let { state.couponAct(it) } }))
        },
        // POST ?id=act ids&memberid=: the member takes those coupons; per id its result (Msg
        // "Success", else why not).
        "COUPON_GET_BY_ID" to { call ->
            synchronized(state) {
                if (state.member(call) == null) {
                    result("999", "not logged in")
                } else {
                    val ids = call.query["id"].orEmpty().split(',').filter { it.isNotBlank() }
                    json(
                        JsonArray(
                            ids.map { id ->
                                val coupon = state.coupons.firstOrNull { it.str("id") == id }
                                val msg = when (coupon?.let { state.couponStatus(it) }) {
                                    null -> "No such coupon"
                                    "Uncollected" -> "Success".also { state.take(id) }
                                    else -> "Already taken"
                                }
                                buildJsonObject { put("Id", id); put("Msg", msg) }
                            },
                        ),
                    )
                }
            }
        },
        // POST ?memberid= {Id: serial, AuthCode}: binds the serial's coupon to the member (the
        // 400-xx-xxx codes the app knows for a missing, unknown, used or lapsed serial or a
        // missing or wrong code). GET + "/authcode": 200 while the serial service is up.
        "COUPON_GET_BY_SERIAL" to { call ->
            synchronized(state) {
                if (call.tail == "/authcode") {
                    Reply(200, "OK", "text/plain; charset=utf-8")
                } else if (state.member(call) == null) {
                    result("999", "not logged in")
                } else {
                    val request = body(call)
                    val serialId = request.str("Id").orEmpty().trim()
                    val serial = shop.entries("couponSerials").firstOrNull { it.str("serial") == serialId }
                    val coupon = serial?.let { s -> state.coupons.firstOrNull { it.str("id") == s.str("coupon") } }
                    when {
                        serialId.isEmpty() -> result("400-01-001", "no serial")
                        serial == null || coupon == null -> result("400-01-002", "unknown serial")
                        serial.str("authCode") != null && request.str("AuthCode").isNullOrBlank() -> result("400-01-004", "verification code needed")
                        serial.str("authCode") != null && request.str("AuthCode") != serial.str("authCode") -> result("400-01-003", "wrong verification code")
                        time(coupon.str("end")!!).isBefore(now().toOffsetDateTime()) -> result("400-02-001", "the coupon has ended")
                        serialId in state.usedSerials -> result("400-02-003", "serial already bound")
                        coupon.str("id") in state.taken -> result("400-02-002", "the member has this coupon already")
                        else -> {
                            state.usedSerials += serialId
                            state.take(coupon.str("id")!!)
                            result("000", "Coupon added")
                        }
                    }
                }
            }
        },
        // The e-ticket API, by the path after the endpoint: GET /list, /detail, /rules,
        // /transfer/info; POST /coupon/serial, /status/verify, /transfer/send, /transfer/cancel,
        // /transfer/claim.
        "ETICKET_LIST_V2" to { call -> synchronized(state) { state.eticket(call) } },
    )
}

private fun CouponState.eticket(call: Call): Reply {
    val member = member(call) ?: return result("999", "not logged in")
    val current = now().toOffsetDateTime()
    return when (call.tail) {
        // ?memberid=&status=&page=&limit=[&type=instant-pickup|prod|gift][&sortby=expired&sort=asc|desc][&q=]:
        // that page of the member's tickets in that list (one row per order, product and
        // state), newest purchase first unless ordered by end date.
        "/list" -> {
            val type = when (call.query["type"]) { "instant-pickup" -> 1; "prod" -> 2; "gift" -> 3; else -> null }
            val q = call.query["q"]?.lowercase()
            var rows = rows(call.query["status"])
                .filter { type == null || it.first().type == type }
                .filter { q == null || q in it.first().name.lowercase() }
                .sortedByDescending { it.first().bought }
            if (call.query["sortby"] == "expired") {
                rows = if (call.query["sort"] == "desc") rows.sortedByDescending { it.first().expires } else rows.sortedBy { it.first().expires }
            }
            val limit = call.query["limit"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
            val page = call.query["page"]?.toIntOrNull() ?: 1
            json(
                buildJsonObject {
                    putJsonArray("Rows") { rows.drop((page - 1) * limit).take(limit).forEach { add(rowJson(it)) } }
                    put("Total", rows.size)
                    put("TotalPage", (rows.size + limit - 1) / limit)
                },
            )
        }
        // ?status=&orderid=&prodid=&qty=&memberid=[&transferid=]: the vouchers of that order and
        // product in that list.
        "/detail" -> {
            val group = tickets.filter { it.order == call.query["orderid"] && it.prodId == call.query["prodid"] && inList(it, call.query["status"]) }
                .filter { call.query["transferid"].isNullOrBlank() || it.transfer?.id == call.query["transferid"] }
            if (group.isEmpty()) {
                notFound("tickets of order ${call.query["orderid"]}")
            } else {
                val t = group.first()
                json(
                    buildJsonObject {
                        put("OrderDtm", dtm(t.bought))
                        put("OrderId", t.order)
                        put("ProdId", t.prodId)
                        put("ProdName", t.name)
                        put("ProdPic", t.pic)
                        put("Qty", group.size)
                        put("Remark", t.remark)
                        put("Stmt", t.stmt)
                        putJsonArray("TagList") {}
                        putJsonArray("TicketList") { group.forEach { add(voucherJson(it)) } }
                        put("Type", t.type)
                        put("isImport", 0)
                        put("isClaimed", if (t.claimedFrom != null) 1 else 0)
                        put("isTransferable", if (t.transferable && t.claimedFrom == null) 1 else 0)
                        put("useImage", 0)
                        put("TransferId", t.transfer?.id)
                    },
                )
            }
        }
        // ?type=: the rules of that kind (claim), else the general ones.
        "/rules" -> {
            val rules = shop.section("eTickets").section("rules")
            (rules[call.query["type"].orEmpty()] ?: rules[""])?.let { json(it) } ?: notFound("rules")
        }
        // {Id: ticket}: the coupon serial (and its verification code) a coupon ticket binds.
        "/coupon/serial" -> {
            val t = tickets.firstOrNull { it.id == body(call).str("Id") && status(it) == 1 }
            val serial = t?.couponSerial?.let { s -> shop.entries("couponSerials").firstOrNull { it.str("serial") == s } }
            if (serial == null) notFound("serial of ticket ${body(call).str("Id")}") else json(
                buildJsonObject { put("Serial", serial.str("serial")); put("AuthCode", serial.str("authCode")) },
            )
        }
        // {Id: [tickets]}: redeems those vouchers when each is the member's and usable.
        "/status/verify" -> {
            val ids = body(call)["Id"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
            val found = ids.map { id -> tickets.firstOrNull { it.id == id } }
            when {
                ids.isEmpty() -> result("400", "no ticket")
                found.any { it == null } -> result("400", "unknown ticket")
                found.any { status(it!!) != 1 } -> result("400", "ticket not usable")
                else -> {
                    found.forEach { it!!.usedAt = current }
                    result("000", "Redeemed")
                }
            }
        }
        // {OrderId, ProdId, TransferId, Qty}: forwards Qty usable vouchers of that order and
        // product; the transfer's id, six-digit code, claim link and claim-by time (three days,
        // guess). None left: 400-009; fewer than Qty: 400-015 with Qty, how many could go (the
        // codes the forward page acts on).
        "/transfer/send" -> {
            val request = body(call)
            val qty = request.int("Qty") ?: 0
            val free = tickets.filter { it.order == request.str("OrderId") && it.prodId == request.str("ProdId") && status(it) == 1 && it.transferable && it.claimedFrom == null }
            when {
                free.isEmpty() -> result("400-009", "no ticket to forward")
                qty <= 0 -> result("400", "no count")
                qty > free.size -> json(buildJsonObject { put("Code", "400-015"); put("Msg", "not enough tickets"); put("Qty", free.size.toString()) })
                else -> {
                    val t = free.first()
                    val id = newTransferId()
                    val transfer = Transfer(
                        id = id, verifyCode = "%06d".format((id.hashCode() and 0x7fffffff) % 1_000_000), from = member,
                        claimBy = current.plusDays(3), qty = qty, prodId = t.prodId, prodName = t.name, pic = t.pic, type = t.type,
                        expires = t.expires, note = t.note, remark = t.remark, stmt = t.stmt, sentAt = current,
                    )
                    transfers[id] = transfer
                    free.take(qty).forEach { it.transfer = transfer }
                    json(
                        buildJsonObject {
                            put("Id", id)
                            put("VerifyCode", transfer.verifyCode)
                            put("ClaimUrl", transfer.claimUrl)
                            put("ExpireTime", dtm(transfer.claimBy))
                        },
                    )
                }
            }
        }
        // {Id: transfer}: takes back a transfer of the member's that nobody has claimed.
        "/transfer/cancel" -> {
            val transfer = transfers[body(call).str("Id")]
            when {
                transfer == null || transfer.from != member -> result("400", "no such transfer")
                transfer.status != "sent" -> result("400", "the transfer was ${transfer.status}")
                else -> {
                    transfer.status = "cancelled"
                    tickets.filter { it.transfer === transfer }.forEach { it.transfer = null }
                    result("000", "Transfer cancelled")
                }
            }
        }
        // ?id=&memberid=: what the transfer gives, while the member may claim it.
        "/transfer/info" -> {
            val transfer = transfers[call.query["id"]]
            when {
                transfer == null || transfer.status == "cancelled" -> result("400", "no such transfer")
                transfer.from == member -> result("400", "the ticket is your own")
                transfer.status == "claimed" -> result("400", "already claimed")
                transfer.claimBy.isBefore(current) -> result("400", "the transfer has lapsed")
                else -> json(
                    buildJsonObject {
                        put("Id", transfer.id)
                        put("ProdId", transfer.prodId)
                        put("ProdName", transfer.prodName)
                        put("Qty", transfer.qty)
                        put("ProdPic", transfer.pic)
                        put("Note", transfer.note)
                        put("Remark", transfer.remark)
                        put("Stmt", transfer.stmt)
                    },
                )
            }
        }
        // {Id: transfer, VerifyCode}: the member claims the transfer with its code; its
        // vouchers become the member's.
        "/transfer/claim" -> {
            val request = body(call)
            val transfer = transfers[request.str("Id")]
            when {
                transfer == null || transfer.status == "cancelled" -> result("400", "no such transfer")
                transfer.from == member -> result("400", "the ticket is your own")
                transfer.status == "claimed" -> result("400", "already claimed")
                transfer.claimBy.isBefore(current) -> result("400", "the transfer has lapsed")
                request.str("VerifyCode") != transfer.verifyCode -> result("400", "wrong code")
                else -> {
                    transfer.status = "claimed"
                    transfer.claimedAt = current
                    repeat(transfer.qty) { n ->
                        tickets += Ticket(
                            id = "${transfer.id}-${n + 1}", name = transfer.prodName, order = transfer.id,
                            code = "${transfer.id}-${transfer.verifyCode}-${n + 1}", expires = transfer.expires, prodId = transfer.prodId,
                            type = transfer.type, pic = transfer.pic, start = current, bought = current, note = transfer.note,
                            remark = transfer.remark, stmt = transfer.stmt, transferable = false, couponSerial = null,
                            claimedFrom = transfer.from, claimedAt = current,
                        )
                    }
                    result("000", "Ticket claimed")
                }
            }
        }
        else -> notFound("e-ticket ${call.tail}")
    }
}
