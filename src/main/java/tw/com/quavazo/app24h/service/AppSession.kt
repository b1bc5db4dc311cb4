/*
 * Holds app-wide session state as a singleton, with each private mutable flow paired with a
 * read-only StateFlow view. initialize must run first: it keeps the default SharedPreferences and
 * loads the stored screenshot permission into PreferenceFlowHolder once. It also sets up Firebase
 * Remote Config, whose values reach the flags through applyRemoteConfig only after a successful
 * fetch, and it hands the analytics and crash reporting instances to AnalyticsTracker. onAppStart
 * then records the first-install result, may start a login status sync, loads a suggested keyword
 * and launches three availability checks.
 */
package tw.com.quavazo.app24h.service

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import tw.com.quavazo.shared24h.util.AppLogger
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.serializer
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.search.clearRotatedImageCache
import tw.com.quavazo.app24h.util.PreferenceFlowHolder
import tw.com.quavazo.shared24h.client.ProductSearchClient
import tw.com.quavazo.shared24h.client.NotificationRepository
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.MapApiInitializer
import tw.com.quavazo.shared24h.network.api.CartApi

object AppSession {

    /**
     * Assigned only in initialize, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Left public and writable by any caller; counter is the read-only view of the same value.
     */
    val mutableCounter = MutableStateFlow<Int>(0)
    val counter: StateFlow<Int> = mutableCounter.asStateFlow()

    val mutableSecondCounter = MutableStateFlow<Int>(0)
    val secondCounter: StateFlow<Int> = mutableSecondCounter.asStateFlow()

    private val mutableLoadedName = MutableStateFlow<String?>(null)
    val loadedName: StateFlow<String?> = mutableLoadedName.asStateFlow()

    /**
     * Starts as an empty map; applyRemoteConfig replaces it with the decoded
     * debug_account_permission map of keys to UserPermission values.
     */
    private val mutableFavorites = MutableStateFlow<Map<String, Any>?>(emptyMap())
    val favorites: StateFlow<Map<String, Any>?> = mutableFavorites.asStateFlow()

    private val mutableLoadingFlag = MutableStateFlow<Boolean>(false)
    val loadingFlag: StateFlow<Boolean> = mutableLoadingFlag.asStateFlow()

    /**
     * Stays null until onAppStart stores the first-install check; internal so code in the module
     * can write it directly.
     */
    internal val mutableAllowedState = MutableStateFlow<Boolean?>(null)
    val allowedState: StateFlow<Boolean?> = mutableAllowedState.asStateFlow()

    private val mutableErrorState = MutableStateFlow<Any?>(null)
    val errorState: StateFlow<Any?> = mutableErrorState.asStateFlow()

    private val mutableSignedIn = MutableStateFlow<Boolean>(false)
    val signedIn: StateFlow<Boolean> = mutableSignedIn.asStateFlow()

    private val mutableReadyFlag = MutableStateFlow<Boolean>(false)
    val readyFlag: StateFlow<Boolean> = mutableReadyFlag.asStateFlow()

    private val mutableRefreshFlag = MutableStateFlow<Boolean>(false)
    val refreshFlag: StateFlow<Boolean> = mutableRefreshFlag.asStateFlow()

    private val mutableVisibleFlag = MutableStateFlow<Boolean>(true)
    val visibleFlag: StateFlow<Boolean> = mutableVisibleFlag.asStateFlow()

    private val mutablePendingState = MutableStateFlow<Any?>(null)

    var startCount = 0

    private var preferences: SharedPreferences? = null

    private val mutableBusyFlag = MutableStateFlow<Boolean>(false)

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings or the scope itself; work
     * runs on the IO dispatcher.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val scope: CoroutineScope get() = appScope

    val mutableUpdateFlag = MutableStateFlow<Boolean>(false)
    val updateFlag = mutableUpdateFlag.asStateFlow()

    private val lazyFactoryValue = lazy { NotificationRepository() }
    private val searchClientLazy = lazy { ProductSearchClient() }
    private val extraLazyFactoryValue = lazy { ApiClient() }
    /**
     * The ApiClient is built on the first read of apiClient.value and then reused; apiClientLazy
     * hands out this same Lazy.
     */
    val apiClient: Lazy<ApiClient> = lazy { extraLazyFactoryValue.value }
    val apiClientLazy: Lazy<ApiClient> get() = apiClient

