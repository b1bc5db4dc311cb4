package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import androidx.lifecycle.ViewModel
import app.home.data.ReviewRepository
import app.recommend.vo.MinoliaVo
import app.vo.BlockResponse
import app.vo.IconGridItemVo
import app.vo.IconGridVo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import member.LoginInfo
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.RemoteConfigItemVo
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.ui.customer.index.AnnouncementVo
import tw.com.quavazo.app24h.ui.customer.index.CustomerRecommendProductVo
import tw.com.quavazo.app24h.ui.customer.index.PointsSummaryInfoVo
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.client.MinoliaServiceClient
import tw.com.quavazo.shared24h.client.PointType
import tw.com.quavazo.shared24h.util.AppLogger

/** Whether the member services are under maintenance, and the text to show meanwhile. */
data class CustomerMaintenance(val isMaintenance: Boolean = false, val message: String = "")

/**
 * The member centre's data (CustomerScreen): the member's login info, the points summary, the
 * blocks of the member-centre config, the announcements, the guess-you-like products and the
 * maintenance state. [loadCustomerData] loads what the login state allows, [refresh] reloads it.
 */
class CustomerViewModel(
    private val reviewRepository: ReviewRepository,
    private val app: App24hApplication,
) : ViewModel() {
    private val memberClient = MemberServiceClient()
    private val apiClient = ApiClient()
    private val recommendClient = MinoliaServiceClient()

    private val _memberInfo = MutableStateFlow<LoginInfo?>(null)
    val memberInfo: StateFlow<LoginInfo?> = _memberInfo.asStateFlow()

    private val _pointInfo = MutableStateFlow<PointsSummaryInfoVo?>(null)
    val pointInfo: StateFlow<PointsSummaryInfoVo?> = _pointInfo.asStateFlow()

    /** The number of the member's unused coupons (null until loaded). */
    private val _couponInfo = MutableStateFlow<Int?>(null)
    val couponInfo: StateFlow<Int?> = _couponInfo.asStateFlow()

    /** The "shortcut_bar" icons of the member-centre config (guess: the order shortcuts). */
    private val _orderSummary = MutableStateFlow<List<RemoteConfigItemVo>>(emptyList())
    val orderSummary: StateFlow<List<RemoteConfigItemVo>> = _orderSummary.asStateFlow()

    /** The cash-point details (totalAvailable, totalWait, ReadyToInvalid.Point/Date). */
    private val _walletInfo = MutableStateFlow<Map<String, String>?>(null)
    val walletInfo: StateFlow<Map<String, String>?> = _walletInfo.asStateFlow()

    /** The "csMainActivities" icons of the member-centre config. */
    private val _bannerList = MutableStateFlow<List<RemoteConfigItemVo>>(emptyList())
    val bannerList: StateFlow<List<RemoteConfigItemVo>> = _bannerList.asStateFlow()

    /** The "csMainServices" icons of the member-centre config. */
    private val _serviceMenu = MutableStateFlow<List<RemoteConfigItemVo>>(emptyList())
    val serviceMenu: StateFlow<List<RemoteConfigItemVo>> = _serviceMenu.asStateFlow()

    /** The "csMainHelpCenter" icons of the member-centre config. */
    private val _notificationList = MutableStateFlow<List<RemoteConfigItemVo>>(emptyList())
    val notificationList: StateFlow<List<RemoteConfigItemVo>> = _notificationList.asStateFlow()

    /** Null until loaded or when the request failed; an empty list when there is none. */
    private val _announcementList = MutableStateFlow<List<AnnouncementVo>?>(null)
    val announcementList: StateFlow<List<AnnouncementVo>?> = _announcementList.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /** The number of products in the member's wishlist (null until loaded). */
    private val _favoriteInfo = MutableStateFlow<Int?>(null)
    val favoriteInfo: StateFlow<Int?> = _favoriteInfo.asStateFlow()

    private val _maintenance = MutableStateFlow(CustomerMaintenance())
    val maintenance: StateFlow<CustomerMaintenance> = _maintenance.asStateFlow()

    private val _recommendList = MutableStateFlow<List<CustomerRecommendProductVo>>(emptyList())
    val recommendList: StateFlow<List<CustomerRecommendProductVo>> = _recommendList.asStateFlow()

    // No call of the project gives a member's picture, so this stays null (the default avatar).
    private val _avatarUrl = MutableStateFlow<String?>(null)
    val avatarUrl: StateFlow<String?> = _avatarUrl.asStateFlow()

    // No call of the project tells whether products wait for a review; null means unknown.
    private val _hasPendingReview = MutableStateFlow<Boolean?>(null)
    val hasPendingReview: StateFlow<Boolean?> = _hasPendingReview.asStateFlow()

    /** Whether customer service has news for the member (guess: the CS message has new tags). */
    private val _hasNewReply = MutableStateFlow(false)
    val hasNewReply: StateFlow<Boolean> = _hasNewReply.asStateFlow()

    /** The member card's level line: no service the app calls gives a member level (the login info's Type is the login type), so it stays null. */
    private val _memberLevel = MutableStateFlow<String?>(null)
    val memberLevel: StateFlow<String?> = _memberLevel.asStateFlow()

    /**
     * Loads the member centre: the config blocks, announcements, maintenance state and the
     * recommendations always, the member's info and points only when [isLogin].
     */
    suspend fun loadCustomerData(context: Context, isLogin: Boolean) {
        load(isLogin, forceRefresh = false)
    }

    /** Reloads everything, the member-centre config from the network. */
    suspend fun refresh(context: Context) {
        load(LoginManager.isLoggedIn(), forceRefresh = true)
    }

    private suspend fun load(isLogin: Boolean, forceRefresh: Boolean) = withContext(Dispatchers.IO) {
        _isLoading.value = true
        coroutineScope {
            val blocks = async { runSafely { apiClient.refreshList(forceRefresh) } }
            val announces = async { runSafely { apiClient.fetchAnnounces() } }
            val maintain = async { runSafely { memberClient.getSystemMaintainStatus() } }
            val recommend = async { runSafely { loadRecommendItems(RECOMMEND_COUNT) } }
            val message = async { runSafely { apiClient.fetchMessage() } }
            if (isLogin) {
                loadMember()
            } else {
                // Logged out: nothing of a member stays on screen.
                _memberInfo.value = null
                _memberLevel.value = null
                _pointInfo.value = null
                _walletInfo.value = null
                _couponInfo.value = null
                _favoriteInfo.value = null
            }
            blocks.await()?.let { applyBlocks(it) }
            // Items without a title are dropped; a failed request leaves null.
            _announcementList.value = announces.await()?.filter { !it.name.isNullOrBlank() }?.map {
                AnnouncementVo(pNo = it.pno ?: "", title = it.name ?: "", descHtml = it.desc ?: "", url = it.rdUrl ?: "")
            }
            val status = maintain.await()
            // Only status 1 means maintenance.
            _maintenance.value = CustomerMaintenance(status?.status == 1, status?.maintainText ?: "")
            _recommendList.value = recommend.await() ?: emptyList()
            _hasNewReply.value = !message.await()?.newTag.isNullOrEmpty()
        }
        _isLoading.value = false
    }

    /** The member's info and the points summary, the five point requests running at once. */
    private suspend fun loadMember() = coroutineScope {
        val user = LoginManager.runInCoroutineScope()
        val uuid = user.uuid ?: ""
        val info = async { runSafely { memberClient.loadLoginInfo(false) } }
        val point = async { runSafely { memberClient.getPoints(PointType.POINT) } }
        val cash = async { runSafely { memberClient.getPoints(PointType.CASH_POINT) } }
        val other = async { runSafely { memberClient.getPoints(PointType.OTHER_POINT) } }
        val coupon = async { runSafely { memberClient.getCouponCount(uuid) } }
        val eticket = async { runSafely { memberClient.getEticketCount(uuid) } }
        val wishlist = async { runSafely { memberClient.fetchStringList(uuid) } }
        val loginInfo = info.await()
        _memberInfo.value = loginInfo
        val pointMap = point.await()
        val cashMap = cash.await()
        val otherMap = other.await()
        val couponCount = coupon.await()
        val eticketCount = eticket.await()
        _walletInfo.value = cashMap
        _couponInfo.value = couponCount
        _favoriteInfo.value = wishlist.await()?.size
        // A missing response or key gives "" for that field; set once all are in.
        _pointInfo.value = PointsSummaryInfoVo(
            pointMap?.get("RestAmt") ?: "",
            cashMap?.get("totalAvailable") ?: "",
            otherMap?.get("DepositAmt") ?: "",
            otherMap?.get("VoucherAmt") ?: "",
            couponCount?.toString() ?: "",
            eticketCount?.toString() ?: "",
        )
    }

    /** The icon grids of the member-centre config by block id; blocks of other ids are left. */
    private fun applyBlocks(response: BlockResponse) {
        for (block in response.blocks) {
            if (block !is IconGridVo) continue
            val items = block.items.filterIsInstance<IconGridItemVo>().map { item ->
                // An item the app knows (IconItems) shows its local icon and opens its own screen.
                val (iconResId, navVo) = AppStartupManager.findItemIconById(item.id)
                RemoteConfigItemVo(
                    id = item.id,
                    title = item.label,
                    content = "",
                    icon = item.iconSrc.takeIf { !it.isNullOrBlank() } ?: "",
                    url = item.url?.takeIf { it.isNotBlank() },
                    botUrl = item.botUrl?.takeIf { it.isNotBlank() },
                    firebaseEvent = item.firebaseEvent?.takeIf { it.isNotBlank() },
                    iconResId = iconResId,
                    navVo = navVo,
                    isShowOnce = false,
                )
            }
            when (block.blockId) {
                "shortcut_bar" -> _orderSummary.value = items
                "csMainActivities" -> _bannerList.value = items
                "csMainServices" -> _serviceMenu.value = items
                "csMainHelpCenter" -> _notificationList.value = items
            }
        }
    }

    /** The guess-you-like products for the member (or the device when logged out). */
    private suspend fun loadRecommendItems(count: Int): List<CustomerRecommendProductVo> {
        val user = LoginManager.runInCoroutineScope()
        val response = recommendClient.fetchAggregatedRecommendData(
            count,
            user.xid ?: "",
            AppScreen.sessionTag ?: "",
            EventTracker.getVenSessionId(app) ?: "",
        )
        return response?.minoliaList.orEmpty().filterIsInstance<MinoliaVo>().mapIndexed { index, vo ->
            CustomerRecommendProductVo(
                vo.id ?: "",
                vo.name ?: "",
                vo.goodsImgUrl ?: "",
                vo.salePrice,
                vo.deletedPrice,
                vo.isArrival24h,
                false,
                emptyList(),
                emptyList(),
                index + 1,
                index + 1,
                null,
            )
        }
    }

    // Runs the block, returning null (after logging) on any failure except cancellation.
    private suspend fun <T> runSafely(block: suspend () -> T): T? = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.logError(CustomerViewModel::class.java.simpleName, null, e)
        null
    }

    private companion object {
        // Guess: the member centre shows 20 guess-you-like products.
        const val RECOMMEND_COUNT = 20
    }
}
