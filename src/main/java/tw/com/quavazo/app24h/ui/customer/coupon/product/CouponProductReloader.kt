/*
 * Runs the search again from scratch by clearing the held results before calling performSearch.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

suspend fun ProductSearchViewModel.reloadCouponProducts() {
    clearResults()
    performSearch()
}
