/*
 * Serializable description of one spec option of a product, keyed by its exact property names.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present.
 */
@Serializable
data class ProductSpec(
    val Group: String,
    val Id: String,
    val Name: String,
    val Pic: SpecPic,
    val PreOrdDate: String,
    val Qty: Int,
    val Seq: Int,
    val Spec: String,
    val isPreOrder24h: Int
)
