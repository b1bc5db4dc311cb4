/*
 * Holds the e-ticket screens' state as private MutableStateFlows, each exposed read-only as a
 * StateFlow, in one process-wide object. Its suspend methods check LoginManager, call the
 * member-service, product, region, promo-free API and banner clients, and write the outcome into
 * the matching flow, so callers trigger a method and then observe the flow instead of using a
 * return value. When the user is logged out, a method clears its flow, sets it to false, or leaves
 * it unchanged, as each method's comments note. Caught exceptions become null, false, empty or the
 * previous value. The restriction checks and image helpers return their results directly instead
 * of writing to a flow.
 */
package tw.com.quavazo.app24h.service

import app.model.CmsOnsaleProdVo
import app.serialization.ApiResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.time.LocalDateTime
import ticket.ETicketDetailResponseVo
import ticket.EticketVo
import ticket.TicketVo
import model.SearchResultPage
import tw.com.quavazo.app24h.ui.common.FrameVo
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.shared24h.client.CommonClient.RestrictedType
import tw.com.quavazo.shared24h.client.EticketStatus
import tw.com.quavazo.shared24h.client.MemberProductsType
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.ProductMainQueryField
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.PromoRepository
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.client.NorteFenClient
import tw.com.quavazo.shared24h.util.RouteConfig

/**
 * 票券狀態管理層。
 *
 * 持有票券相關的 [StateFlow]（持有票券清單、票券清單、詳情、轉贈與兌換結果等），
 * 並提供對應的查詢與操作方法。
 */
object ETicketRepository {

    /** 商品查詢用。 */
    val productClient = ProductRepository()

    private val promoRepository = PromoRepository()

    /**
     * Shared by isAdultProduct, isAdultRegion2 and isEnterpriseRegion for store, product-card and
     * enterprise-region lookups.
     */
    private val regionDataLoader = RegionDataLoader()

    // ── 持有中狀態 ────────────────────────────────────────────────────────
    /** 使用者當前持有的票券清單。 */
    private val _ticketList = MutableStateFlow<List<String>>(emptyList())
    /**
     * Written only by setTicketList, which turns null into an empty list, so collectors never see
     * null here.
     */
    val ticketList: StateFlow<List<String>> = _ticketList.asStateFlow()

    /** 當前頁面的商品 ID。 */
    private val _prodId = MutableStateFlow("")
    /**
     * Starts as the empty string until setProdId is called.
     */
    val prodId: StateFlow<String> = _prodId.asStateFlow()

    /** 追蹤商品數量。 */
    internal val _trackedRowNum = MutableStateFlow(0)
    val trackedRowNum: StateFlow<Int> = _trackedRowNum.asStateFlow()

    // ── 票券狀態 ──────────────────────────────────────────────────────────

    /** 可使用的票券清單。 */
    private val _eTicketList = MutableStateFlow<List<EticketVo>>(emptyList())
    /**
     * Set to an empty list when logged out, when the query throws, or when the response or its
     * list is null; fetchAndRefreshEticketList is its only writer.
     */
    val eTicketList: StateFlow<List<EticketVo>> = _eTicketList.asStateFlow()

    /** 票券詳情。 */
    private val _eTicketDetail = MutableStateFlow<ETicketDetailResponseVo?>(null)
    /**
     * Cleared to null at the start of each detail fetch, so collectors see null while a new query
     * is in flight. markVoucherUsed edits it in place.
     */
    val eTicketDetail: StateFlow<ETicketDetailResponseVo?> = _eTicketDetail.asStateFlow()

    /** 取消轉贈結果：null=未操作, true=成功, false=失敗。 */
    internal val _transferBusy = MutableStateFlow<Boolean?>(null)
    /**
     * Despite the name, it carries the cancelTransfer outcome, not a busy flag; it stays null
     * until the first call.
     */
    val transferBusy: StateFlow<Boolean?> = _transferBusy.asStateFlow()

