/*
 * Carries a merged-book flag and a picture string, defaulting to false and empty.
 */
package tw.com.quavazo.app24h.ui.common

data class BookMergeInfo(
    val isBookMerged: Boolean = false,
    val firstBookPic: String = "",
)
