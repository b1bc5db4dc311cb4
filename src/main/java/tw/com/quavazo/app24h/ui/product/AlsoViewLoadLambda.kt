package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import rmn.vo.RmnRequestVo
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.shared24h.client.MinoliaServiceClient

/**
 * 載入商品頁的 AlsoView 推薦
 */
class AlsoViewLoadLambda(
    private val productViewModel: ProductViewModel
) : suspend (CoroutineScope) -> Any? {

    /**
     * The first xid lookup uses ?., so a null there sends an empty xid. The lookup inside
     * RmnRequestVo uses ?. and sends an empty xid too. The product id prefers availability,
     * then couponInfo, and otherwise falls back to an empty string.
     */
    override suspend fun invoke(
        coroutineScope: CoroutineScope
    ): Any? =
        productViewModel.memberApi
            .fetchRecommendations(
                "gop",
                LoginManager.runInCoroutineScope()?.xid ?: "",
                AppScreen.sessionTag,
                EventTracker.getVenSessionId(productViewModel.context) ?: "",
                "AlsoView",
                60,
                productViewModel.pageId,
                productViewModel.availability?.id
                    ?: productViewModel.couponInfo?.id
                    ?: "",
                RmnRequestVo(
                    49,
                    null,
                    AppScreen.sessionTag,
                    LoginManager.runInCoroutineScope()?.xid
                        ?: "",
                    AppScreen.extraHeader
                ),
                MinoliaServiceClient.RmnSpaceType.RECOMMEND_PRODUCT_PAGE
            )
}
