/*
 * Holds the customer home screen's state as read-only StateFlows, each backed by a private
 * MutableStateFlow that only this class writes. Construction launches independent IO coroutines
 * that fetch the cart count, a notice card, the welcome text resource, and the not-logged-in
 * blocks with banners; they run concurrently with no ordering among them. Network calls go through
 * runSafely, which logs any failure other than cancellation and yields null, so one failing
 * section leaves its flow unchanged. loadRecommendItems is a suspend call the caller makes per
 * page and returns its list directly. handleReviewState and loadOnActivity launch their own work.
 */
package tw.com.quavazo.app24h.ui.customer

import android.app.Activity
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.data.ReviewRepository
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.preference.PreferenceManager
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.MaintenanceVo
import tw.com.quavazo.app24h.service.RemoteConfigItemVo
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.service.event.HomeSource
import tw.com.quavazo.app24h.ui.customer.index.CustomerRecommendProductVo
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewPopupState
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.app24h.ui.customer.CustomerTracking
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.client.MemberSettingClient
import tw.com.quavazo.shared24h.client.OrderClient
import tw.com.quavazo.shared24h.client.MinoliaServiceClient
import rmn.vo.RmnRequestVo

/**
 * 會員首頁ViewModel
 * 包含所有區塊的數據
 */
