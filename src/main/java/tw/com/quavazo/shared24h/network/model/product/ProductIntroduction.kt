package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

/**
 * Pic is the only nullable field; every key must be present.
 */
@Serializable
data class ProductIntroduction(
    val Id: String,
    val Pic: String?,
    val Pstn: String,
    val Intro: String,
    val Sort: String
) {
    companion object
}
