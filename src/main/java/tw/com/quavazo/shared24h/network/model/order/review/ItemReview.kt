/*
 * Converts one decoded product review record into the app's ItemReviewVo. Names go through
 * HtmlParser, a missing expiry date becomes an empty string, and review details stay null when
 * there is no ReviewsInfo. Attachment ids become fetch URLs.
 */
package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.HtmlParser
import app.vo2.ItemReviewVo
import app.vo2.ReviewTagsInfoVo

/**
 * Both optional properties default to null, so records without ReviewsInfo or ExpiryDate still
 * decode.
 */
@Serializable
data class ItemReview(
    @SerialName("Status")
    val Status: String,

    @SerialName("OrdNo")
    val OrdNo: String,

    @SerialName("ProdId")
    val ProdId: String,

    @SerialName("ProdName")
    val ProdName: String,

    @SerialName("SpecId")
    val SpecId: String,

    @SerialName("SpecName")
    val SpecName: String,

    @SerialName("ProdPic")
    val ProdPic: String,

    @SerialName("ReviewsInfo")
    val ReviewsInfo: ReviewsInfo? = null,

    @SerialName("ExpiryDate")
    val ExpiryDate: String? = null,
) {
    internal suspend fun resolveAttachments(): ItemReviewVo {
        // Every field taken from ReviewsInfo is read through safe calls, so an unreviewed item
        // gives a Vo with all review fields null.
        return ItemReviewVo(
            status = Status,
            ordNo = OrdNo,
            prodId = ProdId,
            prodName = HtmlParser.parseHtml(ProdName, false) ?: "",
            specId = SpecId,
            specName = HtmlParser.parseHtml(SpecName, false) ?: "",
            prodPic = ProdPic,
            expiryDate = ExpiryDate ?: "",

            reviewId = ReviewsInfo?.id,
            isReviewModified = ReviewsInfo?.isModified,
            reviewsDate = ReviewsInfo?.reviewsDate,
            qualityLike = ReviewsInfo?.likes?.quality,
            logisticsLike = ReviewsInfo?.likes?.logistics,
            tagsInfo = ReviewsInfo?.tagsInfo?.map {
                ReviewTagsInfoVo(
                    name = it.Name,
                    content = it.Content,
                )
            },
            userComment = ReviewsInfo?.comments?.user,
            vendorComment = ReviewsInfo?.comments?.vendor,
            picture = ReviewsInfo?.attachments?.picture?.map {
                // Each picture id becomes a query string passed to getAvailableUrl; for example,
                // id 42 gives "?id=42".
                UrlEndpoint.PROD_REVIEW_FETCH_ATTACHMENT.getAvailableUrl("?id=${it}")
            }?.let { it.toList() }
        )
    }
}
