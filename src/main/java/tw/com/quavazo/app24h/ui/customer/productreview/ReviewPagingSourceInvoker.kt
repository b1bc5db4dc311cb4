package tw.com.quavazo.app24h.ui.customer.productreview

// action: 0 invalidates the waiting source, 1 the reviewed source,
// 2 creates a new waiting source, any other value a new reviewed source
internal class ReviewPagingSourceInvoker(
    private val viewModel: ProductReViewViewModel,
    private val action: Int
) : () -> Any {
    /**
     * The invalidate branches return Unit, and the create branches return the new source.
     */
    override fun invoke(): Any {
        return when (action) {
            0 -> viewModel.waitPagingSource.invalidate()
            1 -> viewModel.alreadyPagingSource.invalidate()
            // The new source replaces the view model's reference, so later invalidate calls reach
            // it.
            2 -> ReviewPagingSource(ProductReviewTabStatusEnum.WAIT_REVIEW).also {
                viewModel.waitPagingSource = it
            }
            else -> ReviewPagingSource(ProductReviewTabStatusEnum.ALREADY_REVIEW).also {
                viewModel.alreadyPagingSource = it
            }
        }
    }
}
