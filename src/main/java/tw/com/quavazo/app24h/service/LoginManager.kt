/*
 * Keeps the app's process-wide sign-in state and tears it down on sign-out. Flags and the current
 * App24hUser live in MutableStateFlows, each also exposed read-only as a StateFlow, and
 * isLoggedIn, getValidUser and the other getters read their current values. getLoginHeaders builds
 * request headers from defaultHeaders plus the WebView cookie for the shop domain. logout first
 * runs clearLoginData with cross-device data kept, then resets the login and user flows, the
 * ticket list, the adult-agreement preferences and the AppSession counters. Inside clearLoginData
 * each cleanup step has its own try block, so a failing step is logged and the next one still
 * runs.
 */
package tw.com.quavazo.app24h.service

import android.content.Context
import android.util.Log
import android.webkit.CookieManager
import androidx.core.content.edit
import com.google.android.gms.auth.api.identity.SignInClient
import androidx.preference.PreferenceManager
import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.network.HttpClientHandler

object LoginManager {
    /**
     * Insertion-ordered base headers shared by every getLoginHeaders call; the Cookie value is
     * only filled in on per-call copies.
     */
    val defaultHeaders = linkedMapOf(
        "Referer" to "*.shop.example",
        "Origin" to "https://m.shop.example",
        "User-Agent" to "",
        "Cookie" to ""
    )
    val networkClient = HttpClientHandler()
    /**
     * Source of isLoggedIn and getValidUser; logout sets it to false.
     */
    val loggedInFlow = MutableStateFlow(false)
    val loggedInStateFlow: StateFlow<Boolean> = loggedInFlow.asStateFlow()
    /**
     * Holds an empty App24hUser while no member is loaded; logout replaces it with a fresh empty
     * one.
     */
    val userInfoFlow = MutableStateFlow(App24hUser())
    val userInfoStateFlow: StateFlow<App24hUser> = userInfoFlow.asStateFlow()
    /**
     * Cleared by setLoginAllowed only when login switches from not allowed to allowed.
     */
    @JvmField var loginToken: String? = null
    @JvmField val expressLoginFlow = MutableStateFlow(false)
    val expressLoginStateFlow: StateFlow<Boolean> = expressLoginFlow.asStateFlow()
    val loginAllowedFlow = MutableStateFlow(false)
    val loginAllowedStateFlow: StateFlow<Boolean> = loginAllowedFlow.asStateFlow()
    val adultAgreedFlow = MutableStateFlow(false)
    val adultAgreedStateFlow: StateFlow<Boolean> = adultAgreedFlow.asStateFlow()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope's other children;
     * work runs on the IO dispatcher.
     */
    val loginScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Must be assigned before clearLoginData reaches its one-tap sign-out; if it is unset, that
     * access throws and the exception is only logged there.
     */
    lateinit var oneTapClient: SignInClient
    fun getLoginHeaders(): HashMap<String, String> {
        return try {
            // Reads the WebView cookie string for the shop domain; a null or blank result leaves
            // the default Cookie entry in place.
            val curCookie = CookieManager.getInstance().getCookie(".shop.example")
            // Copied so the per-call Cookie value never lands in defaultHeaders.
            val headers = HashMap(defaultHeaders)
            if (!curCookie.isNullOrBlank()) {
                headers["Cookie"] = curCookie
            }
            // Only header names are logged, the cookie carries the user token
            Log.d(LoginManager::class.simpleName, "getLoginHttpHeader=> ${headers.keys}")
            headers
        } catch (e: java.lang.Exception) {
            AppLogger.logError(LoginManager::class.java.simpleName, null, e)
            // Any failure falls back to the base headers, without the WebView cookie.
            defaultHeaders
        }
    }

    fun getUserInfoFlow(): StateFlow<App24hUser> {
        return userInfoStateFlow
    }

    fun getUserInfo(): App24hUser = userInfoFlow.value

    /** The signed-in member, or null while no member is signed in. */
    fun getValidUser(): App24hUser? = if (isLoggedIn) userInfoFlow.value else null

    /** The member now signed in (an empty App24hUser when signed out); the name callers use. */
    fun runInCoroutineScope(): App24hUser = userInfoFlow.value

    /** The shared API client, whose default headers go out with every request. */
    val httpClient: HttpClientHandler
        get() = networkClient

    fun getLoggedInFlow(): StateFlow<Boolean> {
        return loggedInStateFlow
    }

    /**
     * Snapshot of loggedInFlow; callers that need updates collect getLoggedInFlow instead.
     */
    @JvmStatic val isLoggedIn: Boolean
        get() = loggedInFlow.value

    /** Callers' function form of [isLoggedIn]. */
    @JvmName("isLoggedInNow")
    fun isLoggedIn(): Boolean = isLoggedIn

    /**
     * Calls isLogin on a new MemberServiceClient built with a null argument and returns its
     * result.
     */
    suspend fun startFetchLoginInfo() = coroutineScope {
        MemberServiceClient(null).isLogin()
    }

