/*
 * Serializable sponsored product entry. @Required makes price mandatory in input despite its
 * default. Every field without a default is also required, and the three tracking lists may hold
 * null entries.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class SponsoredRegionVo(
    @JvmField
    val productId: String,
    val title: String,
    @Required
    val price: String = "0",
    val marketPrice: Int,
    val salePrice: Int,
    val lowPrice: Int?,
    val productImg: String,
    val bannerImgUrl: String,
    val sponsorImgUrl: String?,
    val ctaImgUrl: String?,
    val slogan: String,
    val tagline: String,
    val impressions: List<String?>,
    val viewableImpressions: List<String?>,
    val clicks: List<String?>
)
