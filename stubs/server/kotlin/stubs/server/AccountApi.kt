// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The member's account settings: receiver addresses (home and convenience store), saved and
// co-branded credit cards, the password, and the Taiwan area file (cities, regions, postal
// codes), the member's profile (name, birthday, gender, address). Addresses, cards, the
// password and the profile start from the seed and change with the requests.
package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/** The "Type" of a receiver address: "1" home, "2" convenience store (the app's AddrType). */
private const val HOME = "1"
private const val STORE = "2"

/** The member's account state that the requests change. */
private class AccountState(shop: Shop) {
    private val member = shop.section("member")

    /** Home addresses {id, name, mobile, zip, city, region, address, default}, oldest first. */
    val homes: MutableList<JsonObject> = member.list("addresses").toMutableList()

    /** Store addresses {id, name, mobile, store, default}, oldest first. */
    val stores: MutableList<JsonObject> = member.list("cvsAddresses").toMutableList()

    /** Saved cards {id, bank, last4, expiry, cobrand}. */
    val cards: MutableList<JsonObject> = member.list("cards").toMutableList()

    var password: String by shop::password

    /** The member's profile {name, birthday "yyyy/MM/dd", gender, zip, address, ...} as the requests change it. */
    var profile: JsonObject = member.section("profile").with("name" to member.str("name"))

    private val invoice = shop.section("invoice")

    /** The member's mobile-barcode invoice carrier ("" when none). */
    val carrier: String = invoice.str("carrier") ?: ""

    /** Saved buyer tax numbers {id, taxNo}, oldest first. */
    val taxNumbers: MutableList<JsonObject> = invoice.list("taxNumbers").toMutableList()

    /** The code the verifications expect (the seed's), and whether one was sent to the login e-mail. */
    val verifyCode: String = shop.section("verification").str("code") ?: ""
    var loginEmailCodeSent = false

    /** The member's login mobile, and the number / contact e-mail a code was last sent to. */
    var mobile: String? by shop::mobile
    var mobileCodeSentTo: String? = null
    var emailCodeSentTo: String? = null

    private var nextId = 1

    /** A new address id, unused by any address. */
    fun newId(prefix: String): String {
        while (true) {
            val id = prefix + "N" + nextId++
            if ((homes + stores + taxNumbers).none { it.str("id") == id }) return id
        }
    }
}

