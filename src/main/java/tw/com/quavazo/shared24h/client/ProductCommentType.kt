package tw.com.quavazo.shared24h.client

/**
 * Which comments of a product the comments request asks for (its type): all of them, or the
 * featured ones only. The values are guessed.
 */
enum class ProductCommentType(val value: String) {
    TYPE_ALL("all"),
    TYPE_FEATURED("featured"),
}
