/*
 * Runs both home-data updates in order and sets isReady only after both return; if either throws,
 * isReady is not set.
 */
package tw.com.quavazo.app24h.ui.home

/**
 * 首頁「主內容就緒」的流程：依序更新首頁資料後，將就緒旗標設為 true。
 */
class ReadyFlagCoroutine(
    private val viewModel: HomeViewModel,
    private val timestamp: String
) {
    suspend operator fun invoke() {
        viewModel.updateFixedItemVoMap()
        viewModel.updateSavedPromotionMap()
        viewModel.isReady.value = true
    }
}
