package tw.com.quavazo.shared24h.client

/** The member's two review lists: products waiting for a review and those reviewed. */
enum class ReviewListType(private val url: String) {
    // Path names under PROD_REVIEW_LIST (guessed).
    WAITING("waiting"),
    COMPLETE("complete");

    /** The list's path segment under PROD_REVIEW_LIST ("/{url}?page=..."). */
    fun getUrl(): String = url
}
