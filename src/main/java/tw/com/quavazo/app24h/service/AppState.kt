package tw.com.quavazo.app24h.service

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.shared24h.client.EndpointResolver

/**
 * App-wide state: the member's login, the API environment of the developer panel (with its
 * custom switch URL and domain tags), the log overlays and the panel's test switches.
 */
object AppState {

    /** For work that outlives a screen. */
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val scope: CoroutineScope
        get() = appScope

    /** Switches the network layer between API environments. */
    val apiClient = EndpointResolver()

    private val environmentFlow = MutableStateFlow(EnvironmentType.PRODUCTION)

    /** The environment picked in the developer panel. */
    val environment: MutableStateFlow<EnvironmentType>
        get() = environmentFlow

    @JvmField
    val environmentState: StateFlow<EnvironmentType> = environmentFlow.asStateFlow()

    /** The switch JSON address that the CUSTOM environment uses. */
    val searchTextFieldState: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())

    /** The domain tags of the SPECIFIED_DOMAIN environment (see initCustomDomains). */
    val ecapiDomainTagState = MutableStateFlow("")
    val ecvipDomainTagState = MutableStateFlow("")
    val ecsslDomainTagState = MutableStateFlow("")

    val showApiLog = MutableStateFlow(false)
    val showAnalyticsLog = MutableStateFlow(false)

    /** Test switches of the developer panel. */
    @JvmField
    val errorState = MutableStateFlow(false)
    @JvmField
    val error: StateFlow<Boolean> = errorState.asStateFlow()
    @JvmField
    val loadingState = MutableStateFlow(false)
    @JvmField
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()
    @JvmField
    val maintenanceState = MutableStateFlow(false)
    @JvmField
    val regionState = MutableStateFlow("")
    val selectedItemState = MutableStateFlow<Any?>(null)
    val searchText = MutableStateFlow("")
    val textFieldValue = MutableStateFlow(TextFieldValue())

    val isLoginFlow: StateFlow<Boolean>
        get() = LoginManager.loggedInStateFlow

    /** Width of the screen in dp, as MainActivity read it from the configuration. */
    val screenWidthDp: Int
        get() = AppScreen.designWidth

    private val memberLoggedIn = MutableStateFlow(false)

    /** Whether the member was logged in at the last refreshMemberState. */
    fun isMemberLoggedIn(): Boolean = memberLoggedIn.value

    fun isStageEnvironment(): Boolean = environmentFlow.value == EnvironmentType.STAGE

    /** Takes over the login state that LoginManager now holds. */
    fun refreshMemberState() {
        memberLoggedIn.value = LoginManager.isLoggedIn
    }

    /** Applies the CUSTOM environment with the switch JSON address in searchTextFieldState. */
    fun openCustomEnvironment(context: Context) {
        appScope.launch(block = SwitchToCustomEnv(context))
    }

    /**
     * Keeps the domain tags and points every endpoint at the hosts they name (blank or invalid
     * tags keep the default hosts).
     */
    fun configureDomains(context: Context, ecapiTag: String, ecvipTag: String, ecsslTag: String) {
        ecapiDomainTagState.value = ecapiTag
        ecvipDomainTagState.value = ecvipTag
        ecsslDomainTagState.value = ecsslTag
        appScope.launch {
            initCustomDomains(ecapiTag, ecvipTag, ecsslTag, context)
        }
    }
}
