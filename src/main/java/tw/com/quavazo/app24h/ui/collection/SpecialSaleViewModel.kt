package tw.com.quavazo.app24h.ui.collection

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationManagerCompat
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.time.Duration
import java.time.LocalDateTime
import app.serialization.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.toSpecialSaleProductVo
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.shared24h.client.ActionType
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.client.NotificationRepository
import tw.com.quavazo.shared24h.client.PushNotiType
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.api.HomeContentApi

/**
 * The special sale page (SpecialSalePage): today's sale slots that have not ended, one tab and
 * one product page each, and the member's "remind me" products. The rules follow the left-out
 * CollectionViewModel3 / RemindMeToggleLambda / ProductReminderHandler.
 */
class SpecialSaleViewModel(application: Application) : AndroidViewModel(application) {

    private val saleApi = HomeContentApi(HttpClientHandler())
    private val memberClient = MemberServiceClient()
    private val notificationClient = NotificationRepository()

    private val loading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = loading.asStateFlow()

    private val refreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = refreshing.asStateFlow()

    /** The tab titles: the start time of each slot. */
    private val tabList = MutableStateFlow<List<String>>(emptyList())
    val tabs: StateFlow<List<String>> = tabList.asStateFlow()

    /** The products of each slot, in tab order. */
    private val pageList = MutableStateFlow<List<List<SpecialSaleProductVo>>>(emptyList())
    val pages: StateFlow<List<List<SpecialSaleProductVo>>> = pageList.asStateFlow()

    /** Whether each slot is on sale now (else it is still to come), in tab order. */
    private val ongoingList = MutableStateFlow<List<Boolean>>(emptyList())
    val ongoing: StateFlow<List<Boolean>> = ongoingList.asStateFlow()

    /**
     * When each slot's countdown ends (epoch millis, in tab order): its end while on sale, else its
     * start; null when the time can't be read.
     */
    private val deadlineList = MutableStateFlow<List<Long?>>(emptyList())
    val deadlines: StateFlow<List<Long?>> = deadlineList.asStateFlow()

    /** The slot id of the selected tab (the share link's target). */
    private val target = MutableStateFlow("")
    val currentTarget: StateFlow<String> = target.asStateFlow()

    /** The products the member asked to be reminded of; null when not loaded or none. */
    private val reminded = MutableStateFlow<List<String>?>(null)
    val remindedIds: StateFlow<List<String>?> = reminded.asStateFlow()

    private val selectedIndex = MutableStateFlow(0)
    val selectedTabIndex: StateFlow<Int> = selectedIndex.asStateFlow()

    private var slotIds: List<String> = emptyList()

    /** A remind-me change asked for while no member was known; run once the login succeeds. */
    private var pendingAction: Pair<String, Boolean>? = null

    fun load(target: String?, productId: String?) {
        viewModelScope.launch(Dispatchers.IO) { fetch(target, productId) }
    }

    fun refresh(target: String?) {
        refreshing.value = true
        viewModelScope.launch(Dispatchers.IO) { fetch(target, null) }
    }

    fun selectTab(index: Int) {
        if (index !in slotIds.indices) return
        selectedIndex.value = index
        target.value = slotIds[index]
    }

    /** Keeps a remind-me change asked for while logged out, for [onLoginResult] to run after the login. */
    fun keepPendingAction(productId: String, remind: Boolean) {
        pendingAction = productId to remind
    }

    fun clearPendingAction() {
        pendingAction = null
    }

    /** After the login sheet: a member now signed in gets the page again with his reminders. */
    fun onLoginResult(target: String?, loggedIn: Boolean) {
        if (!loggedIn) {
            pendingAction = null
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            fetch(target, null)
            val action = pendingAction ?: return@launch
            pendingAction = null
            toggle(action.first, action.second, LoginManager.getUserInfo(), null)
        }
    }

    /** Turns on the member's personal (PSN) notifications, then sets the reminder of [productId]. */
    fun enablePushNotification(productId: String, showToast: (String, Int) -> Unit) {
        val user = LoginManager.getUserInfo()
        viewModelScope.launch(Dispatchers.IO) {
            val enabled = notificationClient.fetchNotiPage(user.uuid.orEmpty(), user.validToken.orEmpty(), PushNotiType.PSN, true) == true
            if (enabled) {
                toggle(productId, true, user, showToast)
            } else {
                toast(showToast, R.string.system_is_busy)
            }
        }
    }

