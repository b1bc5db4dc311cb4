/*
 * Builds a search keyword from the view model's selected node and category code. It throws if no
 * node is selected.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

internal class BuildKeywordCoroutine(
    private val viewModel: ProductSearchViewModel
) {
    suspend operator fun invoke() = run {
        val selectedNode = this.viewModel.selectedNodeFlow.value
        val selectedCode = this.viewModel.selectedCategoryCode.value
        
        ProductSearchViewModel.buildKeyword(selectedNode!!, selectedCode)
    }
}
