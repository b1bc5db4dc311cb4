/*
 * Describes one item in a combined product, with nested picture and spec lists, for
 * kotlinx.serialization.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

/**
 * The is-flags are Int, not Boolean. If MergedQty is absent it becomes 1, and an explicit JSON
 * null leaves it null.
 */
@Serializable
data class ProductCombineData(
    val Seq: Int,
    val Id: String,
    val Name: String,
    val Pic: ProductCombinePicData,
    val Qty: Int,
    val isBig: Int,
    val isHuge: Int,
    val isRecyclable: Int,
    val isSpec: Int,
    val isFoodContents: Int,
    val isMedical: Int,
    val Spec: List<ProductCombineSpecData>,
    val MergedQty: Int? = 1
)
