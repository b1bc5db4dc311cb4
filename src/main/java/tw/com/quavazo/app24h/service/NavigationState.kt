/*
 * Process-wide holder of tab navigation state: a shared ApiClient and IO scope, a stack of visited
 * tab routes and one version counter for each of two tabs. pushRoute and popRoute edit the stack
 * in place, and refreshTab bumps or zeroes a tab's counter so observers can reload.
 * requestBlocking resolves a URL to a NavigationVo synchronously through ResolveNavWithTimeout.
 * The file also holds helpers for route-title stripping and for tracking maps.
 */
package tw.com.quavazo.app24h.service

import androidx.compose.runtime.mutableStateListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.seconds
import app.shipping.RouteInfoVo
import tw.com.quavazo.app24h.navigation.HomeNavItem
import tw.com.quavazo.app24h.navigation.CustomerNavItem
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.RouteConfig

object NavigationState {

    val apiClient: ApiClient = ApiClient()
    /** The same client, under the name the deep-link code and Java callers use. */
    @JvmField
    val helper: ApiClient = apiClient
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * The stack starts with the home route, and popRoute never removes that entry. The snapshot
     * list is mutated in place, so the flow keeps the same object and changes reach readers
     * through Compose state, not new emissions.
     */
    private val routeStack = MutableStateFlow(mutableStateListOf(HomeNavItem.route))
    private val routeStackFlow = routeStack.asStateFlow()
    /** The tab routes visited, the current one last (the bottom bar reads it). */
    val currentRoute get() = routeStackFlow
    private val firstTabVersion = MutableStateFlow(0)
    private val firstTabVersionFlow = firstTabVersion.asStateFlow()
    private val secondTabVersion = MutableStateFlow(0)
    private val secondTabVersionFlow = secondTabVersion.asStateFlow()

    /**
     * This bound is shared by other callers, such as SstTrackingLambda.
     */
    val timeout = 5.seconds

    /**
     * With reset false, the counter for a value of 2 becomes 3; with reset true it becomes 0.
     * Routes other than the two tabs are ignored.
     */
    fun refreshTab(destRoute: String, reset:Boolean){
        when(destRoute) {
            HomeNavItem.route -> {
                if (reset) {
                    firstTabVersion.value = 0
                } else {
                    firstTabVersion.value += 1
                }
            }

            CustomerNavItem.route -> {
                if (reset) {
                    secondTabVersion.value = 0
                } else {
                    secondTabVersion.value += 1
                }
            }
        }
    }

    fun pushRoute(destRoute: String) {
        val current = routeStack.value.lastOrNull()
        // Only an immediate repeat is dropped: pushing home onto [home, customer] gives [home,
        // customer, home].
        if (destRoute != current) routeStack.value.add(destRoute)
    }

    fun popRoute() {
        if (routeStack.value.size > 1) {
            routeStack.value.removeAt(routeStack.value.lastIndex)
        }
    }

    fun stripSensitive(s:String): String = try {
        RouteConfig.navTitleList.map {
            if( Regex(it).find(s)!=null ){
                s
                    .split(it)[1]
                    .toString()
            }
        }
        // The result is s with every match of navTitleRegex removed; an exception, such as an
        // invalid pattern, is logged and s comes back unchanged.
        Regex(RouteConfig.navTitleRegex).replace(s, "")
    } catch (e: Exception) {
        AppLogger.logError(NavigationState::class.java.simpleName, throwable = e)
        s
    }

    /**
     * Yields a map whose single "sst" entry carries the deeplink, or null when no tracking object
     * is built or building throws.
     */
    fun buildSstMap(routeInfo: RouteInfoVo, deeplink: String?): HashMap<String, Any>? = try {
        hashMapOf<String, Any>().apply {
            val sst = SstEventTracker.buildTrackingVo(routeInfo.params)

            if(sst!=null){
                sst.pageDeeplinkToApp = deeplink
                this["sst"] = sst
            }
            else {
                // This returns from buildSstMap itself, so no empty map escapes.
                return null
            }
        }
    } catch (e: Exception) {
        AppLogger.logError(NavigationState::class.java.simpleName, null, e)
        null
    }

    fun getFirstTabVersionFlow(): StateFlow<Int> = firstTabVersionFlow

    /** The screen [url] leads to (as requestBlocking). */
    fun resolveTarget(url: String): NavigationVo = requestBlocking(url)

    /**
     * Blocks the calling thread until resolution finishes; a null map is passed on as an empty
     * one.
     */
    fun requestBlocking(url: String, map: Map<String, Any>? = null) = runBlocking(Dispatchers.Default) {
        ResolveNavWithTimeout(url, map ?: emptyMap(), false)()
    }
}
