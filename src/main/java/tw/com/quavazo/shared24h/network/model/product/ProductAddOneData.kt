/*
 * Describes eleven required values whose wire form is handled by ProductAddOneDataSerializer; only
 * BrandList and SalesName may be null, and Price and Pic are nested structures with their own
 * serializers.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = ProductAddOneDataSerializer::class)
data class ProductAddOneData(
    val Seq: Int,
    val Id: String,
    val Name: String,
    val BrandList: List<String>?,
    val SalesName: String?,
    val Spec: String,
    val Group: String,
    val Price: ProductAddOnePrice,
    val Pic: ProductAddOnePic,
    val Qty: Int,
    val isWarranty: Int
) {
    /**
     * The eleven slots follow the serializer's element indices; only slot 3, BrandList, holds a
     * serializer.
     */
    companion object {
        // Element serializers by index, null where a fixed serializer is used
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null, null, null, ListSerializer(String.serializer()), null, null, null, null, null, null, null
        )
    }
}
