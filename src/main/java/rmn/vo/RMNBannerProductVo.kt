/*
 * Describes one sponsored banner product: an optional banner image, required sponsor and CTA
 * images, and impression, viewable impression and click lists of string pairs.
 */
package rmn.vo

data class RMNBannerProductVo(
    val productId:String,
    val bannerImgUrl:String?,
    val sponsorImgUrl:String,
    val ctaImgUrl:String,
    val impressions:List<kotlin.Pair<String,String>>,
    val viewableImpressions:List<kotlin.Pair<String,String>>,
    val clicks:List<kotlin.Pair<String,String>>,
)
