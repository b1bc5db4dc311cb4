/*
 * Wraps the member, cart, coupon, contact, product and e-ticket API clients in suspend functions.
 * Most of them catch any exception, log it and return a fallback such as null, 0, an empty list or
 * an ApiResponse carrying StatusCode.ERROR. Each client is built lazily on networkClient. Some
 * methods chain calls in a fixed order: getCartStatus checks before adding, bindEticket checks the
 * auth code, looks up the serial, redeems the coupon and then verifies the ticket, and getAuthKey
 * runs an RSA handshake to agree on an AES key. Login state and login info are cached in
 * CacheStore, and a companion mutex shared by all instances serialises those reads with
 * setUserInfo, which clears the cache.
 */
package tw.com.quavazo.shared24h.client

import network.model.member.MemberAssociatedProducts
import app.cart.vo.AddOnReqVo
import app.cart.vo.CartItemStatusVo
import app.cart.vo.CartModifyReqVo
import app.serialization.ApiResponse
import app.shipping.SstEventDetailVo
import member.LoginInfo
import storevo.BidOffer as BidOfferVo
import regionvo.BidStatus as BidStatusVo
import tw.com.quavazo.shared24h.util.AesCrypto
import ticket.toVo
import coupon.CouponGetBySerialRequest
import java.security.SecureRandom
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import network.model.member.Point
import notification.NotiFlags
import ticket.ETicketDetailResponseVo
import ticket.ETicketRulesVo
import ticket.EticketPageResponse
import ticket.EticketVo
import ticket.RuleVo
import ticket.TagVo
import ticket.TransferInfoVo
import kotlin.math.roundToInt
import kotlin.random.asKotlinRandom
import tw.com.quavazo.shared24h.client.vo.StatusCode
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.JsonElementConverter as JsonValueParser
import tw.com.quavazo.shared24h.network.api.CouponApi
import tw.com.quavazo.shared24h.network.api.MemberApi
import tw.com.quavazo.shared24h.network.api.MemberApi.CouponStatus
import tw.com.quavazo.shared24h.network.api.ExvipApiClient
import tw.com.quavazo.shared24h.network.api.ContactUsQaApi
import tw.com.quavazo.shared24h.network.api.CartApi
import tw.com.quavazo.shared24h.network.api.ProductApi
import tw.com.quavazo.shared24h.network.api.eticket.ETicketApi
import tw.com.quavazo.shared24h.network.api.eticket.EticketQueryParams
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.CacheStore
import tw.com.quavazo.shared24h.util.RsaCrypto
import tw.com.quavazo.shared24h.util.getCached
import tw.com.quavazo.shared24h.util.putCached

/**
 * 會員服務客戶端，負責與會員、購物車、訂單、電子票券等 API 互動。
 */
