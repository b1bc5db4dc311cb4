// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The member's identity card (the basicSetting/identity page): its data, the check of new card data
// (a job) and the binding of a checked job to the member, all under the member data endpoint
// (MEMBER_REALNAME /identity...); the offices that issue cards (ID_NUMBER_SITE_INFO).
package stubs.server

import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** The member's identity card {IdentityNum, Location, Date "yyyy/MM/dd", Code, verified}, as the requests change it. */
class IdentityStore(shop: Shop) {
    @Volatile var card: JsonObject = buildJsonObject {
        put("IdentityNum", shop.section("member").section("profile").str("identityNum") ?: "")
        put("Location", shop.section("identity").str("location") ?: "")
        put("Date", shop.section("identity").str("date") ?: "")
        put("Code", shop.section("identity").int("code") ?: 0)
        put("verified", shop.section("member").section("profile").bool("identityVerified"))
    }

    /** Checked card data by job id, waiting to be bound. */
    val jobs: MutableMap<String, JsonObject> = java.util.concurrent.ConcurrentHashMap()
}

/**
 * [realname] is the account handlers' MEMBER_REALNAME: every other call of that endpoint goes on
 * to it, and its member data reply states the card of this store.
 */
fun identityHandlers(shop: Shop, realname: (Call) -> Reply): Map<String, (Call) -> Reply> {
    val store = IdentityStore(shop)
    val sites = shop.entries("identitySites")
    val idPattern = Regex("[A-Z][1289][0-9]{8}")
    return mapOf(
        "MEMBER_REALNAME" to { call ->
            val member = shop.memberOf(call)
            val tail = call.tail.trim('/')
            when {
                !tail.startsWith("identity") -> {
                    val reply = realname(call)
                    // The member data: the number and verified flag of the card bound here.
                    if (call.method == "GET" && tail.isEmpty() && member != null && reply.status == 200) {
                        val data = Json.parseToJsonElement(reply.body).jsonObject
                        json(JsonObject(data + buildJsonObject {
                            put("IdentityNum", store.card.str("IdentityNum"))
                            put("isIdentityVerified", if (store.card.bool("verified")) 1 else 0)
                        }))
                    } else reply
                }
                member == null -> result("999", "not logged in")
                call.query["memberid"] != member.str("id") -> result("400", "not this member")
                // GET /identity: the card as it stands.
                tail == "identity" && call.method == "GET" -> json(
                    buildJsonObject {
                        put("IdentityNum", store.card.str("IdentityNum"))
                        put("Location", store.card.str("Location"))
                        put("Date", store.card.str("Date"))
                        put("Code", store.card.int("Code"))
                        put("isIdentityVerified", if (store.card.bool("verified")) 1 else 0)
                    },
                )
                // POST /identity/verify {IdentityNum, Location, Date, Code, AuthCode, isModifyIdentity}:
                // a number that is no ID number is 400-00-006, a blank code 400-00-007, a date
                // that is no date or an unknown office 400-00-001; else a finished job (Status
                // Done, JobId) that holds the data for the bind.
                tail == "identity/verify" && call.method == "POST" -> {
                    val r = Json.parseToJsonElement(call.body.ifBlank { "{}" }).jsonObject
                    val date = r.str("Date").orEmpty()
                    when {
                        !idPattern.matches(r.str("IdentityNum").orEmpty()) -> result("400-00-006", "bad identity number")
                        r.str("AuthCode").isNullOrBlank() -> result("400-00-007", "bad auth code")
                        runCatching { java.time.LocalDate.parse(date.replace('/', '-')) }.isFailure ||
                            sites.none { it.str("location") == r.str("Location") } ||
                            r.int("Code") !in listOf(2, 3, 4) -> result("400-00-001", "bad card data")
                        else -> {
                            val job = UUID.randomUUID().toString()
                            store.jobs[job] = r
                            json(buildJsonObject { put("Status", "Done"); put("JobId", job) })
                        }
                    }
                }
                // POST /identity/bind {JobId, BindType "verify" | "save"}: the job's card becomes
                // the member's, verified when bound to verify.
                tail == "identity/bind" && call.method == "POST" -> {
                    val r = Json.parseToJsonElement(call.body.ifBlank { "{}" }).jsonObject
                    val job = store.jobs.remove(r.str("JobId").orEmpty())
                    when {
                        job == null -> result("400-00-005", "no such job")
                        r.str("BindType") !in listOf("verify", "save") -> result("400", "bad bind type")
                        else -> {
                            store.card = buildJsonObject {
                                put("IdentityNum", job.str("IdentityNum"))
                                put("Location", job.str("Location"))
                                put("Date", job.str("Date"))
                                put("Code", job.int("Code"))
                                put("verified", r.str("BindType") == "verify")
                            }
                            result("000", "bound")
                        }
                    }
                }
                else -> notFound("realname ${call.tail}")
            }
        },
        // The offices that issue identity cards [{siteName, location}].
        "ID_NUMBER_SITE_INFO" to { json(JsonArray(sites)) },
    )
}