    /** 轉贈資訊。 */
    private val _transferInfo = MutableStateFlow<ApiResponse?>(null)
    val transferInfo: StateFlow<ApiResponse?> = _transferInfo.asStateFlow()

    /** 領取轉贈：null=未操作, true=成功, false=失敗。 */
    private val _claiming = MutableStateFlow<Boolean?>(null)
    val claiming: StateFlow<Boolean?> = _claiming.asStateFlow()

    // ── 載入狀態與結果 ────────────────────────────────────────────────────

    /** 票券清單：是否正在重新整理。 */
    private val _refreshing = MutableStateFlow(false)
    /**
     * True only between the start of a logged-in list refresh and its finally block.
     */
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()

    /** 票券詳情：是否正在載入。 */
    private val _loading = MutableStateFlow(false)
    /**
     * fetchETicketDetail sets it true before the login check and resets it on every exit path,
     * including the early uuid return.
     */
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /** 綁定並兌換的結果。 */
    internal val _bindResult = MutableStateFlow<ApiResponse?>(null)
    val bindResult: StateFlow<ApiResponse?> = _bindResult.asStateFlow()

    /** 兌換結果。 */
    internal val _redeemResult = MutableStateFlow<ApiResponse?>(null)
    val redeemResult: StateFlow<ApiResponse?> = _redeemResult.asStateFlow()

    /** 兌換聲明。 */
    private val _exchangeDisclaimer = MutableStateFlow("")
    val exchangeDisclaimer: StateFlow<String> = _exchangeDisclaimer.asStateFlow()

    /** Banner 圖片結果 */
    private val _bannerImage = MutableStateFlow<SearchResultPage?>(null)
    /**
     * Keeps its last value when a later banner fetch throws.
     */
    val bannerImage: StateFlow<SearchResultPage?> = _bannerImage.asStateFlow()

    // ── 持有中方法 ────────────────────────────────────────────────────────

    @JvmStatic fun setProdId(prodId: String) {
        // @JvmStatic lets Java callers invoke this as a static method on ETicketRepository without
        // going through INSTANCE.
        _prodId.value = prodId
    }

    /**
     * 更新持有中的票券清單；null 視為空清單。
     */
    fun setTicketList(list: List<String>?) {
        _ticketList.value = list ?: emptyList()
    }

    /**
     * 將目前票券詳情中指定 id 的票券標記為「已使用」，其餘票券不變。
     *
     * @param voucherId 票券 id
     */
    fun markVoucherUsed(voucherId: String) {
        // Does nothing until a detail has been loaded.
        val current = _eTicketDetail.value ?: return
        // If the detail has no ticket list, updated is null and the copy keeps it null. Unmatched
        // ids leave the detail's tickets as they were, though the flow still receives a new copy.
        val updated = current.ticketList?.map { tic ->
            if (tic.id == voucherId) {
                tic.copy(status = 2) // 2 = 已使用
            } else tic
        }
        // Assigning a new copy, not mutating the old object, is what makes the StateFlow emit to
        // collectors.
        _eTicketDetail.value = current.copy(ticketList = updated)
    }

    // ── 票券操作 ──────────────────────────────────────────────────────────

    /**
     * 綁定並兌換票券，結果寫入 [bindResult]。
     *
     * @param ticketNo 票券編號
     */
    suspend fun bindAndRedeemETicket(ticketNo: String) {
        try {
            // bindResult keeps its previous value when the caller is logged out or when there is
            // no uuid. When the call throws, it is cleared to null.
            if (!LoginManager.isLoggedIn) return
            val uuid = LoginManager.runInCoroutineScope().uuid ?: return
            // A new client is built on each call; the same pattern is used by every member-service
            // call below.
            val response = MemberServiceClient(null).bindEticket(ticketNo, uuid)
            _bindResult.value = response
        } catch (e: Exception) {
            logMessage("bindAndRedeemETicket error: ${e.stackTraceToString()}")
            _bindResult.value = null
        }
    }