    /** Whether a member is signed in (LoginManager's state). */
    val isLoggedIn: StateFlow<Boolean> get() = LoginManager.loggedInStateFlow

    /** Cleared when the config says e-books are not available. */
    val isEBookAvailable = MutableStateFlow(true)

    /** The remote config's A/B switch for the personalised home spot entry. */
    val isHomeSpotPersonalized = MutableStateFlow(false)

    /** "true" when the config allows photo search; "false" until checked and after a failed check. */
    val visionSearchAvailable = MutableStateFlow("false")

    /** Remote config A/B switches, set by [applyRemoteConfig] after each successful fetch. */
    val ab_test_show_ai_robot_android = MutableStateFlow(false)
    val ab_test_order_qa_robot_android = MutableStateFlow(false)
    val ab_test_search_start = MutableStateFlow(false)
    val is_hide_return_cancellation = MutableStateFlow(false)
    /**
     * Runs AddCartCountLambda(count) on the IO dispatcher and suspends the caller until it returns
     * its result.
     */
    suspend fun runOnIo(count: Int): Any? = withContext(Dispatchers.IO, AddCartCountLambda(count))

    /** The cart API that [AddCartCountLambda] reads the badge count from. */
    internal val cartApi = lazy { MapApiInitializer(lazyFactoryValue.value).invoke() as CartApi }

    /** Refreshes the bottom bar's badge count (the cart's item count). */
    suspend fun refreshCounters() {
        // The result of runOnIo is discarded here.
        runOnIo(0)
    }

    fun isMemberAddressMaskEnabled(): Boolean {
        // Any exception, including the one thrown when remoteConfig has not been assigned yet, is
        // logged and answered with false.
        return try {
            remoteConfig["is_show_member_address_mask"].asBoolean()
        } catch (e: Exception) {
            AppLogger.logError(AppSession::class.java.simpleName, null, e)
            false
        }
    }

