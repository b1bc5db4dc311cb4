/*
 * Fetches the region recommendation for the member id held in the current UI state, guarded by the
 * route config's id check.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

/** regionMemberId 有效時才向 API 取得資料，否則回傳 null */
suspend fun ProductListViewModel.loadRegionRecommend(
    currentState: ProductListUiState,
): ActivityData? {
    if (!routeConfig.isMemberIdValid(currentState.regionMemberId)) {
        return null
    }
    return categoryApi.fetchRegionRecommend(currentState.regionMemberId)
}
