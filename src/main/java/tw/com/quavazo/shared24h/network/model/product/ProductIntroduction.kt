package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

/**
 * Pic is the only nullable field. ProductIntroductionSerializer handles its encoding.
 */
@Serializable(with = ProductIntroductionSerializer::class)
data class ProductIntroduction(
    val Id: String,
    val Pic: String?,
    val Pstn: String,
    val Intro: String,
    val Sort: String
) {
    companion object
}
