/*
 * Records a hero-banner click as a suspend lambda on a CoroutineScope. It first logs a
 * "select_promotion" activity event with the page and item index, then reports the same click,
 * with the banner id and image, through trackProductClick.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class ClickBannerTracker(
    private val activityViewModel: RegionViewModel,
    private val index: Int,
    private val clickIndex: Int,
    private val context: Context,
    private val id: String,
    private val img: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val aee = ActivityEventEnum.HERO_BANNER
        activityViewModel.trackActivityEvent(
            "select_promotion",
            aee,
            page = index,
            itemIndex = clickIndex,
        )

        activityViewModel.trackProductClick(
            context,
            "clickBanner",
            aee,
            index,
            id,
            clickIndex,
            img,
        )
    }
}
