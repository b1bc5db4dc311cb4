/*
 * Reports a hero-banner view as a suspend lambda on a CoroutineScope. It passes the page index and
 * image index to trackProductClick with an empty id.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class ViewBannerTracker(
    private val activityViewModel: RegionViewModel,
    private val context: Context,
    private val index: Int,
    private val imgIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activityViewModel.trackProductClick(
            context,
            "viewBanner",
            ActivityEventEnum.HERO_BANNER,
            index,
            "",
            imgIndex
        )
    }
}
