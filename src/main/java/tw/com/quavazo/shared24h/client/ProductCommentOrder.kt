package tw.com.quavazo.shared24h.client

/**
 * The sort of a product's comment list, sent as the comments request's category: the most helpful
 * first, the newest first, the highest or the lowest rating first. The values are guessed.
 */
enum class ProductCommentOrder(val value: String) {
    ORDER_BEST("best"),
    ORDER_NEW("new"),
    ORDER_HIGH("high"),
    ORDER_LOW("low"),
}
