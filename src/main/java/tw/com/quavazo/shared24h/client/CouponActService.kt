/*
 * Wraps one lazily created CouponApi to list, check, redeem and describe coupons, mapping API
 * payloads into the app's coupon value objects. Each suspend method catches any exception, logs it
 * and falls back to null, an error ApiResponse or true, so callers handle fallback values rather
 * than exceptions. checkCouponState chains two calls: an optional token-scoped list lookup picks
 * between "Uncollected" and "UnUsed", then a lookup by id supplies the activity fields. buildUrl
 * is synchronous and only assembles a query string on top of couponBaseUrl.
 */
package tw.com.quavazo.shared24h.client

import app.coupon.CouponListVo
import app.coupon.CouponResponse
import app.coupon.CouponStatusVo
import app.coupon.CouponTagVo
import app.coupon.CouponVo
import app.serialization.ApiResponse
import coupon.CouponGetBySerialRequest
import io.ktor.http.encodeURLParameter
import marketing2.NotesItem
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.PICKUP_METHOD
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SortType
import tw.com.quavazo.shared24h.client.vo.StatusCode
import tw.com.quavazo.shared24h.network.api.CouponApi
import tw.com.quavazo.shared24h.util.AppLogger

class CouponActService : BaseClient() {
    private val logTag = "[ShareLib][${CouponActService::class.simpleName}]"

    override val couponBaseUrl: String = "https://shop.example/coupon/"

    // Lazy initialize the internal API client
    private val apiClient: Lazy<CouponApi> = lazy {
        // The CouponApi is built through insideServices on the first getApi call and then reused;
        // Kotlin's default lazy mode synchronizes that first creation.
        insideServices { CouponApi(it)  }
    }

    fun getApi(): CouponApi = apiClient.value

    /**
     * Fetches the list of coupon activities for the user.
     */
    suspend fun fetchCouponActs(
        token: String,
        filterType:CouponClient.CouponActStatus,
        codetype: String? = "all",
        group:CouponClient.CouponActGroup? = null,
        start: Int = 1,
        amount: Int
    ): CouponResponse? {
        return try {
            // A null list response makes the whole method return null, not an empty
            // CouponResponse.
            val couponData = getApi().fetchCouponList(
                token = token,
                status = filterType.status,
                codetype = codetype,
                group = group?.group,
                start = start,
                amount = amount
            ) ?: return null

            // Null rows become an empty list; sendType and isPublicAct are not read from the item
            // and are always set to "" and 0.
            val couponListVo = couponData.list.rows?.map { item ->
                CouponVo(
                    id = item.id,
                    actId = item.actId,
                    actName = item.actName,
                    status = item.status,
                    useStartDate = item.useStartDate,
                    expireDate = item.expireDate,
                    useDate = item.useDate,
                    orderId = item.orderId,
                    useable = item.useable,
                    newCoupon = item.newCoupon,
                    expiring = item.expiring,
                    useDevice = item.useDevice,
                    useType = item.useType,
                    useLimitMode = item.useLimitMode,
                    useLimit = item.useLimit,
                    sendAmtMode = item.sendAmtMode,
                    sendAmt = item.sendAmt,
                    useLimited = item.useLimited,
                    useAmtLimit = item.useAmtLimit,
                    sendType = "",
                    isPublicAct = 0
                )
            }.orEmpty()

            // Null tags likewise become an empty list, so the returned response never holds null
            // collections.
            val tagList = couponData.tags?.map { item ->
                CouponTagVo(
                    id = item.id,
                    name = item.name,
                    count = item.count
                )
            }.orEmpty()

            // totalRows is taken from the server as-is, not from the size of the mapped rows, so
            // it can exceed the page requested through start and amount.
            CouponResponse(
                couponListVo = CouponListVo(couponData.list.totalRows, couponListVo),
                tags = tagList
            )

        } catch (e: Exception) {
            AppLogger.logError(codetype, null, e)
            null
        }
    }