    /**
     * 取消票券轉贈，結果寫入 [transferBusy]；未登入或失敗時為 false。
     */
    suspend fun cancelTransfer(pulseNo: String) {
        // Logged-out callers get false instead of null, so the UI can tell "not attempted" (null)
        // apart from this refusal.
        if (!LoginManager.isLoggedIn) {
            _transferBusy.value = false
            return
        }
        try {
            val response = MemberServiceClient(null).cancelEticketTransfer(pulseNo)
            // A response that arrives but is not successful also yields false.
            _transferBusy.value = response.isSuccess()
        } catch (e: Exception) {
            logMessage("cancelTransfer error: ${e.stackTraceToString()}")
            _transferBusy.value = false
        }
    }

    /**
     * 領取轉贈票券，結果寫入 [claiming]。
     *
     * @param callback 完成回呼，參數為回應碼；未登入或發生錯誤時為 "400-019"
     */
    suspend fun claimTransfer(pulseNo: String, trnCode: String, callback: (String) -> Unit) {
        if (!LoginManager.isLoggedIn) {
            _claiming.value = false
            // The callback still fires when the user is logged out, so a caller waiting on it is
            // always answered.
            callback("400-019")
            return
        }
        try {
            val response = MemberServiceClient(null).claimEticketTransfer(pulseNo, trnCode)
            _claiming.value = response.isSuccess()
            // Any response, successful or not, passes its own code to the callback; "400-019" is
            // only sent for the logged-out and exception paths.
            callback(response.code)
        } catch (e: Exception) {
            logMessage("claimTransfer error: ${e.stackTraceToString()}")
            _claiming.value = false
            callback("400-019")
        }
    }

    /**
     * 重新取得可使用的票券清單（第 1 頁、每頁 15 筆）。
     */
    suspend fun fetchAndRefreshEticketList() {
        if (!LoginManager.isLoggedIn) {
            _eTicketList.value = emptyList()
            return
        }
        // Set only after the login check, so a logged-out call never toggles refreshing.
        _refreshing.value = true
        try {
            // Returning here still runs the finally block, so refreshing goes back to false while
            // the list keeps its old value.
            val uuid = LoginManager.runInCoroutineScope().uuid ?: run {
                return
            }
            val response = MemberServiceClient(null).queryEticketList(
                uuid, EticketStatus.USABLE, 1, 15
            )
            // Only page 1 with 15 items is requested, so any usable tickets past the 15th are not
            // in this list.
            _eTicketList.value = response?.list ?: emptyList()
        } catch (e: Exception) {
            logMessage("fetchAndRefreshEticketList error: ${e.stackTraceToString()}")
            _eTicketList.value = emptyList()
        } finally {
            // Runs on success, failure and the missing-uuid return alike.
            _refreshing.value = false
        }
    }

    /**
     * 向伺服器查詢追蹤商品數量並更新 [trackedRowNum]。
     */
    suspend fun fetchAndUpdateTrackedRowNumFromServer() {
        try {
            // When the user is logged out, trackedRowNum keeps its previous value. When the call
            // throws, it also keeps its value, since the catch block only logs.
            if (!LoginManager.isLoggedIn) {
                return
            }
            val tracedRowList = MemberServiceClient(null).fetchTracedProducts(
                MemberProductsType.TRACE, 1, 20, null
            )
            // The count comes from totalProducts rather than the size of the 20-item page, so it
            // can exceed 20.
            _trackedRowNum.value = tracedRowList?.totalProducts ?: 0
        } catch (e: Exception) {
            logMessage("fetchAndUpdateTrackedRowNumFromServer error: ${e.stackTraceToString()}")
        }
    }