class CustomerHomeViewModel(
    private val repository: ReviewRepository,
    private val app: App24hApplication
) : ViewModel(){
    private val productClient = MemberSettingClient(null)
    private val bannerClient = OrderClient()
    private val cartClient = MemberServiceClient(null)
    private val sessionClient = ApiClient()
    private val recommendService = MinoliaServiceClient()

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)

    private var job: Job? = null
    private var shouldLoad = true
    private  val _cartCount = MutableStateFlow(0)
    val cartCount: StateFlow<Int> = _cartCount.asStateFlow()
    private  val _openPoint = MutableStateFlow<Any?>(null)
    val openPoint: StateFlow<Any?> = _openPoint.asStateFlow()
    /**
     * Holds a string resource id, not text; it starts at the empty variant until loadWelcome runs.
     */
    private val _welcomeText = MutableStateFlow<Int>(R.string.customer_welcome_empty)
    val welcomeText: StateFlow<Int> = _welcomeText.asStateFlow()
    private  val _bindNotice = MutableStateFlow(MaintenanceVo("", false))
    val bindNotice: StateFlow<MaintenanceVo> = _bindNotice.asStateFlow()

    private  val _banners = MutableStateFlow<List<Any?>>(emptyList())
    val banners: StateFlow<List<Any?>> = _banners.asStateFlow()

    private  val _order = MutableStateFlow<Any?>(null)
    val order: StateFlow<Any?> = _order.asStateFlow()

    private  val _product = MutableStateFlow<Any?>(null)
    val product: StateFlow<Any?> = _product.asStateFlow()

    private  val _coupon = MutableStateFlow<Any?>(null)
    val coupon: StateFlow<Any?> = _coupon.asStateFlow()

    private  val _mall = MutableStateFlow<Any?>(null)
    val mall: StateFlow<Any?> = _mall.asStateFlow()

    private  val _inbox = MutableStateFlow<Any?>(null)
    val inbox: StateFlow<Any?> = _inbox.asStateFlow()

    /**
     * Written by loadBindNotice with the chosen notice card, or null when neither notice applies.
     */
    private  val _recommend = MutableStateFlow<RemoteConfigItemVo?>(null)
    val recommend: StateFlow<RemoteConfigItemVo?> = _recommend.asStateFlow()

    private  val _news = MutableStateFlow<Any?>(null)
    val news: StateFlow<Any?> = _news.asStateFlow()

    private  val _recentItems = MutableStateFlow<List<Any?>>(emptyList())
    val recentItems: StateFlow<List<Any?>> = _recentItems.asStateFlow()

    /**
     * Both loadCart and loadBlocks set this to true before their calls and back to false after
     * them.
     */
    private  val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private  val _error = MutableStateFlow<Any?>(null)
    val error: StateFlow<Any?> = _error.asStateFlow()

    private  val _visible = MutableStateFlow(true)
    val visible: StateFlow<Boolean> = _visible.asStateFlow()

    /**
     * Each launch is separate, so a failure or slow response in one section does not delay the
     * others.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
                //登入取得購物車數
                loadCart()
        }
        viewModelScope.launch(Dispatchers.IO) {
            //取綁定提醒
            loadBindNotice()
        }
        viewModelScope.launch(Dispatchers.IO) {
            //取歡迎訊息
            loadWelcome()
        }
        viewModelScope.launch(Dispatchers.IO) {
            //讀取不需登入的blocks
            loadBlocks(isLogin = false)
        }
        // When a user is already logged in at construction, loadBindNotice runs a second time and
        // writes the same recommend flow as the earlier launch.
        viewModelScope.launch(Dispatchers.IO) {
            if (shouldLoad && LoginManager.isLoggedIn()) {
                loadBindNotice()
            }

        }
    }

    /**
     * Requests review info first, because launchReviewFlow needs it, then launches the flow. Any
     * exception is logged and dropped, and the activity is referenced until the coroutine ends.
     */
    fun loadOnActivity(activity: Activity) {
        if (!shouldLoad) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val manager = ReviewManager(activity)
                val reviewInfo = manager.requestReviewFlow().getResultForResult()
                manager.launchReviewFlow(reviewInfo).getResultForResult()
            } catch (e: Exception) {
                AppLogger.logError(CustomerHomeViewModel::class.java.simpleName, null, e)
            }
        }
    }
    /**
     * A failed or null cart lookup leaves the previous count in place. Passing false skips
     * touching the shared loading flag.
     */
    private suspend fun loadCart(showLoading: Boolean = true) {
        if (showLoading) {
            _loading.update { true }
        }
        runSafely<Int> {
            cartClient.getCartInfo()
        }?.let { _cartCount.value = it }
        if (showLoading) {
            _loading.update { false }
        }
    }

    /**
     * Failure yields an empty list, so a failed fetch clears the banners instead of keeping the
     * old ones.
     */
    private suspend fun loadBanners(): List<Any?> {
        return runSafely {
            bannerClient.getBannerList()
        } ?: emptyList()
    }

    /**
     * The announce takes precedence over mobileBindNotice. It is used while it has not expired,
     * shown with shouldShowCard false. Otherwise the mobile bind notice is used with
     * shouldShowCard true. Null titles and texts become empty strings, and only the first URL is
     * kept.
     */
    private suspend fun loadBindNotice() {
        val notice = runSafely { sessionClient.loadV1Messages() }
        val announce = notice?.announce
        _recommend.value =
            when {
                // isAfterDateTime returns false for a blank or unparsable date, so an announce
                // with a missing or malformed exp counts as not expired and is always shown.
                announce != null && !isAfterDateTime(announce.exp, AppStartupManager.fetchCurrentTimeDefault()) -> {
                    RemoteConfigItemVo(
                        id = "bindOpenPoint",
                        title = announce.title ?: "",
                        message = announce.text ?: "",
                        linkUrl = announce.urls?.firstOrNull(),
                        shouldShowCard = false
                    )
                }

                notice?.mobileBindNotice != null -> {
                    RemoteConfigItemVo(
                        id = "mobileBindNotice",
                        title = notice.mobileBindNotice!!.title ?: "",
                        message = notice.mobileBindNotice!!.text ?: "",
                        linkUrl = notice.mobileBindNotice!!.urls?.firstOrNull(),
                        shouldShowCard = true
                    )
                }

                else -> null
            }
    }

    /**
     * 一次呼叫前台 blocks
     * @param isLogin true=登入後區塊、false=未登入區塊
     */
    private suspend fun loadBlocks(isLogin: Boolean) {
        // The not-logged-in blocks are requested for anyone, the logged-in blocks only for a
        // logged-in user; banners load either way.
        if(!isLogin || LoginManager.isLoggedIn()){
            // This part runs for not-logged-in blocks regardless of login state, but for logged-in
            // blocks only when a user is logged in.
            _loading.update { true }
            runSafely { sessionClient.loadBlocks(isLogin) }
            _loading.update { false }
        }
        // Banners load after the blocks call on every path, including when the blocks step was
        // skipped.
        _banners.value = loadBanners()

    }
    suspend fun loadRecommendItems(page: Int): List<CustomerRecommendProductVo> {
        return try {
            // A user without an xid is sent with an empty cid rather than failing.
            val user = LoginManager.runInCoroutineScope()
            val cid = user.xid ?: ""
            val did = AppScreen.sessionTag
            val ifa = EventTracker.getVenSessionId(app) ?: ""
            val response = recommendService.fetchRecommendWithRmn(
                cid = cid,
                did = did,
                ifa = ifa,
                page = page,
                requestVo = RmnRequestVo(
                    did = AppScreen.sessionTag,
                    cid = cid,
                    ifa = AppScreen.extraHeader
                ),
                rmnSpaceId = MinoliaServiceClient.RmnSpaceType.RECOMMEND_CUSTOMER_CENTER
            )
            // Runs even when the response is null, passing a null minoliaId.
            EventTracker.trackRecommendCall(
                app = app,
                homeSource = HomeSource.HOME,
                minoliaId = response?.minoliaId,
            )
            // A null response and an empty list both give an empty result, after the call has
            // already been tracked.
            val source = response?.minoliaList.orEmpty()
            if (source.isEmpty()) {
                emptyList()
            } else {
                // 需要算位置
                var recommendPos = 0
                var rmnPos = 0
                // Ad impressions are reported here while the page is mapped, once per ad item that
                // has a payload.
                source.mapNotNull { item ->
                    if (item.isRmn) {
                        item.rmnRecommendVo?.let { rmnVo ->
                            //追蹤 rmn impressions
                            CustomerTracking.trackImpressions(
                                rmnVo.rmnImpressions
                            )
                            rmnPos++
                            CustomerRecommendProductVo(
                                productId = rmnVo.id,
                                title = rmnVo.name,
                                imageUrl = rmnVo.bigPic,
                                salePrice = rmnVo.price,
                                originalPrice = rmnVo.deletedPrice,
                                is24h = rmnVo.isArrival24h,
                                rmnClick = rmnVo.rmnClicks,
                                rmnViewableImpressions = rmnVo.rmnViewableImpressions,
                                mixpos = recommendPos + rmnPos,
                                pos = null,
                                adpos = rmnPos
                            )
                        }
                    } else {
                        item.minoliaVo?.let { minoliaVo ->
                            recommendPos++
                            CustomerRecommendProductVo(
                                productId = minoliaVo.id,
                                title = minoliaVo.name,
                                imageUrl = minoliaVo.goodsImgUrl,
                                salePrice = minoliaVo.salePrice,
                                originalPrice = minoliaVo.deletedPrice,
                                is24h = minoliaVo.isArrival24h,
                                rmnClick = null,
                                rmnViewableImpressions = null,
                                mixpos = recommendPos + rmnPos,
                                pos = recommendPos,
                                adpos = null
                            )
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation of the caller's coroutine working instead of turning
            // it into an empty page.
            throw e
        } catch (e: Exception) {
            AppLogger.logError(CustomerHomeViewModel::class.java.simpleName, null, e)
            // Any other failure, including in tracking, discards the whole page rather than
            // returning partial items.
            emptyList()
        }
    }
    /**
     * Does nothing for logged-out users. The item list is fetched only when the review count is
     * positive, and a failed count is treated as 0.
     */
    fun handleReviewState(state: ReviewPopupState) {
        if (!LoginManager.isLoggedIn()) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val count = runSafely {
                repository.canReviewProductCount()
            } ?: 0

            if (count > 0) {
                //商品評論
                runSafely {
                    repository.homePageItemListCanBeReview()
                }
            }
        }
    }
    // Runs the block, returning null (after logging) on any failure except cancellation
    private suspend fun <T> runSafely(block: suspend () -> T): T? {
        // Cancellation must propagate so that clearing viewModelScope stops the work. Catching it
        // would log it as an error and return null to code that keeps running.
        return try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logError(CustomerHomeViewModel::class.java.simpleName, null, e)
            null
        }
    }
    /**
     * Login state is read when the inner coroutine runs, not when loadWelcome is called. The
     * coroutine uses viewModelScope's default dispatcher, not the IO dispatcher of its caller.
     */
    private fun loadWelcome(){
         viewModelScope.launch {
             val welcomeText = if (LoginManager.isLoggedIn()) {
                 R.string.customer_welcome_format
             } else {
                 R.string.customer_welcome_empty
             }
             _welcomeText.update {
                 welcomeText
             }
         }
    }
    companion object {
        /**
         * Returns true only when both strings parse as yyyy-MM-dd HH:mm:ss and subMsg is strictly
         * later. Equal times, blank input or a parse error all give false.
         */
        fun isAfterDateTime(expDateStr: String?, subMsg: String?): Boolean {
            return if (expDateStr.isNullOrBlank() || subMsg.isNullOrBlank()) false
                else try {
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    val expDate = LocalDateTime.parse(expDateStr, formatter)
                    val subDate = LocalDateTime.parse(subMsg, formatter)
                    subDate.isAfter(expDate)
                } catch (_: Exception) {
                    false
                }
        }
    }
}
