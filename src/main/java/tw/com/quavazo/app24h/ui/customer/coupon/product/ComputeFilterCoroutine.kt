/*
 * Computes the filter from the view model's selected node and category code. It throws
 * NullPointerException when no node is selected.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

internal class ComputeFilterCoroutine(
    private val viewModel: ProductSearchViewModel
) {
    suspend operator fun invoke() = run {
        val selectedNode = this.viewModel.selectedNodeFlow.value
        val selectedCode = this.viewModel.selectedCategoryCode.value
        
        ProductSearchViewModel.computeFilter(this.viewModel, selectedNode!!, selectedCode)
    }
}
