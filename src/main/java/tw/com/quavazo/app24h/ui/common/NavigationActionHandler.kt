/*
 * Routes a navigation request either into the shared browserUrl state or to the onNavigate
 * callback, and reports whether it acted. Kinds 0 and 1 always act. Any other kind first filters
 * out four destinations.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationVo

/**
 * 導航動作處理：
 * - BROWSER → 設 browserUrl
 * - 其它 → onNavigate(navVo)
 * kind 為 0、1 以外時，WEB_VIEW / POPUP_WEB_VIEW / LOGIN / CART 不處理並回傳 false。
 */
internal class NavigationActionHandler(
    val onNavigate: (NavigationVo) -> Unit,
    val browserUrl: MutableState<String>,
    val kind: Int,
) : Function2<NavigationVo, Boolean, Any> {
    /**
     * The result is a Boolean typed as Any, true when the request was handled. For BROWSER the
     * route string itself becomes browserUrl's value, so observers of that state see the change
     * and onNavigate is not called.
     */
    override fun invoke(navVo: NavigationVo, flag: Boolean): Any {
        when (kind) {
            0 -> {
                if (navVo.navDest == NavDestEnum.BROWSER) {
                    browserUrl.value = navVo.route
                } else {
                    onNavigate(navVo)
                }
                return true
            }
            1 -> {
                if (navVo.navDest == NavDestEnum.BROWSER) {
                    browserUrl.value = navVo.route
                } else {
                    onNavigate(navVo)
                }
                return true
            }
            else -> {
                // For example, kind 2 with a CART destination gives shouldSkip true: nothing is
                // written or called, and false is returned. A BROWSER destination under the same
                // kind still sets browserUrl and returns true.
                val shouldSkip = navVo.navDest == NavDestEnum.WEB_VIEW ||
                    navVo.navDest == NavDestEnum.POPUP_WEB_VIEW ||
                    navVo.navDest == NavDestEnum.LOGIN ||
                    navVo.navDest == NavDestEnum.CART
                if (!shouldSkip) {
                    if (navVo.navDest == NavDestEnum.BROWSER) {
                        browserUrl.value = navVo.route
                    } else {
                        onNavigate(navVo)
                    }
                }
                return !shouldSkip
            }
        }
    }
}
