package tw.com.quavazo.app24h.service

import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import tw.com.quavazo.shared24h.util.AppLogger
import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import tw.com.quavazo.app24h.navigation.ContactUsRoute
import tw.com.quavazo.app24h.navigation.NavDest.WebViewDest
import tw.com.quavazo.app24h.util.ImageUtils
import tw.com.quavazo.shared24h.client.CommonClient.AppSchemeActionType
import tw.com.quavazo.shared24h.util.RouteUtil.RouteTypeEnum

class DeepLinkTimeoutTask(private val link: String?) {
    /**
     * 解析 DeepLink
     * 解析成功回傳 NavigationVo
     * 解析失敗/timeout 回傳 null
     */
    suspend fun parse(): NavigationVo? = try {
        withTimeoutOrNull(NavigationState.timeout) {
            try {
                // Returns null for a null or blank link before any parsing. After this check, link
                // is smart-cast to a non-null String for the rest of the block.
                if (link.isNullOrBlank()) return@withTimeoutOrNull null

                val uri: Uri = Uri.parse(link)
                // 處理 pchome24h://msg/funnow 的深連結
                if (uri.scheme == "pchome24h" && uri.host == "msg" && uri.path?.startsWith("/funnow") == true) {
                    return@withTimeoutOrNull ContactUsRoute.contactUsRoute.buildDestination()
                }

                if (link.startsWith("app24h://screen/")) {
                    val path = link.replace("app24h://screen/", "")
                    if (path.startsWith(WebViewDest.path)) {
                        // The text after ?url= is passed on unchanged as the url argument, with no
                        // URL decoding.
                        val path1 = path.replace("${WebViewDest.path}?url=", "")
                        return@withTimeoutOrNull WebViewDest.buildDestination(mapOf("url" to path1))
                    } else {
                        return@withTimeoutOrNull NavigationVo(
                            navDest = NavDestEnum.APP,
                            route = path
                        )
                    }
                }

                // When no route info is found, the link is not recognised and the result is null.
                val routeInfo = NavigationState.helper.getRouteInfoByBrowserLink(link) ?: return@withTimeoutOrNull null
                val routeType = routeInfo.routeType
                val param = routeInfo.params

                // An invalid uri parameter is only reported here, and parsing continues with it.
                if (routeType != RouteTypeEnum.ERROR_PROTOCOL.value) {
                    param["uri"]?.let { uri ->
                        if (!URLUtil.isValidUrl(uri)) {
                            ImageUtils.reportError(routeType, uri, link)
                        }
                    }

                    return@withTimeoutOrNull if (routeType == RouteTypeEnum.CART_WEB_VIEW.value) {
                        if (!link.startsWith("pchome24h://")) {
                            val result = NavigationState.requestBlocking(link)
                            val extras = Bundle().apply { putString("deepLink", link) }
                            val extraArgs = result.extraArgs
                            if (extraArgs != null) {
                                extraArgs["common"] = extras
                                return@withTimeoutOrNull result
                            } else {
                                result.extraArgs = hashMapOf("common" to extras)
                                return@withTimeoutOrNull result
                            }
                        }
                        param["uri"]?.let { deepLink ->
                            if (Regex("""/return/\d{14}""").containsMatchIn(deepLink)) {
                                NavigationState.scope.launch {
                                    PostOrderReturnEvent(deepLink)
                                }
                            }
                        }
                        // A route type missing from navDestMap throws here. The inner catch logs
                        // the exception and the result becomes null.
                        val navDest = NavDestEnum.navDestMap[routeType] ?: run {
                            throw RuntimeException("No match NavDestEnum. $link \n$routeInfo")
                        }
                        val result = navDest.buildNavigationVo(routeInfo, link)
                        // A non-null SST map replaces extraArgs entirely, so anything
                        // buildNavigationVo had set there is dropped.
                        NavigationState.buildSstMap(routeInfo, link)?.let {
                            result.extraArgs =  it
                        }
                       result
                    } else {
                        val navDest = NavDestEnum.navDestMap[routeType] ?: run {
                            throw RuntimeException("No match NavDestEnum. $link \n$routeInfo")
                        }
                        // Destinations other than the cart also receive a timestamp entry holding
                        // the current time in milliseconds, as a string.
                        val result = navDest.buildNavigationVo(routeInfo, link, mutableMapOf("timestamp" to System.currentTimeMillis().toString()))
                        NavigationState.buildSstMap(routeInfo, link)?.let {
                            result.extraArgs =  it
                        }
                        result
                    }
                } else {
                    // For error-protocol links, the app-scheme action is read. Only
                    // LINE_PAY_RESULT and PLUS_PAY_RESULT lead to the payment result destination,
                    // with an empty route. Any other action is reported and returns null.
                    val extraInfo = NavigationState.helper.getAppSchemeAction(link)
                    val action = extraInfo["action"]
                    if (action == AppSchemeActionType.LINE_PAY_RESULT.value ||
                        action == AppSchemeActionType.PLUS_PAY_RESULT.value) {
                        NavigationVo(navDest = NavDestEnum.CART_PAYMENT_RESULT, route = "")
                    } else {
                        ImageUtils.reportError(routeType, param["uri"], link)
                        null
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation, including the timeout raised inside
                // withTimeoutOrNull, is not swallowed by the generic catch below.
                throw e
            } catch (e: Exception) {
                AppLogger.logError(this.javaClass.simpleName, null, e)
                null
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown here at the outer level as well. Any other exception that
        // escapes the timeout block yields null without being logged.
        throw e
    } catch (e: Exception) {
        null
    }
}
