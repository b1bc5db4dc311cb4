/*
 * Holds the settings screen's state as three read-only flows: the four notification switches, the
 * member account type and the third-party provider's display name. Creating the view model starts
 * a background load of the switches, but only when a user is logged in at that moment. The screen
 * must call fetchAccountInfo to fill in the account type and provider. updatePushSetting sends one
 * switch change to the server and updates that switch's state only when the server confirms the
 * change.
 */
package tw.com.quavazo.app24h.ui.customer.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.NotificationRepository
import tw.com.quavazo.shared24h.client.PushNotiType

class SettingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * One client serves both the initial flag load and each switch update.
     */
    private val memberClient = NotificationRepository()

    // 通知開關狀態
    private val _uiState = MutableStateFlow(
        NotificationVo(
            false,
            false,
            false,
            false
        )
    )
    /**
     * All four switches start off until the init load replaces them.
     */
    val uiState = _uiState.asStateFlow()

    // 會員類型
    private val _accountType = MutableStateFlow(MemberAccountType.Normal)
    /**
     * Stays Normal until fetchAccountInfo finds user info.
     */
    val accountTypeFlow = _accountType.asStateFlow()

    // 第三方服務商名稱
    private val _providerName = MutableStateFlow<String>("")
    /**
     * Empty means no recognised provider.
     */
    val providerNameFlow = _providerName.asStateFlow()

    init {
        // Login is checked once at creation, so logging in later does not reload the switches.
        val isLogin = LoginManager.isLoggedIn
        viewModelScope.launch(Dispatchers.IO) {
            if (!isLogin) return@launch

            // A null response, or a null field in it, becomes false, so a failed load shows every
            // switch off.
            val response = memberClient.fetchNotiFlags()
            _uiState.value = NotificationVo(
                response?.order ?: false,
                response?.activity ?: false,
                response?.qa ?: false,
                response?.psn ?: false
            )
        }
    }

    // 更新會員類型與第三方服務商名稱
    suspend fun fetchAccountInfo() {
        // With no user info, both the account type and the provider name keep their current
        // values.
        val userInfo = LoginManager.getUserInfo()
        if (userInfo != null) {
            // 更新類型
            val type = when (userInfo.type) {
                "Normal" -> MemberAccountType.Normal
                "EntAdmin" -> MemberAccountType.EntAdmin
                "EntUnit" -> MemberAccountType.EntUnit
                "Thirdparty" -> MemberAccountType.ThirdParty
                "ThirdpartyUnset" -> MemberAccountType.ThirdPartyUnset
                else -> MemberAccountType.Normal // 預設值
            }
            // A type string outside the listed five, such as "Admin", maps to Normal.
            _accountType.value = type

            // 取出 loginId 中 "@oau_" 之後的服務商代碼
            val provider = userInfo.loginId.orEmpty().split("@oau_").getOrNull(1)

            // 確定第三方服務商名稱
            val providers: Map<String, String> = mapOf(
                "google" to "Google",
                "apple" to "Apple",
                "prt" to "露天拍賣",
                "ppt" to "PChome Online",
                "pay" to "支付連",
                "pst" to "商店街",
                "psl" to "個人賣場",
                "ppi" to "Pi 拍錢包",
                "ptv" to "PChome 旅遊",
                "pth" to "PChome Thai"
            )
            // A loginId of "abc@oau_google" splits into ["abc", "google"], which gives "Google". A
            // loginId without "@oau_" has no second part, which gives "". A code missing from the
            // map also gives "".
            _providerName.value = providers[provider] ?: ""
        }
    }

    suspend fun updatePushSetting(notification: NotificationEnum, enabled: Boolean) {
        val uuid = LoginManager.getUserInfo()?.uuid
        // A missing token is sent as an empty string.
        val token = LoginManager.getUserInfo()?.validToken ?: ""
        // Without a uuid, no request is sent and no state changes.
        if (uuid == null) return
        val typeMapping: PushNotiType = when (notification) {
            NotificationEnum.ORDER -> PushNotiType.Ord
            NotificationEnum.ACTIVITY -> PushNotiType.Act
            NotificationEnum.QA -> PushNotiType.QA
            NotificationEnum.PSN -> PushNotiType.PSN
        }
        // 發送請求
        val response = memberClient.fetchNotiPage(
            uuid = uuid,
            token = token,
            type = typeMapping,
            enabled
        )
        // On a null or false response the switch keeps its old value, so the UI shows the setting
        // as it was before.
        if (response == null || !response) return
        // 更新狀態
        _uiState.value = _uiState.value.let { vo ->
            when (notification) {
                // Only the toggled switch changes; the other three are copied from the current
                // state.
                NotificationEnum.ORDER -> vo.copy(orderNotify = enabled)
                NotificationEnum.ACTIVITY -> vo.copy(activityNotify = enabled)
                NotificationEnum.QA -> vo.copy(qaNotify = enabled)
                NotificationEnum.PSN -> vo.copy(psnNotify = enabled)
            }
        }
    }
}

/** A copy of this switch set with the given switches changed, as a Kotlin data class copy would. */
private fun NotificationVo.copy(
    orderNotify: Boolean = this.orderNotify,
    activityNotify: Boolean = this.activityNotify,
    qaNotify: Boolean = this.qaNotify,
    psnNotify: Boolean = this.psnNotify,
) = NotificationVo(orderNotify, activityNotify, qaNotify, psnNotify)
