/*
 * Holds five properties, the last a nullable list that may hold null entries, and hands encoding
 * and decoding to CartResponsePickSerializer.
 */
package cartmodel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * dlvrBase is the only property with a default, null, matching the one optional element DLVR_BASE.
 */
@Serializable(with = CartResponsePickSerializer::class)
public data class CartResponsePick(
    val couponDiscount: Int,
    val subTotal: Int,
    val dlvrBase: String? = null,
    val dlvrFee: Int?,
    val items: List<CartItemEntry?>?
) {

    // Uses the serial names of the elements
    override fun toString(): String =
        "CartResponsePick(COUPON_DISC=$couponDiscount, SUB_TOTAL=$subTotal, DLVR_BASE=$dlvrBase, " +
            "DLVR_FEE=$dlvrFee, ITEM=$items)"

    /**
     * Only index 4, ITEM, needs a stored serializer: a ListSerializer over
     * CartItemEntrySerializer.
     */
    public companion object {
        // Serializers of the list elements, by element index
        @JvmField
        val SERIALIZERS: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            ListSerializer(CartItemEntrySerializer)
        )
    }
}
