/*
 * Wraps a navigation handler and a URL handler into one three-argument callback for banner clicks.
 * Each click first passes the navigation value to voHandler, then the URL and page type to
 * urlHandler.
 */
package tw.com.quavazo.app24h.ui.notification

import tw.com.quavazo.app24h.service.NavigationVo

class BannerClickHandler(
    private val voHandler: (NavigationVo) -> Unit,
    private val urlHandler: (String, String) -> Unit,
    private val caseIndex: Int
) : (NavigationVo, String, String) -> Unit {
    override fun invoke(
        vo: NavigationVo,
        url: String,
        pageType: String
    ) {
        // Whatever caseIndex holds, both handlers run in the same order: voHandler, then
        // urlHandler.
        when (caseIndex) {
            0, 1, 2 -> {
                voHandler(
                    vo,
                )
                urlHandler(url, pageType)
            }

            else -> {
                voHandler(
                    vo,
                )
                urlHandler(url, pageType)
            }
        }
    }
}
