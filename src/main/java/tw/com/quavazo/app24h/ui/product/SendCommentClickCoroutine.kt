package tw.com.quavazo.app24h.ui.product

/**
 * Starts a view model search tagged as a comment button click.
 */
fun SendCommentClickCoroutine(productViewModel: ProductViewModel) {
    productViewModel.startSearch(
        sapDisplayType = "prod_button_click",
        searchAction = ClickButtonEventEnum.COMMENT
    )
}
