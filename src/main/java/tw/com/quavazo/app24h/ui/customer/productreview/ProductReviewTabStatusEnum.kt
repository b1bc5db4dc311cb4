package tw.com.quavazo.app24h.ui.customer.productreview

/** The tabs of "my reviews": products waiting for a review and products already reviewed. */
enum class ProductReviewTabStatusEnum {
    WAIT_REVIEW,
    ALREADY_REVIEW,
}
