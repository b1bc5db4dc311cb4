/*
 * Wraps a marketing-button click as a search on the view model with a fixed keyword and the
 * MARKETING event type.
 */
package tw.com.quavazo.app24h.ui.product

/** 行銷按鈕點擊追蹤 */
internal class ProductClickTrackLambda(private val productViewModel: ProductViewModel) {
    suspend operator fun invoke() {
        productViewModel.startSearch(
            keyword = "prod_button_click",
            clickButtonEventEnum = ClickButtonEventEnum.MARKETING,
        )
    }
}