    /**
     * 查詢單張票券詳情，結果寫入 [eTicketDetail]；查詢期間 [loading] 為 true。
     */
    suspend fun fetchETicketDetail(
        voucherId: String,
        ticketNo: String,
        index: Int,
        tokenState: tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState,
        remarkData: String,
        branchId1: String,
        branchId2: String,
        branchId4: String,
    ) {
        // Cleared before the login check, so a logged-out call also leaves the detail null.
        _eTicketDetail.value = null
        _loading.value = true
        if (!LoginManager.isLoggedIn) {
            _loading.value = false
            return
        }
        try {
            // Slashes are removed before the CASH_EXPIRED emptiness test below; for example, a
            // branchId1 of "/" becomes "" and the query falls back to branchId2.
            val branchId1 = branchId1.replace("/", "")
            val branchId2 = branchId2.replace("/", "")
            val branchId4 = branchId4.replace("/", "")

            val uuid = LoginManager.runInCoroutineScope().uuid ?: return
            // CASH_EXPIRED and every state not listed here are queried as EXPIRED; TRANSFERRING,
            // TRANSFERRED and TRANSFERRED_USED all share TRANSFERRED.
            val eticketStatus = when (tokenState) {
                ETicketState.CAN_USE -> EticketStatus.USABLE
                ETicketState.TRANSFERRING, ETicketState.TRANSFERRED,
                ETicketState.TRANSFERRED_USED -> EticketStatus.TRANSFERRED
                ETicketState.CLAIMABLE -> EticketStatus.CLAIMED
                ETicketState.USED_COMPLETE -> EticketStatus.USED
                else -> EticketStatus.EXPIRED
            }
            // 依票券狀態設定 API 查詢參數：
            // - 已使用 → 僅帶 branchId4
            // - CASH_EXPIRED → branchId1 非空時帶 branchId1，否則帶 branchId2
            // - 其他 → 皆空白
            val (actualBranchId1, actualBranchId2, actualBranchId4) = when (tokenState) {
                // USED_COMPLETE sends only branchId4. For example, with branchId4 "A/B" the call
                // gets "AB" in that slot and blanks in the other two.
                ETicketState.USED_COMPLETE -> Triple("", "", branchId4)
                ETicketState.CASH_EXPIRED ->
                    if (branchId1.isNotEmpty()) Triple(branchId1, "", "") else Triple("", branchId2, "")
                else -> Triple("", "", "")
            }
            // Sent as the detail query's orderId, prodId, qty (index), transferId, then the used,
            // cancel and end dates (the chosen branchId4, branchId1, branchId2).
            val response = MemberServiceClient(null).queryEticketDetail(
                uuid,
                eticketStatus,
                voucherId,
                ticketNo,
                index,
                remarkData,
                actualBranchId4,
                actualBranchId1,
                actualBranchId2,
            )
            _eTicketDetail.value = response
        } catch (e: Exception) {
            logMessage("fetchETicketDetail error: ${e.stackTraceToString()}")
            // A failed query leaves the detail null, the same as the cleared value set at the
            // start.
            _eTicketDetail.value = null
        } finally {
            _loading.value = false
        }
    }

    /**
     * 以「可使用」狀態查詢票券詳情。
     */
    suspend fun fetchUsableETicketDetail(
        voucherId: String,
        ticketNo: String,
        index: Int,
        remarkData: String,
        branchId1: String,
        branchId2: String,
        branchId4: String,
    ) {
        // With CAN_USE the branch triple falls to the all-blank case, so the three branch
        // arguments have no effect on the request.
        fetchETicketDetail(
            voucherId = voucherId,
            ticketNo = ticketNo,
            index = index,
            tokenState = ETicketState.CAN_USE,
            remarkData = remarkData,
            branchId1 = branchId1,
            branchId2 = branchId2,
            branchId4 = branchId4,
        )
    }

