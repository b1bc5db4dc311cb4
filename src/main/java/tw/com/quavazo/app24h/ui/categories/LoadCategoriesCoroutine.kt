/*
 * Suspending wrapper that asks the categories view model to load its categories.
 */
package tw.com.quavazo.app24h.ui.categories

class LoadCategoriesCoroutine(
    private val categoriesViewModel: CategoriesViewModel,
) {
    suspend fun run() {
        categoriesViewModel.loadCategories()
    }
}