    suspend fun checkCouponState(couponId: String, token: String?): CouponVo? {
        try {
            // With a token, the list is queried for Uncollected coupons with this id. Exactly one
            // row gives "Uncollected". Zero rows, several rows or a null response give "UnUsed".
            val couponData = token?.let {
                getApi().fetchCouponList(
                    token = it,
                    status = "Uncollected",
                    couponId = couponId
                )
            }
            // Without a token the ownership lookup is skipped and the coupon counts as uncollected
            val used = if (token == null || couponData?.list?.rows?.size == 1) {
                "Uncollected"
            } else {
                "UnUsed"
            }
            // The activity lookup runs whether or not a token was given and always asks for a
            // single id.
            val activities = getApi().fetchCoupons(
                listOf(couponId),
                )
            if (activities != null) {
                // Only a result of exactly one activity is accepted; an empty or multi-entry
                // result yields null.
                if (activities.size != 1) {
                    return null

                } else {
                    activities[0].let {
                        // Statuses "Progress" and "UseStart" are replaced by the derived used
                        // value, and any other status passes through unchanged. Per-user fields
                        // such as useDate, orderId and the flags are filled with "" or 0.
                        return CouponVo(
                        id = it.couponId,
                        actId = it.id,
                        actName = it.name,
                        status = if ((it.status == "Progress") || (it.status == "UseStart")) used else it.status,
                        useStartDate = it.useStartDate,
                        expireDate = it.useEndDate,
                        useDate = "",
                        orderId = "",
                        useable = 0,
                        newCoupon = 0,
                        expiring = 0,
                        useDevice = it.useDevice,
                            useType = it.useType,
                            useLimitMode = it.useLimitMode,
                            useLimit = it.useLimit,
                            sendAmtMode = it.sendAmtMode,
                            sendAmt = it.sendAmt,
                            useLimited = it.useLimited,
                            useAmtLimit = it.useAmtLimit,
                            sendType = it.sendType,
                            isPublicAct = it.publicAct
                        )
                    }
                }
            } else {
                return null
            }

        } catch (e: Exception) {
            AppLogger.logError(logTag, null, e)
            return null
        }
    }


    /**
     * Each returned entry's msg is stored as the status. A null couponList is passed straight to
     * the API.
     */
    suspend fun fetchStatusItems(
        token: String,
        couponList: List<String>?
    ): List<CouponStatusVo>? {
        try {
            val result = getApi().fetchCouponsById(token, couponList)
            // A null result returns null rather than an empty list.
            return result?.map { coupon ->
                CouponStatusVo(
                    id = coupon.id,
                    status = coupon.msg
                )
            }
        } catch (e: Exception) {
            AppLogger.logError(logTag, null, e)
        }
        return null
    }

    /**
     * Verifies and redeems a coupon using its serial code and a verification code.
     */
    suspend fun verifyCoupon(token: String, couponCode: String, verifyCode: String?): ApiResponse {
        try {
            // A missing verifyCode is sent as an empty string.
            val request = CouponGetBySerialRequest(couponCode = couponCode, verifyCode = verifyCode ?: "")
            val response = getApi().redeemCouponBySerial(token, request)
            // Known error codes get a fixed user-facing message. Any other code, success included,
            // returns the server response unchanged with its own msg.
            val message = when (response.code) {
                "400-01-001" -> "請輸入折價券序號"
                "400-01-002" -> "折價券序號錯誤，請重新輸入"
                "400-01-003" -> "驗證碼逾期或錯誤"
                "400-01-004" -> "請輸入驗證碼"
                "400-02-001" -> "活動已結束"
                "400-02-002" -> "折價券序號已失效"
                "400-02-003" -> "折價券序號已被歸戶"
                "400-02-004" -> "折價券歸戶名額已額滿"
                "400-03-001" -> "輸入錯誤次數過於頻繁，請等待30分鐘後再重試。"
                "400-03-002" -> "發送失敗"
                "400-02-010" -> "不好意思，您不符合此優惠資格"
                else -> null
            }
            return if (message != null) ApiResponse(code = response.code, msg = message) else response
        } catch (e: Exception) {
            AppLogger.logError(logTag, null, e)
        }
        // Reached only after an exception, so callers always get an ApiResponse, here with
        // StatusCode.ERROR and a null msg.
        return ApiResponse(
            code = StatusCode.ERROR.value,
            msg = null
        )
    }

