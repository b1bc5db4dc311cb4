package tw.com.quavazo.app24h.ui.customer.productreview.detail

/** Why a review submit failed: a word the server refused, or any other failure. */
enum class ProductReviewRequestFAILEnum {
    SENSITIVE_WORDS,
    NET_ERROR,
}
