/*
 * Passes the aggregated recommendation's hot list to HomeViewModel.loadHotList and returns its
 * result.
 */
package tw.com.quavazo.app24h.ui.home

import app.recommend.vo.AggregatedRecommendVo

internal suspend fun recommendLoadCoroutine(viewModel: HomeViewModel, aggregatedRecommend: AggregatedRecommendVo): Any? {
    val hotList = aggregatedRecommend.hotList
    return viewModel.loadHotList(hotList)
}