    /**
     * Fetches the rule notes for a given coupon ID.
     */
    suspend fun fetchCouponIds(couponId: String): List<NotesItem>? {
        try {
            // Each element of the rules result becomes the notes of one NotesItem, in order, and a
            // null result gives null.
            val result = getApi().fetchCouponRules(couponId)
            return result?.map { coupon ->
                NotesItem(
                    notes = coupon
                )
            }
        } catch (e: Exception) {
            AppLogger.logError(logTag, null, e)
        }
        return null
    }

    /**
     * Parameters are added in a fixed order: q, sort, max, min, scope, pickup, pCate, brands,
     * attrs. For example, actId "A1", q "tea", minPrice 100 and maxPrice 500 give couponBaseUrl +
     * "A1?q=tea&max=500&min=100".
     */
    fun buildUrl(
        actId: String,
        q: String? = null,
        sort: SortType? = SortType.DEFAULT,
        minPrice: Int? = null,
        maxPrice: Int? = null,
        scope: SearchScope? = null,
        pickupMethods: ArrayList<PICKUP_METHOD>? = null,
        cateId: String? = null,
        brands: ArrayList<String>? = null,
        attrs: ArrayList<String>? = null
    ): String {
        val sb = StringBuilder(couponBaseUrl)
        try {
            val params = mutableListOf<String>()
            sb.append(actId)

            q?.let { params.add("q=${it.encodeURLParameter()}") }

            // DEFAULT adds nothing. Otherwise the value is split on "/", with the first part as
            // sortParm and the second as sortOrder. A value with no "/" yields only sortParm.
            sort?.takeIf { it != SortType.DEFAULT }?.let {
                try {
                    val sortParts = it.value.split("/")
                    sortParts.getOrNull(0)?.let { part0 -> params.add("sortParm=$part0") }
                    sortParts.getOrNull(1)?.let { part1 -> params.add("sortOrder=$part1") }
                } catch (e: Exception) {
                }
            }

            maxPrice?.let { params.add("max=$it") }
            minPrice?.let { params.add("min=$it") }

            // ALL counts as no scope and adds nothing.
            scope?.takeIf { it != SearchScope.ALL }?.let {
                params.add("scope=${it.value}")
            }

            // Each pickup method contributes its url_param verbatim, with no key added and no
            // encoding.
            if (!pickupMethods.isNullOrEmpty()) {
                pickupMethods.forEach { method ->
                    params.add(method.url_param)
                }
            }

            // Blank category ids are skipped, and non-blank ones are encoded.
            cateId?.takeIf { it.isNotBlank() }?.let {
                params.add("pCate=${it.encodeURLParameter()}")
            }

            // Each brand is encoded separately before joining, so the separating commas stay
            // literal.
            brands?.takeIf { it.isNotEmpty() }?.let { brandList ->
                params.add("brands=${brandList.joinToString(",") { brand -> brand.encodeURLParameter() }}")
            }

            // Unlike brands, attrs are joined without encoding.
            attrs?.takeIf { it.isNotEmpty() }?.let { attrList ->
                params.add("attrs=${attrList.joinToString(",")}")
            }

            // The "?" is added only when at least one parameter exists, so an id-only URL has no
            // trailing separator.
            if (params.isNotEmpty()) {
                sb.append("?")
                sb.append(params.joinToString("&"))
            }

        } catch (e: Exception) {
            // Parameters are appended only at the end, so a failure earlier returns just
            // couponBaseUrl plus actId.
            AppLogger.logError(logTag, null, e)
        }
        return sb.toString()
    }

    /**
     * Returns the API's flag. Any exception falls through to true, so the auth code is shown when
     * the check fails.
     */
    suspend fun isShowAuthCode(): Boolean {
        try {
            val result = getApi().checkShowAuthCode()
            AppLogger.logDebug("", "isShowAuthCode $result")
            return result
        } catch (e: Exception) {
            AppLogger.logError(logTag, null, e)
        }
        return true
    }
}
