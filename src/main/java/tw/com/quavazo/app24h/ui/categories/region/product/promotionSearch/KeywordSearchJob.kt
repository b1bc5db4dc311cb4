/*
 * Clears the products, saves the keyword and resets paging before loading the first page, then
 * more.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

suspend fun PromotionSearchViewModel.runKeywordSearch(keyWord: String) {
    updateProducts(emptyList())
    searchKeyword.value = keyWord
    resetPaging()
    loadFirstPage()
    loadMore()
}