    suspend fun syncLoginState(context: Context) {
        // LoginStateSyncer is constructed on the IO dispatcher, so the construction happens off
        // the caller's thread.
        withContext(Dispatchers.IO) {
            LoginStateSyncer(context)
        }
    }

    /** Callers' name for [syncLoginState]. */
    suspend fun runOnIo(context: Context) = syncLoginState(context)

    /**
     * Example: going from false to true clears loginToken and sets the flag; a second true returns
     * early and keeps the token; false sets the flag without touching the token.
     */
    @JvmStatic fun setLoginAllowed(isAllowed: Boolean) {
        //如果登入時已經允許過登入，就不再清空 token
        if (isAllowed && loginAllowedFlow.value) {
            return
        }
        if (isAllowed) {
            loginToken = null
        }
        loginAllowedFlow.value = isAllowed
    }

    fun setSessionId(sessionId: String) {
        try {
            // The session id goes into networkClient's headers; a failure is only logged, and the
            // session id is then not set.
            networkClient.addHeaders(
                linkedMapOf(
                    "X-PChome-App-Session-Id" to sessionId
                )
            )
        } catch (e: java.lang.Exception) {
            AppLogger.logError(LoginManager::class.java.simpleName, null, e)
        }
    }

    suspend fun logout(context: Context) {
        //本地登出
        clearLoginData(keepCrossDevice = true, context = context)
        // Set only after clearLoginData returns, so observers of loggedInFlow react after the
        // cleanup steps have run.
        loggedInFlow.value = false
        userInfoFlow.value = App24hUser()
        ETicketRepository.setTicketList(emptyList())

        // A failure anywhere in this block is logged and skips the resets after it, such as the
        // AppSession counters.
        try {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId("")
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            prefs.edit {
                remove("is_agree_adult")
                remove("agree_adult_time")
            }
            AppSession.mutableCounter.value = 0
            AppSession.mutableSecondCounter.value = 0
            AppSession.startCount = 0
        } catch (e: Exception) {
            AppLogger.logError(LoginManager::class.java.simpleName, null, e)
        }
    }

    suspend fun clearLoginData(keepCrossDevice: Boolean, context: android.content.Context? = null) {
        // Keeping cross-device data needs the preferences, so a null context with keepCrossDevice
        // is rejected before any cleanup starts.
        if (keepCrossDevice && context == null) {
            throw RuntimeException("context must not be null.")
        }
        if (keepCrossDevice) {
            try {
                // A missing pushCryptoToken preference yields an empty string, and setUserInfo
                // then receives that empty string.
                val pushCryptoToken = context?.let {
                    PreferenceManager.getDefaultSharedPreferences(it).getString("pushCryptoToken", "")
                }
                with(MemberServiceClient(null)) {
                    this.setUserInfo(pushCryptoToken ?: "")
                }
            } catch (e: Exception) {
                AppLogger.logError(LoginManager::class.java.simpleName, null, e)
            }
        }
        //清除網頁 cookie
        try {
            val cm = CookieManager.getInstance()
            val cookies = cm.getCookie(".shop.example")
            var ePart: String? = null
            var userTokenPart: String? = null
            var eCivedPart: String? = null
            if (!cookies.isNullOrBlank()) {
                // Only these three cookies are kept. If a prefix appears twice, the later part
                // wins: "E=1; E=2" keeps the second.
                for (part in cookies.split(";")) {
                    val cookiePart = part.trim()
                    when {
                        cookiePart.startsWith("E=") -> {
                            ePart = part
                        }
                        // user_token cookie: 會員 userToken
                        cookiePart.startsWith("user_token=") -> {
                            userTokenPart = part
                        }
                        cookiePart.startsWith("ecived_00cbd7d4=") -> {
                            eCivedPart = part
                        }
                    }
                }
            }
            // Every cookie is removed, then only the kept parts are written back for the shop
            // domain.
            cm.removeAllCookies { }
            if (!ePart.isNullOrBlank() || !userTokenPart.isNullOrBlank() || !eCivedPart.isNullOrBlank()) {
                if (ePart != null) {
                    cm.setCookie(".shop.example", ePart)
                }
                if (userTokenPart != null) {
                    cm.setCookie(".shop.example", userTokenPart)
                }
                if (eCivedPart != null) {
                    cm.setCookie(".shop.example", eCivedPart)
                }
            }
            // flush persists the changes to the cookie store.
            cm.flush()
            // Clear user login info.
            context?.let {
                // Without a context, the saved userLoginInfo preference stays.
                PreferenceManager.getDefaultSharedPreferences(it).edit {
                    remove("userLoginInfo")
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(LoginManager::class.java.simpleName, null, e)
        }

        try {
            // 退出facebook登入
            com.facebook.login.LoginManager.getInstance().logOut()
        } catch (e: Exception) {
            AppLogger.logError(LoginManager::class.java.simpleName, null, e)
        }

        try {
            // 退出google one-tap登入
            oneTapClient.signOut()
        } catch (e: Exception) {
            AppLogger.logError(LoginManager::class.java.simpleName, null, e)
        }
    }
}
