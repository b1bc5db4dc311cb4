/*
 * Handles a click on a home block whose tracked item, data, is fixed at construction. Each click
 * logs a block event and an impression for data at item index 0. It then passes either the
 * NavigationVo itself (kind 0) or, for any other kind, the url converted by
 * NavigationState.requestBlocking to callback.
 */
package tw.com.quavazo.app24h.ui.home

import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo

class HomeTrackedClickHandler(
    @JvmField val home: HomeBlockVo,
    @JvmField val service: App24hUser,
    @JvmField val data: Any,
    @JvmField val position: Int,
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    // kind 0 receives a navigation target, any other kind receives a url
    override fun invoke(any: Any?): Any? {
        when (kind) {
            0 -> {
                val navigationVo = any as NavigationVo
                // Analytics uses the stored data and not the click argument, so the logged item is
                // the same on every click.
                HomeAnalytics.sendBlockEvent(home, service, data, itemIndex = 0)
                HomeAnalytics.sendBlockImpression(home, position, data = data, itemIndex = 0)
                callback.invoke(navigationVo)
            }
            else -> {
                val url = any as String
                HomeAnalytics.sendBlockEvent(home, service, data, itemIndex = 0)
                HomeAnalytics.sendBlockImpression(home, position, data = data, itemIndex = 0)
                callback.invoke(NavigationState.requestBlocking(url))
            }
        }
        return Unit
    }
}
