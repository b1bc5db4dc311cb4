package app.rmn.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The RMN reply for a banner space (home banner, sponsored brand in the store channel): at most one
 * banner product, or an error message.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.rmn.RMNBannerData")
data class RMNBannerData(
    // Defaults guessed: a reply without the key decodes as no banner / no error.
    val bannerProduct: RMNBannerProduct? = null,
    val errMsg: String? = null
)

/**
 * The advertised product of a banner space: like [RMNProduct] without the slot index, plus the
 * banner image. The tracking lists hold the callback URLs.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.rmn.RMNBannerProduct")
data class RMNBannerProduct(
    val productId: String,
    val bannerImgUrl: String? = null,
    val sponsorImgUrl: String,
    val ctaImgUrl: String,
    val impressions: List<String>,
    val viewableImpressions: List<String>,
    val clicks: List<String>
)
