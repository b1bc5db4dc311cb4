/*
 * Calls startSearch with the "view_production_detail" key and the given index.
 */
package tw.com.quavazo.app24h.ui.product

fun viewProductDetail(productViewModel: ProductViewModel, idx: Int) {
    productViewModel.startSearch("view_production_detail", idx)
}
