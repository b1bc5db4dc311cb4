/*
 * Describes an order item for review; fields from reviewId onward are nullable.
 */
package app.vo2

/**
 * tagsInfo and picture are untyped lists, so readers must check element types before use.
 */
data class ItemReviewVo(
    val status: String,
    val ordNo: String,
    val prodId: String,
    val prodName: String,
    val specId: String,
    val specName: String,
    val prodPic: String,
    val expiryDate: String,
    val reviewId: String?,
    val isReviewModified: Int?,
    val reviewsDate: String?,
    val qualityLike: Int?,
    val logisticsLike: Int?,
    val tagsInfo: List<*>?,
    val userComment: String?,
    val vendorComment: String?,
    val picture:List<*>?
)