    fun initialize(context: Context) {
        // Only the first call stores preferences; later calls keep that first instance.
        if (preferences == null) {
            val restored=PreferenceManager.getDefaultSharedPreferences(context)
            if (preferences == null) {
                preferences = restored
            }
        }
        // One-time load of the stored screenshot permission into the holder's flow
        if (!PreferenceFlowHolder.initialized) {
            // Double-checked locking on the holder instance, so concurrent calls load the stored
            // value at most once.
            synchronized(PreferenceFlowHolder.INSTANCE) {
                if (!PreferenceFlowHolder.initialized) {
                    val holderPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
                    PreferenceFlowHolder.preferences = holderPreferences
                    // The stored value is used only when the key exists; with no key, null keeps
                    // the flow's current value. For example, no key and a flow of true stays true,
                    // while a stored false sets the flow to false.
                    val storedValue = if (holderPreferences != null && holderPreferences.contains("screenshot_allowed")) {
                        holderPreferences.getBoolean("screenshot_allowed", true)
                    } else {
                        null
                    }
                    val screenshotAllowed = storedValue ?: PreferenceFlowHolder.mutableEnabled.value
                    if (PreferenceFlowHolder.mutableEnabled.value != screenshotAllowed) {
                        PreferenceFlowHolder.mutableEnabled.value = screenshotAllowed
                    }
                    // Set inside the lock after the flow is filled, so later calls pass the outer
                    // check without locking.
                    PreferenceFlowHolder.initialized = true
                }
            }
        }
        remoteConfig = Firebase.remoteConfig
        val instance = remoteConfig
        // With a one-hour minimum interval, a fetch within an hour of the last one is answered
        // from cached values.
        val configSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = 3600L }
        instance.setConfigSettingsAsync(configSettings)
        // On a failed fetch applyRemoteConfig is not called, so every flag keeps its default.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task -> if (task.isSuccessful) applyRemoteConfig() }
        AnalyticsTracker.analytics = FirebaseAnalytics.getInstance(context)
        AnalyticsTracker.crashlytics = FirebaseCrashlytics.getInstance()
    }

    /**
     * Reads the fetched remote config values. Each key has its own try, so a failing key is
     * reported and the remaining keys are still applied.
     */
    private fun applyRemoteConfig() {
        try {
            // A blank string yields an empty map, so favorites is cleared rather than kept.
            val permissionJson = remoteConfig["debug_account_permission"].asString().trim()
            val userPermissionMap = if (permissionJson.isNotBlank()) {
                // ignoreUnknownKeys skips extra fields; malformed JSON throws, leaving favorites
                // unchanged and refreshMemberState uncalled.
                Json { ignoreUnknownKeys = true }
                    .decodeFromString(MapSerializer(String.serializer(), UserPermission.serializer()), permissionJson)
            } else {
                emptyMap()
            }
            mutableFavorites.value = userPermissionMap
            // Runs only after the decoded map is stored, and only when decoding succeeded.
            AppState.refreshMemberState()
        } catch (e: Exception) {
            AppLogger.logError(AppSession::class.java.simpleName, null, e)
        }
        try {
            val showAiRobot = remoteConfig["ab_test_show_ai_robot"].asString().trim()
            remoteConfig["is_show_member_address_mask"].asBoolean()
            // A blank value leaves the flag as it was; any other value than exactly "true" sets it
            // false, so "TRUE" gives false.
            if (showAiRobot.isNotBlank()) {
                ab_test_show_ai_robot_android.value = showAiRobot == "true"
            }
        } catch (e2: Exception) {
            AppLogger.logError(AppSession::class.java.simpleName, null, e2)
        }
        try {
            // A value that cannot be read as a boolean throws, is logged, and leaves the flag
            // unchanged.
            ab_test_order_qa_robot_android.value = remoteConfig["ab_test_order_qa_robot_android"].asBoolean()
        } catch (e3: Exception) {
            AppLogger.logError(AppSession::class.java.simpleName, null, e3)
        }
        try {
            ab_test_search_start.value = remoteConfig["ab_test_search_start"].asBoolean()
        } catch (e4: Exception) {
            AppLogger.logError(AppSession::class.java.simpleName, null, e4)
        }
        try {
            // Read from the key hide_return_cancellation.
            is_hide_return_cancellation.value = remoteConfig["hide_return_cancellation"].asBoolean()
        } catch (e5: Exception) {
            AppLogger.logError(AppSession::class.java.simpleName, null, e5)
        }
    }

    suspend fun loadConfigValue() {
        try {

            // Takes the first suggested keyword of the response; a null response, empty list or
            // blank keyword keeps the previous loadedName.
            val response =
                searchClientLazy.value.querySearchKeywordData(1)

            val keywordString = response?.suggestionKeywords
                ?.firstOrNull()
                ?.keyword

            if (!keywordString.isNullOrBlank()) {
                mutableLoadedName.value = keywordString
            }

        } catch (e: Exception) {
            AppLogger.logError(AppSession::class.java.simpleName, null, e)
        }
    }

    /** The start-up refresh that MainActivity runs after initialize. */
    suspend fun refresh(context: Context) = onAppStart(context)

    /**
     * Steps run in order. The login sync and the three checks are launched without waiting, while
     * loadConfigValue is awaited, so the cache clearing waits for the keyword query.
     */
    suspend fun onAppStart(context: Context) {
        val isFirstInstall = AnalyticsTracker.checkFirstInstall(context)
        mutableAllowedState.value = isFirstInstall
        // The flow is read once; the sync is launched only when the agreement is not yet given.
        val agreedSource = LoginManager.adultAgreedFlow.value

        if (!agreedSource) {
          LoginManager.loginScope.launch(block = SyncLoginStatusTimeoutLambda(context))
        }
        loadConfigValue()
        clearRotatedImageCache(context)
        // Each check gets a fresh scope outside appScope, so cancelling appScope does not stop
        // them.
        CoroutineScope(Dispatchers.IO).launch(block = VisionSearchAvailabilityCheck(2))
        CoroutineScope(Dispatchers.IO).launch(block = EBookAvailabilityCheck(2))
        CoroutineScope(Dispatchers.IO).launch(block = HomeSpotPersonalizationCheck(2))
    }
}
