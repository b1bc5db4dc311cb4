/*
 * Requests also-viewed recommendations for the view model's product and category, then stores them
 * as the view model's new state. The request runs as an async child of the caller's scope and logs
 * a tracking event. The two resulting ids are then copied onto the given snapshot.
 */
package tw.com.quavazo.app24h.ui.product.recommend

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.recommend.vo.MinoliaVo
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.service.event.ProductSource

class UpdateRecommendStateLambda(private val viewModel: RecommendViewModel, private val currentState: RecommendGuess) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A missing session, tracking id or response becomes an empty string or empty list, and
        // the request does not fail because of it.
        val recommendState = scope.async {
            val session = LoginManager.runInCoroutineScope()
            val ushId = session?.xid ?: ""
            val screenId = AppScreen.sessionTag
            val trackingTag = EventTracker.getVenSessionId(viewModel.application) ?: ""
            val upperCategoryId = viewModel.categoryId
            val productId = viewModel.sourceId
            val response =
                viewModel.apiClient.fetchAlsoViewRecommend(
                    ushId,
                    screenId,
                    trackingTag,
                    100,
                    upperCategoryId,
                    productId
                )
            EventTracker.trackRecCall(viewModel.application, ProductSource.PRODUCT, response?.id ?: "", viewModel.sourceId)
            response?.minoliaList?.map { (it as MinoliaVo).id }
            // Each element is cast to MinoliaVo. Any other element type throws ClassCastException,
            // which the await below rethrows.
            val guessId = response?.minoliaList?.map { (it as MinoliaVo).id } ?: listOf()
            val recsId = response?.id ?: ""
            RecommendGuess(recsId, guessId)
        }
        recommendState.await().let {
            viewModel.mutableState.value = currentState.copy(recommendId = it.recommendId, guessId = it.guessId)
        }
    }
}
