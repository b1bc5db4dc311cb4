/*
 * Invoking an instance suspends until the view model's loadCategories call finishes.
 */
package tw.com.quavazo.app24h.ui.search

/**
 * 透過 [SearchStartViewModel] 載入類別資料。
 */
class InitialLoadCoroutine(
    private val viewModel: SearchStartViewModel
) {
    suspend operator fun invoke() {
        viewModel.loadCategories()
    }
}
