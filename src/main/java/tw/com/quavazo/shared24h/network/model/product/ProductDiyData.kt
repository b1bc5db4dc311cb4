/*
 * Groups five required strings with a required, non-null list of ProductDiyItemData, serialized
 * through ProductDiyDataSerializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ProductDiyDataSerializer::class)
data class ProductDiyData(
    val Id: String,
    val Name: String,
    val Pic: String,
    val Intro: String,
    val Default: String,
    val Item: List<ProductDiyItemData>
) {
    /**
     * Slot 5, the only non-null entry, supplies the list serializer that ProductDiyDataSerializer
     * reads for Item.
     */
    companion object {
        // Element serializers by index, null where the element is a plain string
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, ListSerializer(ProductDiyItemDataSerializer))
    }
}
