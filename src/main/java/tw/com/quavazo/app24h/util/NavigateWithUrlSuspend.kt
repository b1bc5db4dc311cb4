/*
 * Works out the URL for a NavigationVo off the main thread, then navigates with it, passing
 * savable as isTop.
 */
package tw.com.quavazo.app24h.util

import androidx.navigation.NavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.service.NavigationVo

suspend fun navigateWithUrl(navVo: NavigationVo, navigate: NavController, savable: Boolean = true) {
    // A null valueMap becomes the string "null" through toString, and a missing key becomes an
    // empty string.
    val defaultUrl = navVo.valueMap?.getOrDefault("url", "").toString()
    // The fallback in resolveDefaultUrl may query EndpointResolver, so it runs on Dispatchers.IO.
    val validUrl = withContext(Dispatchers.IO) {
        resolveDefaultUrl(defaultUrl)
    }

    navigate.navigateWithArgs(
        route = navVo.route,
        isTop = savable,
        name = navVo.navDest.name.lowercase(),
        url = validUrl,
        argMap = navVo.valueMap,
        needPopupToFirst = navVo.needPopupToFirst
    )
}
