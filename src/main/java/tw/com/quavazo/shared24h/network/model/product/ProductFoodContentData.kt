/*
 * Serializable food content record with thirteen properties. Meat is a nested list of
 * ProductFoodContentMeatData, and Memo and SafetyDays may be null.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable data class ProductFoodContentData (
    val Id: String,
    val Ingredient: String,
    val NetWeightOrQuantity: String,
    val NativeCounty: String,
    val ShelfLife: String,
    val VendorName: String,
    val VendorTel: String,
    val VendorAddr: String,
    val InsureNo: String,
    val RegisterNo: String,
    val Memo: String? = "",
    val Meat: List<ProductFoodContentMeatData>,
    val SafetyDays: Int?
) {
    companion object {
        /**
         * Positional table with one slot per property in declaration order. Only slot 11, matching
         * Meat, holds a serializer, so inserting a property before Meat would shift it.
         */
        val serializers = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            ListSerializer(ProductFoodContentMeatData.serializer()),
            null,
        )
    }
}
