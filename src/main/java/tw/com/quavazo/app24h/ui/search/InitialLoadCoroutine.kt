package tw.com.quavazo.app24h.ui.search

/**
 * 透過 [SearchViewModel2] 載入類別資料。
 */
class InitialLoadCoroutine(
    private val viewModel: SearchViewModel2
) {
    /**
     * All work happens in loadCategories, and its exceptions reach the caller unchanged.
     */
    suspend operator fun invoke() {
        viewModel.loadCategories()
    }
}