    /**
     * 取得兌換聲明文字，結果寫入 [exchangeDisclaimer]。
     */
    suspend fun fetchExchangeDisclaimer() {
        if (!LoginManager.isLoggedIn) {
            _exchangeDisclaimer.value = ""
            return
        }
        try {
            // A null disclaimer becomes "". A thrown error keeps the previous text, unlike the
            // logged-out path, which clears it.
            _exchangeDisclaimer.value = ApiClient().fetchVoucherDisclaimer() ?: ""
        } catch (e: Exception) {
            logMessage("fetchExchangeDisclaimer error: ${e.stackTraceToString()}")
        }
    }

    /**
     * 查詢轉贈資訊，結果寫入 [transferInfo]；未登入或失敗時為 null。
     */
    suspend fun getTransferInfo(pulseNo: String) {
        // Cleared first, so both the logged-out return and a missing uuid leave transferInfo null.
        _transferInfo.value = null
        if (!LoginManager.isLoggedIn) return
        try {
            val client = MemberServiceClient(null)
            val uuid = LoginManager.runInCoroutineScope().uuid
            val response = uuid?.let {
                client.queryPendingEticket(it, pulseNo)
            }
            _transferInfo.value = response
        } catch (e: Exception) {
            logMessage("getTransferInfo error: ${e.stackTraceToString()}")
            _transferInfo.value = null
        }
    }

    /**
     * 判斷商品是否為成人商品；ID 空白、無法判斷或查詢失敗時視為成人商品。
     */
    suspend fun isAdultProduct(sellerProdId: String): Boolean {
        // A blank ID is treated as adult without any network call.
        if (sellerProdId.isBlank()) return true
        return try {
            val product = productClient.fetchProduct(
                sellerProdId,
                ProductMainQueryField.DEFAULT_PRODUCT_FIELD.value,
            )
            // 優先使用商品的 NC17 標記；沒有時改以所屬地區判斷
            val isNC17 = product?.isNC17
            // The product's own flag wins. For example, an isNC17 of 1 returns true and 0 returns
            // false, without any region lookups.
            if (isNC17 != null) {
                return isNC17.toInt() == 1
            }
            // Region fallback order: the product's store, then the parent product's storeId; if
            // both are blank, the result is true.
            var regionId = product?.store
            if (regionId.isNullOrBlank()) {
                regionId = productClient.getProductParent(sellerProdId)?.storeId
            }
            if (regionId.isNullOrBlank()) return true
            val response = regionDataLoader.fetchProductCards(
                listOf(regionId)
            )
            logMessage("isAdultProduct=> $sellerProdId $regionId $response")
            // The first product card decides the result. Only when no cards come back does the
            // check fall through to isAdultRegion2.
            if (!response.isNullOrEmpty()) {
                val result = response.first()
                result.isNc17 == 1
            } else {
                 isAdultRegion2(regionId)
            }
        } catch (e: Exception) {
            logError(e)
            // Any exception in the chain is treated as adult.
            true // set to NC17;
        }
    }

    /**
     * 判斷地區或館別是否屬於 NC17；ID 空白或查詢失敗時視為是。
     */
    suspend fun isAdultRegion2(regionId: String): Boolean {
        if (regionId.isBlank()) return true
        try {
            // A 7-character ID is cut to its first four characters. For example, "ABCD123" becomes
            // "ABCD", so it takes the restricted-list branch.
            val code = if (regionId.length == 7)
                regionId.take(4) else regionId  // 取前四碼
            // Any 4-character code, whether it was trimmed or given that way, is checked against
            // the NC17 restricted list.
            if (code.length == 4) {
                // If the restricted value is not a List, the cast gives null and the check returns
                // false.
                val nc17list = ApiClient().getRestrictedValue(RestrictedType.NC17.value) as? List<*>
                logMessage("isAdultRegion(區、大館) => $regionId $nc17list")
                return nc17list?.contains(code) == true
            } else if (RouteConfig.isMemberIdValid(code)) {
                return false        // MemberId 一律視為非 NC17
            } else {
                // The remaining codes are looked up as a store; a null store or a missing flag
                // gives false.
                val pageStore = regionDataLoader.fetchStoreDate(code)
                logMessage("isAdultRegion(館) => $regionId $pageStore")
                return pageStore?.isNC17 == true
            }
        } catch (e: Exception) {
            logError(e)
            // A failure here is treated as NC17, matching isAdultProduct's behavior.
            return true
        }
    }