open class MemberServiceClient(
    map: Map<String, String>? = null
) : BaseClient() {

    /**
     * Tag passed to most log calls below. It is open, so a subclass can change the tag used by
     * every method that reads it. A few debug logs pass an empty tag instead.
     */
    open val logTag = "[ShareLib][MemberServiceClient]"

    /**
     * Each API is created on first use and then reused; only cartApi and exvipApi receive the
     * constructor map.
     */
    val api: MemberApi by lazy { MemberApi(networkClient) }
    /**
     * A null constructor map becomes an empty map for cartApi, while exvipApi below receives the
     * map as given, null included.
     */
    private val cartApi: CartApi by lazy { CartApi(networkClient, map ?: emptyMap()) }
    private val exvipApi: ExvipApiClient by lazy { ExvipApiClient(networkClient, map) }
    private val contactUsQaApi: ContactUsQaApi by lazy { ContactUsQaApi(networkClient) }
    private val productApi: ProductApi by lazy { ProductApi(networkClient) }
    private val couponApi: CouponApi by lazy { CouponApi(networkClient) }
    /**
     * Public like api, so callers can reach the e-ticket client directly. Every e-ticket method
     * here goes through this one lazily built instance.
     */
    val eticketApi: ETicketApi by lazy { ETicketApi(networkClient) }

    /**
     * 新增/移除 CMS 通知訂閱。
     */
    suspend fun setCmsAlert(
        actionType: ActionType,
        alertId: String?,
        description: String?,
    ): Any? = try {
        // The !! operators throw on a null alertId or description. The catch below handles that
        // exception, so null input yields the error response and modifyCmsNotify is never called.
        api.modifyCmsNotify(actionType.value, alertId!!, description!!)
    } catch (e: Exception) {
        AppLogger.logError(logTag, throwable = e)
        // The return type is Any? because success returns whatever modifyCmsNotify yields, while
        // failure returns an ApiResponse with the error code and a null message.
        ApiResponse(StatusCode.ERROR.value, null)
    }

    /**
     * 修改追蹤清單。
     */
    suspend fun modifyTraceList(
        type: ActionType,
        vid: String,
        lang: String,
        data: SstEventDetailVo?,
    ): ApiResponse {
        // There is no try here, so a failure in addToFavorite reaches the caller. So does a result
        // that is not an ApiResponse, because the cast throws ClassCastException; neither becomes
        // an error response.
        return (api.addToFavorite(type, vid, lang, data) as ApiResponse).also { result ->
            AppLogger.logDebug(logTag, "modifyTracelist final result : $result")
        }
    }

    /**
     * 核銷電子票券。
     */
    suspend fun redeemEticket(id: String): ApiResponse = try {
        // The single id is wrapped in a one-element list for verifyStatus. bindEticket makes the
        // same call as its last step.
        eticketApi.verifyStatus(arrayListOf(id)).also { result ->
            AppLogger.logDebug("", "redeemEticket result: $result")
        }
    } catch (e: Exception) {
        AppLogger.logError(logTag, "電子票券核銷失敗", e)
        ApiResponse(StatusCode.ERROR.value, "System error")
    }

    /**
     * 產生電子票券轉贈資料。
     */
    suspend fun createEticketTransfer(
        qty: Int,
        orderId: String,
        tgUid: String,
        message: String,
    ): ApiResponse = try {
        eticketApi.sendTransfer(qty, orderId, tgUid, message)
    } catch (e: Exception) {
        AppLogger.logError(logTag, "產生票券轉贈資料失敗", e)
        ApiResponse(StatusCode.ERROR.value, "System error")
    }

    /**
     * 更新推播通知設定。
     *
     * @param enable 是否啟用推播
     * @param flags  各推播類型的開關；若 null 則不呼叫 API 並回傳 null
     */
    suspend fun updatePushSettings(
        token: String,
        rid: String,
        version: String,
        enable: Boolean,
        manu: String,
        flags: NotiFlags?,
    ): Any? {
        // A null flags returns before any API call, so neither the token nor the enable switch is
        // sent.
        if (flags == null) return null
        return try {
            val now = System.currentTimeMillis()
            // Whole seconds and the millisecond remainder are joined with a dot, e.g. 1234567 ms
            // becomes "1234.567".
            val timestamp = "${now / 1000}.${now % 1000}"
            // linkedMapOf keeps insertion order, so the four types are passed as order, QA,
            // activity, PSN, each as "1" or "0".
            val notiMap = linkedMapOf(
                PushNotiType.Ord.text to if (flags.order) "1" else "0",
                PushNotiType.QA.text to if (flags.qa) "1" else "0",
                PushNotiType.Act.text to if (flags.activity) "1" else "0",
                PushNotiType.PSN.text to if (flags.psn) "1" else "0",
            )
            // The enable switch is encoded the same way as the per-type flags, "1" for true and
            // "0" for false.
            api.updateUserToken(token, rid, version, if (enable) "1" else "0", manu, timestamp, notiMap)
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    /**
     * 加入購物車：先以請求取得檢查結果，再帶著檢查結果加入購物車。
     * 檢查結果為 null 時不加入，回傳不含數量的狀態；發生例外時回傳 null。
     */
    suspend fun getCartStatus(request: CartModifyReqVo): CartItemStatusVo? {
        return try {
            val checkStatus = cartApi.checkAddToCart(request)
            // addToCart runs only when the check returns a non-null status, and that status is
            // handed to it. A null check result skips adding and still returns a CartItemStatusVo
            // whose cartItemRespVo is null.
            val data = if (checkStatus == null) null else cartApi.addToCart(request, checkStatus)
            CartItemStatusVo(cartItemRespVo = data?.toDomain())
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            // An exception in either call returns null, which lets callers tell a failure apart
            // from a skipped add.
            null
        }
    }

    /**
     * 電子票券歸戶：以序號取得折價券序號與驗證碼並歸戶，成功後核銷該電子票券。
     */
    suspend fun bindEticket(serial: String, token: String): ApiResponse {
        return try {
            // Step 1 of four that must run in order: checkAuthCode must return true before the
            // serial is looked up. False returns a generic error without touching the ticket or
            // the coupon.
            val r1 = couponApi.checkAuthCode()
            AppLogger.logDebug("", "1. authCodeResp: $r1")
            if (!r1) {
                return ApiResponse(StatusCode.ERROR.value, "SYSTEM ERROR")
            }

            // Step 2 turns the ticket serial into a coupon serial and auth code. A null result
            // stops with an error message and nothing is redeemed.
            val r2 = eticketApi.getSerial(serial)
            AppLogger.logDebug("", "2. eTicketSerialData: $r2")
            if (r2 == null) {
                return ApiResponse(StatusCode.ERROR.value, "折價券歸戶序號及驗證碼")
            } else {
                // A null or blank auth code is sent as null rather than as an empty string.
                val request = CouponGetBySerialRequest(
                    Id = r2.Serial,
                    AuthCode = r2.AuthCode.takeIf { it.isNullOrBlank().not() },
                )
                // Step 3 redeems the coupon with the member token. The cast throws if the result
                // is not an ApiResponse, and the outer catch turns that into the system error
                // response.
                val r3 = couponApi.redeemCouponBySerial(token, request) as ApiResponse
                AppLogger.logDebug("", "3. resp: $r3")

                // Only a success code leads to step 4. Step 4 runs verifyStatus on the original
                // serial argument, not on r2.Serial, and returns that result as is. Listed failure
                // codes are answered with fixed Chinese messages, and any other code keeps the
                // server's own message.
                return when {
                    r3.code == StatusCode.SUCCESS.value -> {
                        val r4 = eticketApi.verifyStatus(arrayListOf(serial))
                        AppLogger.logDebug("", "4. result: $r4")
                        r4
                    }
                    (r3.code == "400-01-001") -> ApiResponse(r3.code, "請輸入折價券序號")
                    (r3.code == "400-01-002") -> ApiResponse(r3.code, "折價券序號錯誤，請重新輸入")
                    (r3.code == "400-01-003") -> ApiResponse(r3.code, "驗證碼逾期或錯誤")
                    (r3.code == "400-01-004") -> ApiResponse(r3.code, "請輸入驗證碼")
                    (r3.code == "400-02-001") -> ApiResponse(r3.code, "活動已結束")
                    (r3.code == "400-02-002") -> ApiResponse(r3.code, "折價券序號已失效")
                    (r3.code == "400-02-003") -> ApiResponse(r3.code, "折價券序號已被歸戶")
                    (r3.code == "400-02-004") -> ApiResponse(r3.code, "折價券歸戶名額已額滿")
                    (r3.code == "400-02-010") -> ApiResponse(r3.code, "不好意思，您不符合此優惠資格")
                    (r3.code == "400-03-001") -> ApiResponse(r3.code, "輸入錯誤次數過於頻繁，請等待30分鐘後再重試。")
                    (r3.code == "400-03-002") -> ApiResponse(r3.code, "發送失敗")
                    (r3.code == "400-03-003") -> ApiResponse(r3.code, "其他錯誤")
                    else -> ApiResponse(r3.code, r3.msg)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(logTag, "電子票券歸戶失敗", e)
            ApiResponse(StatusCode.ERROR.value, "System error")
        }
    }

    /**
     * 取消轉贈電子票券。
     */
    suspend fun cancelEticketTransfer(code: String): ApiResponse = try {
        eticketApi.cancelTransfer(code)
    } catch (e: Exception) {
        AppLogger.logError(logTag, "取消轉贈票券失敗", e)
        ApiResponse(StatusCode.ERROR.value, "System error")
    }

    /**
     * 領取轉贈的電子票券。
     */
    suspend fun claimEticketTransfer(transferCode: String, token: String): ApiResponse = try {
        eticketApi.claimTransfer(transferCode, token)
    } catch (e: Exception) {
        AppLogger.logError(logTag, "領取轉贈票券失敗", e)
        ApiResponse(StatusCode.ERROR.value, "System error")
    }

    /**
     * 傳送詢問資料；haId、haType、purpose 會先以 password 加密後送出。
     * 失敗時回傳 null。
     */
    suspend fun postTraceInquiry(
        rid: String,
        hpId: String,
        haId: String?,
        haType: String?,
        purpose: String,
        infoMap: Map<String, String>,
        password: String,
    ): Any? {
        return try {
            // password is the AES key for all three values. haId and haType stay null when absent,
            // purpose is always encrypted, and rid, hpId and infoMap are sent unencrypted.
            val haIdC = if (haId != null) AesCrypto.encrypt(password, haId) else null
            val haTypeC = if (haType != null) AesCrypto.encrypt(password, haType) else null
            val purposeC = AesCrypto.encrypt(password, purpose)
            contactUsQaApi.sendQaCreate(
                rid,
                hpId,
                haIdC,
                haTypeC,
                purposeC,
                infoMap,
            )
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            // An encryption or sending failure is logged and returns null.
            null
        }
    }

    /**
     * RSA 握手 + 回應驗證，取得共享 AES key。
     *
     * 步驟：
     * 1. 取得公鑰
     * 2. 本機產生 number 與 secret，用 secret 加密 number 為 AES key
     * 3. RSA 加密 aesKey 後送出
     * 4. 取得回應，用 aesKey 解密後核對
     *
     * @return aesKey；驗證失敗時回傳 ""
     */
    suspend fun getAuthKey(): String {
        try {
            val publicKey = exvipApi.fetchPublicKey()
            AppLogger.logDebug(logTag, "fetchAESKeyByHandshake() publickey: $publicKey")
            // A blank public key ends the handshake with "" before any random values are made.
            if (publicKey.isBlank()) return ""

            val random = SecureRandom()
            // nextFloat lies in [0, 1), so scaling by 1,000,000, rounding and adding 1 gives a
            // decimal string from 1 to 1,000,001; e.g. 0.25 gives "250001".
            val number = ((random.nextFloat() * 100_000_0).roundToInt() + 1).toString()
            // The upper bound of nextLong is exclusive, so the secret is always a 16-digit decimal
            // string, from 1000000000000000 to 9999999999999999.
            val secret = random.asKotlinRandom()
                .nextLong(1_000_000_000_000_000L, 10_000_000_000_000_000L)
                .toString()

            // aesKey is the number encrypted with the secret. Neither number nor secret is kept
            // after this call, so aesKey is the only value that carries on.
            val aesKey = AesCrypto.encrypt(secret, number)

            // Only the RSA-encrypted form of aesKey is sent. The challenge that comes back is
            // decrypted with the same aesKey below.
            val rsaEncryptedMsg = RsaCrypto.encrypt(aesKey, publicKey)
            AppLogger.logDebug(logTag, "fetchAESKeyByHandshake() rsaEncryptedMsg: $rsaEncryptedMsg")

            val challenge = exvipApi.requestChallenge(rsaEncryptedMsg)
            AppLogger.logDebug(logTag, "fetchAESKeyByHandshake() challenge: $challenge")

            val decrtypStr = AesCrypto.decrypt(aesKey, challenge)
            // The handshake succeeds only if the challenge decrypts to aesKey itself. A mismatch,
            // like any exception, falls through to return "".
            if (aesKey == decrtypStr) return decrtypStr
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
        }
        return ""
    }

    /**
     * 取得追蹤/詢問代碼清單。
     * 失敗時回傳 null。
     */
    suspend fun fetchStringList(uuid: String): List<String>? {
        return try {
            // An exception here is logged and becomes null.
            api.fetchTraceIdList(uuid)
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    /**
     * 取得會員推播通知 ID 清單。
     * 失敗時回傳空清單。
     */
    suspend fun getAlertIds(token: String): List<String> {
        return try {
            // Only a "Rows" entry that is a JSON array is read. An empty response, or a missing or
            // non-array Rows, gives an empty list.
            val resp = api.fetchUserNotify(token)
            val list = ArrayList<String>()
            if (resp.isNotEmpty()) {
                val rows = resp["Rows"]
                if (rows is JsonArray) {
                    // Each row must be a JSON object, otherwise jsonObject throws and the catch
                    // makes the whole result an empty list. Rows without an Id, or whose converted
                    // Id prints as blank, are skipped.
                    rows.forEach { row ->
                        if (row.jsonObject["Id"] != null) {
                            val id = row.jsonObject["Id"]?.let { JsonValueParser.convertJsonElement(it) }
                            if (!id.toString().isBlank()) {
                                list.add(id.toString())
                            }
                        }
                    }
                }
            }
            list
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            emptyList()
        }
    }

    /**
     * 取得電子票券數量。
     * 失敗時回傳 0。
     */
    suspend fun getEticketCount(token: String): Int = try {
        val query = EticketQueryParams(
            memberId = token,
            status = EticketStatus.USABLE,
            page = 1,
            limit = 10,
            type = null,
            sortBy = null,
            sort = null,
            q = null,
        )
        // The count is the response's total, not the number of rows on this page of up to 10, so
        // the page limit does not cap it. A null list response gives 0.
        eticketApi.getEticketList(query)?.total ?: 0
    } catch (e: Exception) {
        AppLogger.logError(logTag, throwable = e)
        0
    }

    /** 取得未使用折價券數量。 */
    suspend fun getCouponCount(token: String): Int {
        return try {
            // Asks for unused coupons, page 1 with 10 per page, and returns what fetchCouponCount
            // yields. An exception gives 0, the same value as no coupons.
            api.fetchCouponCount(CouponStatus.UnUsed, token, 1, 10)
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            0
        }
    }

    /**
     * 取得指定類型點數資訊。
     * 失敗時回傳 null。
     */
    suspend fun getPoints(type: PointType): Map<String, String>? {
        return try {
            val bodyString = api.fetchPointString(type)
            when (type) {
                // For these two types the body is decoded as a flat string-to-string JSON object.
                // A blank body or one that fails to decode gives null.
                PointType.POINT, PointType.OTHER_POINT -> {
                    try {
                        if (bodyString.isBlank()) {
                            null
                        } else {
                            HttpClientHandler.json.decodeFromString(
                                MapSerializer(String.serializer(), String.serializer()),
                                bodyString
                            )
                        }
                    } catch (e: Exception) {
                        // This inner catch logs under the JSON handler's tag with the raw body in
                        // the message. It returns null without reaching the outer catch.
                        AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
                        null
                    }
                }
                // CASH_POINT always yields a map with the same four keys. Each value is "" when
                // the body is blank, fails to decode as Point, or lacks that field. So this type
                // gives null only if fetchPointString itself throws.
                PointType.CASH_POINT -> {
                    val point = if (!bodyString.isBlank()) {
                        try {
                            HttpClientHandler.json.decodeFromString(Point.serializer(), bodyString)
                        } catch (e: Exception) {
                            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
                            null
                        }
                    } else {
                        null
                    }
                    mutableMapOf<String, String>().apply {
                        this["totalAvailable"] = point?.totalAvailable?.toString() ?: ""
                        this["totalWait"] = point?.totalWait?.toString() ?: ""
                        this["ReadyToInvalid.Point"] = point?.ReadyToInvalid?.Point?.toString() ?: ""
                        this["ReadyToInvalid.Date"] = point?.ReadyToInvalid?.Date ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    /**
     * 取得會員商品清單（v2 API）。
     *
     * @param listType 列表類型；null 時使用 MemberProductsType.TRACE
     * @param page  頁碼；null 表示不指定。若 <= 0 會回傳 null。
     * @param limit 每頁筆數；null 表示不指定。若 <= 0 會回傳 null。
     * @param token 會員 token
     * @return 成功時回傳轉換後的商品清單；參數不合法或發生例外時回傳 null。
     */
    suspend fun fetchTracedProducts(
        listType: MemberProductsType?,
        page: Int?,
        limit: Int?,
        token: String?,
    ): MemberAssociatedProducts? {
        // 參數不合法時不拋出例外，直接回傳 null。
        if (page != null && page <= 0) {
            AppLogger.logWarn(logTag, "fetchTracedProdV2: page 參數不合法 page=$page")
            return null
        }
        if (limit != null && limit <= 0) {
            AppLogger.logWarn(logTag, "fetchTracedProdV2: limit 參數不合法 limit=$limit")
            return null
        }
        try {
            // A null listType falls back to the value of TRACE, and the member token is sent as
            // the query argument.
            val type = listType?.value ?: MemberProductsType.TRACE.value

            val response = api.fetchTraceApiV2List(
                type = type,
                page = page,
                limit = limit,
                query = token,
            )

            // The cast accepts null. A result of any other type throws ClassCastException, which
            // the catch turns into null.
            return response as MemberAssociatedProducts?
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            return null
        }
    }

    /**
     * 查詢電子票券清單。
     *
     * @return 成功時回傳電子票券清單回應，失敗時回傳 null
     */
    suspend fun queryEticketList(
        uuid: String,
        status: EticketStatus,
        page: Int,
        size: Int,
        eventType: String? = null,
        sort: String? = null,
        order: String? = null,
        keyword: String? = null,
    ): EticketPageResponse? = try {
        val query = EticketQueryParams(
            memberId = uuid,
            status = status,
            page = page,
            limit = size,
            type = eventType,
            sortBy = sort,
            sort = order,
            q = keyword,
        )
        // A null list response returns null. Otherwise each row is copied field by field into an
        // EticketVo, with its tags turned into a new ArrayList of TagVo, and totalPage becomes
        // totalPages.
        eticketApi.getEticketList(query)?.let { response ->
            EticketPageResponse(
                list = ArrayList(response.rows.map { ticket ->
                    EticketVo(
                        // 基本資訊
                        endDtm = ticket.endDtm,
                        linkedTicketUrl = ticket.linkedTicketUrl,
                        note = ticket.note,
                        orderDtm = ticket.orderDtm,
                        orderId = ticket.orderId,
                        prodId = ticket.prodId,
                        prodName = ticket.prodName,
                        prodPic = ticket.prodPic,
                        qty = ticket.qty,
                        remark = ticket.remark,
                        startDtm = ticket.startDtm,
                        status = ticket.status,
                        stmt = ticket.stmt,
                        // 標籤
                        tagList = ArrayList(ticket.tagList.map { TagVo(it.id, it.name) }),
                        // 類型標記
                        type = ticket.type,
                        isImport = ticket.isImport,
                        isLinkedTicket = ticket.isLinkedTicket,
                        // 時間記錄
                        usedDtm = ticket.usedDtm,
                        cancelDtm = ticket.cancelDtm,
                        transferredDtm = ticket.transferredDtm,
                        claimedDtm = ticket.claimedDtm,
                        // 轉贈/領取
                        isClaimed = ticket.isClaimed,
                        isTransferable = ticket.isTransferable,
                        transferId = ticket.transferId,
                        transferInfo = ticket.transferInfo?.let { info ->
                            TransferInfoVo(
                                verifyCode = info.verifyCode,
                                claimUrl = info.claimUrl,
                                expireTime = info.expireTime,
                            )
                        },
                    )
                }),
                total = response.total,
                totalPages = response.totalPage,
            )
        }
    } catch (e: Exception) {
        AppLogger.logError(logTag, "查詢電子票券清單失敗", e)
        null
    }

    /**
     * 取得電子票券規則。
     *
     * @param type 票券類型，null 表示不指定類型。
     * @return 成功時回傳電子票券規則，失敗時回傳 null。
     */
    suspend fun queryEticketRules(type: RuleType?): ETicketRulesVo? = try {
        // A null type sends null to getRules. Each rule's title becomes subject, and a null
        // response gives null.
        eticketApi.getRules(type?.value)?.let { response ->
            ETicketRulesVo(
                title = response.Title,
                rules = ArrayList(response.Rules.map { rule ->
                    RuleVo(
                        subject = rule.title,
                        content = rule.content,
                    )
                }),
            )
        }
    } catch (e: Exception) {
        AppLogger.logError(logTag, "取得電子票券規則失敗", e)
        null
    }

    /**
     * 取得待領取的電子票券資訊。
     *
     * @param transferCode 轉贈代碼
     * @param token 使用者 Token
     */
    suspend fun queryPendingEticket(transferCode: String, token: String): ApiResponse = try {
        // Whatever getTransferInfo returns is passed through unchanged; only the failure path
        // builds its own response.
        eticketApi.getTransferInfo(transferCode, token)
    } catch (e: Exception) {
        AppLogger.logError(logTag, "查詢待領取電子票券資訊失敗", e)
        ApiResponse(StatusCode.ERROR.value, "System error")
    }

    /**
     * 取得電子票券詳細資訊。
     *
     * @return 電子票券詳細資訊；查無資料或失敗時回傳 null
     */
    suspend fun queryEticketDetail(
        id: String,
        status: EticketStatus,
        token: String,
        lang: String,
        top: Int,
        type: String,
        isExpire: String,
        sdate: String,
        edate: String,
    ): ETicketDetailResponseVo? = try {
        // toVo runs only on a non-null response; a null response returns null.
        eticketApi.getEticketDetail(
            id,
            status.value,
            token,
            lang,
            top,
            type,
            isExpire,
            sdate,
            edate,
        )?.toVo()
    } catch (e: Exception) {
        AppLogger.logError(logTag, "查詢電子票券詳細資訊失敗", e)
        null
    }

    /**
     * 取得系統維護狀態。
     *
     * 用於檢查服務是否在維護期間。
     *
     * @return 維護狀態資訊，失敗時回傳 null
     */
    suspend fun getSystemMaintainStatus(): SysMaintainStatusVo? = try {
        // maintainStatus and maintainText are copied as they are. A null response and an exception
        // both give null.
        api.getSystemMaintain()?.let { response ->
            SysMaintainStatusVo(
                status = response.maintainStatus,
                maintainText = response.maintainText,
            )
        }
    } catch (e: Exception) {
        AppLogger.logError(logTag, throwable = e)
        null
    }

    /** 清除快取後呼叫登出 API；失敗時回傳 null。 */
    suspend fun setUserInfo(token: String): Any? = try {
        // The companion mutex is shared by every instance, so this clear cannot interleave with
        // the cached reads in isLogin or loadLoginInfo. The whole CacheStore.cache is cleared, not
        // only the login entries. The clear happens before logout is called, so the cache is
        // already empty even if logout throws.
        mutex.withLock {
            CacheStore.cache.clear()
            api.logout(token)
        }
    } catch (e: Exception) {
        AppLogger.logError(logTag, throwable = e)
        null
    }

    /** 取得登入狀態；優先使用快取，否則向 API 查詢並寫入快取。 */
    suspend fun isLogin(): Boolean? {
        var loginState: Boolean? = null
        // Mutex is not reentrant, so code inside these locked blocks must not call another method
        // that takes the same mutex, or it waits forever.
        mutex.withLock {
            try {
                loginState = getCached<Boolean>("isLogin")
                // A cached false is returned just like true, so a logged-out state stays until
                // setUserInfo clears the cache. A null from the API is not cached, so the next
                // call asks again.
                if (loginState == null) {
                    loginState = api.isLogin()
                    loginState?.let { putCached(it, "isLogin") }
                }
            } catch (e: Exception) {
                // An exception leaves loginState as it was, so the method returns null or whatever
                // value was read before the failure.
                AppLogger.logError(logTag, throwable = e)
            }
        }
        return loginState
    }

    /** 取得登入資訊；優先使用快取，否則向 API 查詢，已登入時寫入快取。 */
    suspend fun loadLoginInfo(refresh: Boolean): LoginInfo? {
        var loginInfo: LoginInfo? = null
        mutex.withLock {
            try {
                // A cached value is returned even when refresh is true; refresh reaches the API
                // only on a cache miss.
                loginInfo = getCached<LoginInfo>("loginInfo")
                if (loginInfo == null) {
                    val resp = api.getLoginInfo(refresh)
                    // Only a response with status == 1 is cached and returned. Any other
                    // status returns null and leaves the cache empty.
                    if (resp != null && resp.status == 1) {
                        loginInfo = resp
                        putCached(resp, "loginInfo")
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError(logTag, throwable = e)
            }
        }
        return loginInfo
    }

    /**
     * 依商品與使用者選擇組出加入購物車的請求。
     *
     * vendor 決策（依序）：
     * 1. isBidding == 1 且出價 > 0 → "BID"
     * 2. 商品 ID 第 8 碼為 "D" → "SOFT"
     * 3. bidStatus.status == 1 或 bidOffer.status == 1 → "PICK"
     * 4. isDiy == 1 → "BTO"，並查詢組裝預設值組成 btoList（code = defaultValue + "-000"）
     * 5. shipType == "Trans" → "ITEM"
     */
    suspend fun buildOrderRequest(
        email: String,
        product: ProductVo,
        scrollY: Int?,
        qty: Int,
        userSelectedGiftID: List<AddOnReqVo>,
        userSelectedAddOnID: List<AddOnReqVo>,
        userSelectedBtoID: List<ProductVo>?,
        extraPrice: String?,
        expectSendDate: String?,
        bidStatus: BidStatusVo?,
        bidOffer: BidOfferVo?,
        button: ProductButtonVo,
        sstEventDetail: SstEventDetailVo?,
    ): CartModifyReqVo {
        val sourceType: String? = null
        val sourceId: String? = null
        // pickID depends only on bidStatus.isPick, while the PICK vendor branch below also accepts
        // bidOffer.isPick.
        val pickID = if (bidStatus != null && bidStatus.isPick == 1) bidStatus.id else null
        val bidID = bidOffer?.id
        // The caller's lists are copied into new ArrayLists, so later changes to those lists do
        // not reach the request.
        val gift = ArrayList(userSelectedGiftID)
        val addon = ArrayList(userSelectedAddOnID)
        val btoList = if (userSelectedBtoID != null) ArrayList(userSelectedBtoID) else null
        val prodId = product.id
        // A null or blank pre-order date is sent as null.
        val preOrdDate = if (product.preOrdDate.isNullOrBlank()) null else product.preOrdDate

        val cartModify = CartModifyReqVo(
            "24H",
            email,
            2,
            "ADD",
            pickID,
            bidID,
            qty,
            gift,
            addon,
            btoList,
            preOrdDate,
            extraPrice,
            expectSendDate,
            sstEventDetail,
        )

        // Branches are tried in order and only the first match sets the vendor. E.g. a bidding
        // product with scrollY 500 becomes BID even if its ID's eighth character is D. If no
        // branch matches, vendor keeps the value the constructor gave it.
        when {
            // scrollY carries the bid price here: it must be above 0, and it is copied into
            // bidCurrentPrice.
            product.isBidding == 1 && scrollY != null && scrollY > 0 -> {
                cartModify.vendor = "BID"
                cartModify.bidCurrentPrice = scrollY
            }
            // subSequence(7, 8) is the eighth character, e.g. "ABCDEFGD01" gives "D". Product IDs
            // must have at least eight characters when this branch is reached, since a shorter one
            // throws StringIndexOutOfBoundsException, which this method does not catch.
            prodId.subSequence(7, 8) == "D" -> {
                cartModify.vendor = "SOFT"
            }
            (bidStatus != null && bidStatus.isPick == 1) || (bidOffer != null && bidOffer.isPick == 1) -> {
                cartModify.vendor = "PICK"
            }
            product.isDiy == 1 -> {
                cartModify.vendor = "BTO"
                val newlist = ArrayList<AddOnReqVo>()
                // This call is not wrapped in a try, so its failure reaches the caller. Each
                // non-blank Default gets "-000" appended, e.g. "X12" becomes "X12-000". The result
                // replaces any btoList built from userSelectedBtoID, and a null list from the API
                // leaves btoList empty.
                val diyList = productApi.fetchProductDiyData(prodId)
                diyList?.forEach { item ->
                    if (!item.Default.isBlank()) {
                        val prodAttr = item.Default + "-000"
                        newlist.add(AddOnReqVo(prodAttr))
                    }
                }
                cartModify.btoList = newlist
                // In the BTO case the button's sale price is carried into btoExtracPrice.
                cartModify.btoExtracPrice = button.salePrice
            }
            product.shipType == "Trans" -> {
                cartModify.vendor = "ITEM"
            }
        }
        if (!sourceType.isNullOrBlank() && !sourceId.isNullOrBlank()) {
            cartModify.appleCareImei = sourceType
            cartModify.appleCarePurchaseDate = sourceId
        }
        return cartModify
    }

    companion object {
        @JvmField
        val mutex: Mutex = Mutex()
    }
}
