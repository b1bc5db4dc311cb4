package minolia.model

import kotlinx.serialization.*

// Serial name is fixed so it does not depend on this package.
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.minolia.RefItem")
data class RefItem(
    val alg_name: String,
    val item_name: String,
    val ref_model: String,
    val score: Double,
) {
    // Kept empty so that companion extension functions can target this type.
    companion object
}