    /**
     * 以當日日期查詢企業地區清單，判斷指定地區是否在其中。
     *
     * @param regionId 地區 ID
     * @return 是否為企業地區；ID 空白或查詢失敗時為 false
     */
    suspend fun isEnterpriseRegion(regionId: String): Boolean {
        if (regionId.isBlank()) return false
        return try {
            // The enterprise list is requested for the current local time formatted with
            // compactDateTimeFormat, so the result can change from day to day.
            val today = LocalDateTime.now().format(DateTimeFormats.compactDateTimeFormat)
            val enterpriseList = regionDataLoader.regionApi.fetchRegionEnterpriseData(today)
            logMessage("isEnterpriseRegion=> $regionId $enterpriseList")
            // A null list, or an ID not in the list, gives false; a failure also gives false, the
            // opposite default to the adult checks.
            enterpriseList?.contains(regionId) == true
        } catch (e: Exception) {
            logError(e)
            false
        }
    }

    /**
     * 在同一個 coroutine scope 中並行檢查多個 ID 是否受限制。
     */
    suspend fun checkRestrictions(
        ids: List<String>,
        checkAdult: Boolean = false,
        checkEnterprise: Boolean = true,
    ): List<Boolean> = coroutineScope {
        // Results keep the order of ids, and an empty list yields an empty result. Because of
        // short-circuiting, the adult lookup runs only when checkAdult is true, and the enterprise
        // lookup is skipped once an ID is already judged adult.
        ids.map { id ->
            async {
                (checkAdult && isAdultProduct(id)) || (checkEnterprise && isEnterpriseRegion(id))
            }
        }.awaitAll()
    }

    /**
     * Unlike bindAndRedeemETicket, it sends no uuid and writes to redeemResult.
     */
    suspend fun redeemETicket(ticketNo: String) {
        // redeemResult keeps its previous value when the caller is logged out. When the call
        // throws, it is cleared to null.
        if (!LoginManager.isLoggedIn) return
        try {
            val response = MemberServiceClient(null).redeemEticket(ticketNo)
            _redeemResult.value = response
        } catch (e: Exception) {
            logMessage("redeemETicket error: ${e.stackTraceToString()}")
            _redeemResult.value = null
        }
    }

    /**
     * 執行票券轉贈。
     *
     * @return 轉贈結果；未登入或失敗時為 null
     */
    suspend fun transferETicket(
        transferType: Int,
        phoneTranToken: String,
        voucherId: String,
        ticketNo: String,
    ): ApiResponse? {
        if (!LoginManager.isLoggedIn) return null
        return try {
            // The response is returned to the caller and not stored in any flow.
            MemberServiceClient(null).createEticketTransfer(
                transferType, phoneTranToken, voucherId, ticketNo,
            )
        } catch (e: Exception) {
            logMessage("transferETicket error: ${e.stackTraceToString()}")
            null
        }
    }

    /**
     * 查詢頁頂 banner 圖片。
     */
    suspend fun getBannerImage() {
        try {
            // The previous banner is kept if this call throws.
            _bannerImage.value = NorteFenClient().fetchTicket711TopPermanentBanner()

        } catch (e: Exception) {
            logMessage("getBannerImage error: ${e.stackTraceToString()}")
        }
    }

