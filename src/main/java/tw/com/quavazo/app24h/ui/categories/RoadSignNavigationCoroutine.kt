package tw.com.quavazo.app24h.ui.categories

import android.os.Bundle
import tw.com.quavazo.app24h.navigation.CategoryRoute
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.SstEventTracker

// Reports navigation to the category route with the road sign's id and name.
class RoadSignNavigationCoroutine(private val item: CategoriesVo) {
    suspend fun run() {
        val bundle = Bundle()
        bundle.putString("roadSignId", item.id)
        bundle.putString("roadSignName", item.title)
        // Both trackers receive the same route and bundle, so they report identical road sign ids
        // and names.
        val g = CategoryRoute.categoryRoute.route
        AnalyticsTracker.trackNavigation(g, bundle)
        SstEventTracker.sendPageView(g, bundle, null)
    }
}