private fun JsonObject.with(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(
    this + pairs.associate { (k, v) ->
        k to when (v) {
            null -> JsonNull
            is Boolean -> JsonPrimitive(v)
            is Number -> JsonPrimitive(v)
            else -> JsonPrimitive(v.toString())
        }
    },
)

/** The request body as a JSON object (empty when there is none or it is no object). */
private fun Call.bodyObject(): JsonObject =
    runCatching { Json.parseToJsonElement(body).jsonObject }.getOrDefault(JsonObject(emptyMap()))

fun accountHandlers(shop: Shop): Map<String, (Call) -> Reply> {
    val state = AccountState(shop)
    val area = shop.entries("taiwanArea")
    val cvsStores = shop.entries("cvsStores")
    val mobilePattern = Regex("09[0-9]{8}")
    // Subscription path -> (the flag's key in the request, the profile's flag)
    val subscriptions = mapOf(
        "memrecsms" to ("Memrecsms" to "memrecSms"),
        "memrecedm" to ("Memrecedm" to "memrecEdm"),
        "memrecmail" to ("Memrecmail" to "memrecMail"),
    )

    /** The city and region of a postal code, null for an unknown code. */
    fun placeOf(zip: String?): Pair<String, String>? = area.firstNotNullOfOrNull { city ->
        city.list("regions").firstOrNull { it.str("postalCode") == zip }?.let { city.str("city")!! to it.str("region")!! }
    }

    fun homeJson(a: JsonObject): JsonObject = buildJsonObject {
        val place = placeOf(a.str("zip"))
        put("Address", a.str("address"))
        put("SubAddress", JsonNull)
        put("ReceiverName", a.str("name"))
        put("Id", a.str("id"))
        put("Zip", a.str("zip"))
        put("Mobile", a.str("mobile"))
        put("isDefault", if (a.bool("default")) "Y" else "N")
        put("Tel", JsonNull)
        put("CityText", a.str("city") ?: place?.first)
        put("RegionText", a.str("region") ?: place?.second)
        put("isLand", "N")
        put("Token", JsonNull)
    }

    fun storeJson(a: JsonObject): JsonObject {
        val store = cvsStores.firstOrNull { it.str("id") == a.str("store") }
        return buildJsonObject {
            put("Address", store?.str("address") ?: "")
            put("Id", a.str("id"))
            put("StoreName", store?.str("name"))
            put("StoreId", a.str("store"))
            put("Zip", JsonNull)
            put("Mobile", a.str("mobile"))
            put("ReceiverName", a.str("name"))
            put("Type", store?.str("chain") ?: "")
            put("isDefault", if (a.bool("default")) "Y" else "N")
            put("CityText", JsonNull)
            put("RegionText", JsonNull)
        }
    }

    /** Makes [id] the only default of [list]; false when no entry has that id. */
    fun makeDefault(list: MutableList<JsonObject>, id: String?): Boolean {
        if (list.none { it.str("id") == id }) return false
        list.replaceAll { it.with("default" to (it.str("id") == id)) }
        return true
    }

    return mapOf(
        // Every city with its regions and their postal codes.
        "TAIWAN_AREA_INFO" to { _ ->
            json(JsonArray(area.map { city -> city.without("_comment") }))
        },
        // /list: the member's addresses {normal: [...], cvs: [...]}. POST /add with the address
        // request {Type, ReceiverName, Mobile, Zip, Address | CvsType, StoreId}; PUT /default and
        // DELETE /delete with {Id, Type, Category}.
        "MEMBER_RECIEVER_ADDR" to { call ->
            val tail = call.tail.trim('/')
            when {
                shop.memberOf(call) == null -> result("999", "not logged in")
                tail == "list" -> json(
                    buildJsonObject {
                        putJsonArray("normal") { state.homes.forEach { add(homeJson(it)) } }
                        putJsonArray("cvs") { state.stores.forEach { add(storeJson(it)) } }
                    },
                )
                tail == "add" && call.method == "POST" -> {
                    val r = call.bodyObject()
                    val name = r.str("ReceiverName")?.trim().orEmpty()
                    val mobile = r.str("Mobile").orEmpty()
                    when {
                        name.isEmpty() -> result("400", "no receiver name")
                        !mobilePattern.matches(mobile) -> result("400", "bad mobile $mobile")
                        r.str("Type") == HOME -> {
                            val zip = r.str("Zip")
                            val place = placeOf(zip)
                            val street = r.str("Address").orEmpty().removePrefix(place?.first ?: "").removePrefix(place?.second ?: "").trim()
                            when {
                                place == null -> result("400", "unknown postal code $zip")
                                street.isEmpty() -> result("400", "no address")
                                else -> {
                                    state.homes.add(
                                        buildJsonObject {
                                            put("id", state.newId("A"))
                                            put("name", name)
                                            put("mobile", mobile)
                                            put("zip", zip)
                                            put("city", place.first)
                                            put("region", place.second)
                                            put("address", r.str("Address"))
                                            put("default", state.homes.isEmpty())
                                        },
                                    )
                                    result("000", "added")
                                }
                            }
                        }
                        r.str("Type") == STORE -> {
                            val store = cvsStores.firstOrNull { it.str("id") == r.str("StoreId") }
                            when {
                                store == null -> result("400", "unknown store ${r.str("StoreId")}")
                                store.str("chain") != r.str("CvsType") -> result("400", "store ${store.str("id")} is no ${r.str("CvsType")} store")
                                else -> {
                                    state.stores.add(
                                        buildJsonObject {
                                            put("id", state.newId("C"))
                                            put("name", name)
                                            put("mobile", mobile)
                                            put("store", store.str("id"))
                                            put("default", state.stores.isEmpty())
                                        },
                                    )
                                    result("000", "added")
                                }
                            }
                        }
                        else -> result("400", "bad type ${r.str("Type")}")
                    }
                }
                tail == "default" || tail == "delete" -> {
                    val r = call.bodyObject()
                    val id = r.str("Id")
                    val list = when (r.str("Type")) {
                        HOME -> state.homes
                        STORE -> state.stores
                        else -> null
                    }
                    when {
                        list == null -> result("400", "bad type ${r.str("Type")}")
                        tail == "default" -> if (makeDefault(list, id)) result("000", "default set") else result("400", "no address $id")
                        call.method != "DELETE" -> result("400", "bad method ${call.method}")
                        else -> {
                            val removed = list.firstOrNull { it.str("id") == id }
                            if (removed == null) {
                                result("400", "no address $id")
                            } else {
                                list.remove(removed)
                                // The first remaining address takes over as default.
                                if (removed.bool("default") && list.isNotEmpty()) makeDefault(list, list.first().str("id"))
                                result("000", "deleted")
                            }
                        }
                    }
                }
                else -> notFound("receiver ${call.tail}")
            }
        },
        // /list: the member's saved cards {rows, totalRows}; POST /delete {cuid}: removes one.
        "MEMBER_CREDIT_CARD_NEW" to { call ->
            val tail = call.tail.trim('/').substringBefore('?')
            when {
                shop.memberOf(call) == null -> result("999", "not logged in")
                tail == "list" -> json(
                    buildJsonObject {
                        putJsonArray("rows") {
                            state.cards.forEach { c ->
                                addJsonObject {
                                    // The seed's co-branded card is a CTBC one (bank code 822, as the app reads it).
                                    put("BankId", if (c.bool("cobrand")) "822" else "000")
                                    put("BankName", c.str("bank"))
                                    put("CUID", c.str("id"))
                                    put("CardNo", "****-****-****-" + c.str("last4"))
                                    put("CardType", c.str("type") ?: "VISA") // the seed's cards name no brand: VISA then
                                    put("CardUID", c.str("id"))
                                    put("Expire", c.str("expiry"))
                                    put("isCoBrand", if (c.bool("cobrand")) 1 else 0)
                                }
                            }
                        }
                        put("totalRows", state.cards.size)
                    },
                )
                tail == "delete" && call.method == "POST" -> {
                    val cuid = call.bodyObject().str("cuid")
                    if (state.cards.removeIf { it.str("id") == cuid }) result("000", "deleted") else result("400", "no card $cuid")
                }
                else -> notFound("credit card ${call.tail}")
            }
        },
        // /{bank}/card: the member's co-branded cards of that bank ("citi", "ctbc"); a card the
        // member has saved carries that card's CUID as its Id.
        "MEMBER_COBRAND_CARD" to { call ->
            val parts = call.tail.trim('/').split('/')
            when {
                shop.memberOf(call) == null -> result("999", "not logged in")
                parts.size != 2 || parts[1] != "card" -> notFound("cobrand ${call.tail}")
                else -> json(
                    JsonArray(
                        shop.section("member").list("cobrandCards").filter { it.str("bank") == parts[0] }.map { c ->
                            buildJsonObject {
                                put("Id", c.str("id"))
                                put("CardNo", c.str("cardNo"))
                                put("IdentityNum", JsonNull)
                                put("Birthday", JsonNull)
                                put("Mobile", shop.section("member").str("mobile"))
                                put("isBind", if (c.bool("bound")) 1 else 0)
                            }
                        },
                    ),
                )
            }
        },
        // GET: the member's data (name, contact, birthday, gender, address, verification flags
        // and sign-in bindings). POST ?memberid= with {memberid, Name, Address, Zip, Birthday,
        // Gender, isModifyName}: saves name, address, postal code, birthday and gender.
        "MEMBER_REALNAME" to { call ->
            val member = shop.memberOf(call)
            val p = state.profile
            fun flag(key: String) = if (p.bool(key)) 1 else 0
            when {
                member == null -> result("999", "not logged in")
                // PUT /memrecsms, /memrecedm, /memrecmail ?memberid= with {memberId, Memrecsms |
                // Memrecedm | Memrecmail: 1 or 0}: the SMS, personal and general newsletter
                // subscriptions ("OK" for the SMS one, as the app reads it).
                call.tail.trim('/') in subscriptions -> {
                    val tail = call.tail.trim('/')
                    val r = call.bodyObject()
                    val value = r.str(subscriptions.getValue(tail).first)
                    when {
                        call.method != "PUT" -> result("400", "bad method ${call.method}")
                        call.query["memberid"] != member.str("id") || r.str("memberId") != member.str("id") -> result("400", "not this member")
                        value != "1" && value != "0" -> result("400", "bad flag $value")
                        else -> {
                            state.profile = p.with(subscriptions.getValue(tail).second to (value == "1"))
                            if (tail == "memrecsms") Reply(200, "OK", "text/plain; charset=utf-8") else result("000", "saved")
                        }
                    }
                }
                call.tail.trim('/').isNotEmpty() -> notFound("realname ${call.tail}")
                call.method == "GET" -> json(
                    buildJsonObject {
                        put("memberId", member.str("id"))
                        put("Address", p.str("address") ?: "")
                        put("Birthday", p.str("birthday") ?: "")
                        put("Email", member.str("email"))
                        put("Gender", p.str("gender") ?: "")
                        put("IdentityNum", p.str("identityNum") ?: "")
                        put("Mobile", state.mobile ?: member.str("mobile"))
                        put("Name", p.str("name") ?: "")
                        put("Zip", p.str("zip") ?: "")
                        put("isAgreeTerms", 1)
                        put("isEmailVerified", flag("emailVerified"))
                        put("isIdentityVerified", flag("identityVerified"))
                        put("AltEmail", p.str("altEmail") ?: "")
                        put("Memrecmail", flag("memrecMail"))
                        put("Memrecedm", flag("memrecEdm"))
                        put("Memrecsms", flag("memrecSms"))
                        put("isAppleBind", 0)
                        put("AppleData", JsonObject(emptyMap()))
                        put("isFbBind", 0)
                        put("FbData", JsonObject(emptyMap()))
                        put("isGoogleBind", 0)
                        put("GoogleData", JsonObject(emptyMap()))
                    },
                )
                call.query["memberid"] != member.str("id") -> result("400", "not this member")
                else -> {
                    val r = call.bodyObject()
                    val birthday = r.str("Birthday").orEmpty()
                    val validDate = runCatching { java.time.LocalDate.parse(birthday, java.time.format.DateTimeFormatter.ofPattern("uuuu/MM/dd")) }.isSuccess
                    when {
                        r.str("Name").isNullOrBlank() -> result("400", "no name")
                        !validDate -> result("400-00-012", "bad birthday $birthday")
                        r.str("Gender") !in listOf("M", "F", "O", "") -> result("400", "bad gender ${r.str("Gender")}")
                        r.str("Zip")?.let { placeOf(it) } == null || r.str("Address").isNullOrBlank() -> result("400", "bad address")
                        else -> {
                            state.profile = p.with(
                                "name" to r.str("Name"), "address" to r.str("Address"), "zip" to r.str("Zip"),
                                "birthday" to birthday, "gender" to r.str("Gender"),
                            )
                            result("000", "saved")
                        }
                    }
                }
            }
        },
        // POST {memPwd?, memNewPwd, memSecPwd, answer, appToken}: changes the password. Codes as
        // the app reads them: 400-001 wrong current password, 400-002 the new one too weak
        // (8-30 characters with a letter and a digit, as the app describes it), 400-003 the repeat differs, 400-005 no
        // captcha answer.
        "MEMBER_EDITPWD" to { call ->
            val r = call.bodyObject()
            val newPassword = r.str("memNewPwd").orEmpty()
            when {
                shop.memberOf(call) == null -> result("403", "not logged in")
                r.str("answer").isNullOrBlank() -> result("400-005", "no captcha answer")
                r.str("memPwd") != null && r.str("memPwd") != state.password -> result("400-001", "wrong password")
                !Regex("(?=.*[A-Za-z])(?=.*[0-9]).{8,30}").matches(newPassword) -> result("400-002", "weak password")
                r.str("memSecPwd") != newPassword -> result("400-003", "passwords differ")
                else -> {
                    state.password = newPassword
                    result("000", "password changed")
                }
            }
        },
        // POST ?op=send {Op}: sends the code to the login e-mail. POST ?op=examine {Op, OTPCode}:
        // checks it; the right code marks the login e-mail verified (403-05-004 a wrong code, as the
        // pages' verifyStatusDetailResId reads it; 400-00-004 none sent yet; codes guessed).
        "EXVIP_SEND_AUTH_OTP" to { call ->
            val r = call.bodyObject()
            when {
                shop.memberOf(call) == null -> result("999", "not logged in")
                call.method != "POST" -> result("400", "bad method ${call.method}")
                call.query["op"] == "send" -> {
                    state.loginEmailCodeSent = true
                    result("000", "sent")
                }
                call.query["op"] == "examine" -> when {
                    !state.loginEmailCodeSent -> result("400-00-004", "no code sent")
                    r.str("OTPCode") != state.verifyCode -> result("403-05-004", "wrong code")
                    else -> {
                        state.profile = state.profile.with("emailVerified" to true)
                        result("000", "verified")
                    }
                }
                else -> result("400", "bad op ${call.query["op"]}")
            }
        },
        // POST ?op=send {Op, Mobile, VerifyOnly}: sends a code to a new login mobile (09 and 8
        // digits). POST ?op=examine {Op, Mobile, OTPCode, VerifyOnly}: checks it; the right code
        // for the number the code went to makes it the login mobile (codes as for the login
        // e-mail: 403-05-004 a wrong code, 400-00-004 none sent to this number; 400-00-002 a bad
        // number, guessed).
        "EXVIP_SEND_AUTH_OTP_ALT_MOBILE" to { call ->
            val r = call.bodyObject()
            val number = r.str("Mobile").orEmpty()
            when {
                shop.memberOf(call) == null -> result("999", "not logged in")
                call.method != "POST" -> result("400", "bad method ${call.method}")
                call.query["op"] == "send" ->
                    if (!mobilePattern.matches(number)) result("400-00-002", "bad mobile $number")
                    else {
                        state.mobileCodeSentTo = number
                        result("000", "sent")
                    }
                call.query["op"] == "examine" -> when {
                    state.mobileCodeSentTo == null || state.mobileCodeSentTo != number -> result("400-00-004", "no code sent to $number")
                    r.str("OTPCode") != state.verifyCode -> result("403-05-004", "wrong code")
                    else -> {
                        state.mobile = number
                        state.mobileCodeSentTo = null
                        result("000", "mobile changed")
                    }
                }
                else -> result("400", "bad op ${call.query["op"]}")
            }
        },
        // POST ?op=send {Op, Email, VerifyOnly}: sends a code to a new contact e-mail. POST
        // ?op=examine {Op, Email, OTPCode, VerifyOnly}: checks it; the right code for the address
        // the code went to makes it the contact e-mail (AltEmail). Codes as for the mobile.
        "EXVIP_SEND_AUTH_OTP_ALT_EMAIL" to { call ->
            val r = call.bodyObject()
            val email = r.str("Email").orEmpty()
            when {
                shop.memberOf(call) == null -> result("999", "not logged in")
                call.method != "POST" -> result("400", "bad method ${call.method}")
                call.query["op"] == "send" ->
                    if (!EMAIL.matches(email)) result("400-00-002", "bad e-mail $email")
                    else {
                        state.emailCodeSentTo = email
                        result("000", "sent")
                    }
                call.query["op"] == "examine" -> when {
                    state.emailCodeSentTo == null || state.emailCodeSentTo != email -> result("400-00-004", "no code sent to $email")
                    r.str("OTPCode") != state.verifyCode -> result("403-05-004", "wrong code")
                    else -> {
                        state.profile = state.profile.with("altEmail" to email)
                        state.emailCodeSentTo = null
                        result("000", "contact e-mail changed")
                    }
                }
                else -> result("400", "bad op ${call.query["op"]}")
            }
        },
        // GET: the member's mobile-barcode carrier {cirId}, null when none is set.
        "MEMBER_INVOICE_DRIVER" to { call ->
            if (shop.memberOf(call) == null) result("999", "not logged in")
            else json(buildJsonObject { put("cirId", state.carrier.ifEmpty { null }) })
        },
        // GET: the saved buyer tax numbers {TotalRows, Rows: [{MEBID, MEBTAXNO}]}. POST with
        // _method=put and {TaxNo}: adds a tax number (8 digits, not saved yet); POST with
        // _method=delete and {MebId}: deletes one.
        "MEMBER_MEMO" to { call ->
            val r = call.bodyObject()
            when {
                shop.memberOf(call) == null -> result("999", "not logged in")
                call.query["_method"] == "put" -> {
                    val taxNo = r.str("TaxNo").orEmpty()
                    when {
                        !Regex("[0-9]{8}").matches(taxNo) -> result("400", "bad tax number")
                        state.taxNumbers.any { it.str("taxNo") == taxNo } -> result("400", "tax number already saved")
                        else -> {
                            state.taxNumbers += buildJsonObject { put("id", state.newId("MB")); put("taxNo", taxNo) }
                            result("000", "added")
                        }
                    }
                }
                call.query["_method"] == "delete" ->
                    if (state.taxNumbers.removeIf { it.str("id") == r.str("MebId") }) result("000", "deleted")
                    else result("404", "no such tax number")
                else -> json(
                    buildJsonObject {
                        put("TotalRows", state.taxNumbers.size)
                        putJsonArray("Rows") {
                            state.taxNumbers.forEach { t ->
                                addJsonObject { put("MEBID", t.str("id")); put("MEBTAXNO", t.str("taxNo")) }
                            }
                        }
                    },
                )
            }
        },
    )
}