    /**
     * Sets ([remind]) or clears the reminder of [productId] for [user]. Setting one needs the
     * app's notifications ([showPushPrompt] asks for them) and the member's personal notifications
     * ([pendingPsnId] asks to turn them on for this product).
     */
    suspend fun updateRemind(
        context: Context,
        productId: String,
        remind: Boolean,
        user: App24hUser,
        pendingPsnId: MutableState<String>,
        showPushPrompt: MutableState<Boolean>,
        showToast: (String, Int) -> Unit,
    ) {
        if (remind && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            showPushPrompt.value = true
            return
        }
        if (remind) {
            val flags = withContext(Dispatchers.IO) { notificationClient.fetchNotiFlags() }
            if (flags?.psn != true) {
                pendingPsnId.value = productId
                return
            }
        }
        withContext(Dispatchers.IO) { toggle(productId, remind, user, showToast) }
    }

    private suspend fun toggle(productId: String, remind: Boolean, user: App24hUser, showToast: ((String, Int) -> Unit)?) {
        if (productId.isBlank()) return
        val uuid = user.uuid
        if (uuid.isNullOrBlank()) {
            pendingAction = productId to remind
            return
        }
        val result = memberClient.setCmsAlert(if (remind) ActionType.ADD else ActionType.DELETE, uuid, productId)
        val success = (result as? ApiResponse)?.isSuccess() == true
        // The local list changes only after the server accepted the change.
        if (success) {
            reminded.update { old ->
                val current = old.orEmpty()
                if (remind) (current - productId) + productId else current - productId
            }
        }
        if (showToast != null) {
            toast(
                showToast,
                when {
                    !success -> R.string.system_is_busy
                    remind -> R.string.specialsale_remindme_enable_title
                    else -> R.string.specialsale_remindme_disable_desc
                },
            )
        }
    }

    private suspend fun toast(showToast: (String, Int) -> Unit, message: Int) {
        withContext(Dispatchers.Main) {
            showToast(getApplication<Application>().getString(message), Toast.LENGTH_SHORT)
        }
    }

    /** Today's slots; ended ones are left out. [productId] is put first on its page. */
    private suspend fun fetch(wantedTarget: String?, productId: String?) {
        val start = System.currentTimeMillis()
        try {
            val slots = saleApi.fetchCmsOnsale(null, false).filter { it.status != "end" }
            slotIds = slots.map { it.slot }
            tabList.value = slots.map { it.time }
            ongoingList.value = slots.map { it.status == "onsale" }
            // The slot times are the shop's times ("yyyy-MM-dd HH:mm:ss", as CollectionViewModel3 reads
            // them), counted from the server's time as it does (the device clock when that fails).
            val format = DateTimeFormats.dateTimeFormat
            val serverNow = AppStartupManager.fetchCurrentTime(format)?.let { LocalDateTime.parse(it, format) } ?: LocalDateTime.now()
            val deviceNow = System.currentTimeMillis()
            deadlineList.value = slots.map { slot ->
                (if (slot.status == "onsale") slot.endTime else slot.startTime)
                    .let { runCatching { deviceNow + Duration.between(serverNow, LocalDateTime.parse(it, format)).toMillis() }.getOrNull() }
            }
            pageList.value = slots.map { slot ->
                val ongoing = slot.status == "onsale"
                val items = slot.products.map { it.toSpecialSaleProductVo(ongoing) }
                val featured = items.filter { it.id == productId }
                featured + (items - featured.toSet())
            }
            // The asked slot, else the one on sale now, else the first.
            val index = slots.indexOfFirst { it.slot == wantedTarget }.takeIf { it >= 0 }
                ?: slots.indexOfFirst { it.status == "onsale" }.takeIf { it >= 0 }
                ?: 0
            selectedIndex.value = index
            target.value = slotIds.getOrElse(index) { wantedTarget.orEmpty() }
            val uuid = LoginManager.getUserInfo().uuid
            reminded.value = if (LoginManager.isLoggedIn() && !uuid.isNullOrBlank()) {
                memberClient.getAlertIds(uuid).takeIf { it.isNotEmpty() }
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e(SpecialSaleViewModel::class.simpleName, e.message, e)
        }
        loading.value = false
        refreshing.value = false
        Log.d(SpecialSaleViewModel::class.simpleName, "loadSpecialSale=> ${System.currentTimeMillis() - start}")
    }
}