    /**
     * 補齊清單商品的框圖 VO 與主圖網址。
     * layout 商品若已有主圖則略過，不查詢 API；沒有需查詢的商品時回傳空 Map。
     *
     * @param cms 清單原始物件
     * @return prodId -> (主圖網址, 框圖 VO)
     */
    suspend fun fetchFramesAndMainImages(
        cms: ArrayList<CmsOnsaleProdVo>,
    ): Map<String, Pair<String, List<FrameVo>?>> {
        return try {
            val map = mutableMapOf<String, Pair<String, List<FrameVo>?>>()
            // Collects the items whose images must be fetched: every non-layout item, plus layout
            // items whose image and bigImage are both blank.
            val needFetch = cms.mapNotNull { cmsItem ->
                val pid = cmsItem.id
                // image falls back to bigImage only when image is blank.
                val cImg = cmsItem.image.ifBlank { cmsItem.bigImage }
                val isLayout = (cmsItem.imageSourceType ?: "") == "layout"
                // layout：有主圖就略過
                if (isLayout && cImg.isNotBlank()) return@mapNotNull null
                Pair(pid, cImg)
            }

            // Returning here gives an empty map. resolveFrameAndImage then falls back for each
            // item on its own.
            if (needFetch.isEmpty()) return map
            // 是否以商品主圖取代清單圖片（目前關閉）
            val useProductImage = false
            // A single batch request covers every ID that needs fetching; a null result leaves
            // frames null and keeps the list image.
            val products = productClient.fetchProducts(needFetch.map { it.first })
            needFetch.forEach { (pid, cmsImage) ->
                val product = products?.get(pid)
                // Only items whose product carries a frame list get non-null frames.
                val frameList = product?.frameList?.map { FrameVo(it.type, it.path) }
                val hasFrames = !frameList.isNullOrEmpty()
                // With useProductImage false, replaceImage is always false, so productMainRaw is
                // null and finalImg is the list image.
                val replaceImage = useProductImage && (hasFrames || cmsImage.isBlank())
                val productMainRaw = product?.takeIf { replaceImage }
                    ?.smallPic?.takeIf { it.isNotBlank() } // guessed: the product's main (list) picture
                    ?: product?.takeIf { replaceImage }
                        ?.bigPic?.takeIf { it.isNotBlank() }
                val finalImg = productMainRaw ?: cmsImage
                // When an ID appears more than once, the last item's entry wins.
                map[pid] = Pair(finalImg, frameList)
            }
            map
        } catch (e: Exception) {
            logMessage("fetchFramesAndMainImages error: ${e.stackTraceToString()}")
            // On failure every item, including layout ones, maps to its list image (or bigImage)
            // with no frames.
            cms.associate { it.id to Pair(it.image.ifBlank { it.bigImage }, null) }
        }
    }

    /**
     * Picks the image and frames for one item. Layout items ignore the map and use image or
     * bigImage with no frames; other items use their map entry, or else only image (no bigImage
     * fallback) with null frames.
     */
    fun resolveFrameAndImage(
        cmsItem: CmsOnsaleProdVo,
        frameAndImageMap: Map<String, Pair<String, List<FrameVo>?>>
    ): Pair<String, List<FrameVo>?> {
        val cmsImage = cmsItem.image
        val isLayout = (cmsItem.imageSourceType ?: "") == "layout"
        return if (isLayout) {
            (cmsItem.image.ifBlank { cmsItem.bigImage }) to null
        } else {
            frameAndImageMap[cmsItem.id] ?: (cmsImage to null)
        }
    }

    /** 除錯紀錄：僅取得類別名稱，不輸出訊息。 */
    @Suppress("UNUSED_PARAMETER")
    private fun logMessage(msg: String) {
        // Only reads the class name; the message is never written anywhere.
        ETicketRepository::class.simpleName
    }

    /** 例外紀錄：僅取得類別名稱，不輸出內容。 */
    @Suppress("UNUSED_PARAMETER")
    private fun logError(e: Exception) {
        // Only reads the class name; the exception is not recorded.
        ETicketRepository::class.simpleName
    }
}
