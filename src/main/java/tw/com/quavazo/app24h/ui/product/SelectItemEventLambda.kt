/*
 * Reports the selection of a recommended item to the view model as a "select_item" search event
 * that carries its list index.
 */
package tw.com.quavazo.app24h.ui.product

suspend fun SelectItemEventLambda(
    productViewModel: ProductViewModel,
    index: Int,
    product: RecommendItemVo
) {
    productViewModel.startSearch(
        itemName = "select_item",
        indexParam = index,
        productInfo = product
    )
}
