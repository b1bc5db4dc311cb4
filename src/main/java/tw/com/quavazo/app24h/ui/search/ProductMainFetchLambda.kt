package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * Passes the product IDs and the main product data to the view model's
 * category client and returns its result.
 *
 * @param viewModel The SearchViewModel containing the categoryClient.
 * @param prodIdList The list of product IDs.
 * @param productMainResult The main product data keyed by product ID.
 */
internal class ProductMainFetchLambda(
    private val viewModel: SearchViewModel,
    private val prodIdList: List<String>,
    private val productMainResult: Map<String, ProductVo>
) {
    /**
     * Returns Any?, so callers must cast the result. Whatever filterDiscountIds returns is passed
     * through unchanged.
     */
    suspend operator fun invoke(): Any? {
        return viewModel.categoryClient.filterDiscountIds(
            prodIdList = prodIdList,
            productMainResult = productMainResult
        )
    }
}
