/*
 * Describes a gift with an id, a name, three integer settings and a list of ProductGiftItem
 * entries. Its companion exposes a per-index serializer array, and ProductGiftSerializer reads
 * slot 5 of that array for the list.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ProductGiftSerializer::class)
data class ProductGift(
    val Id: Int,
    val Name: String,
    val isGiveAll: Int,
    val isShowPic: Int,
    val MaxPick: Int,
    val Item: List<ProductGiftItem>
) {
    companion object {
        // Element serializers by index; only the item list needs one
        @JvmField
        val serializers: Array<KSerializer<*>?> =
            arrayOf(null, null, null, null, null, ListSerializer(ProductGiftItem.serializer()))
    }
}
