/*
 * Holds the thirteen properties of a product button and is encoded only through
 * ProductButtonSerializer, which also reads the list serializer kept in the companion below.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import remoteconfig.IntOrString

@Serializable(with = ProductButtonSerializer::class)
data class ProductButton (
    var ButtonType: String,
    val Device: List<String>,
    val Group: String,
    val Id: String,
    val Price: Price,
    val SaleStatus: Int,
    val Seq: String = "",
    val Qty: Int,
    val SpecialQty: Int,
    val PreOrderQty: Int? = null,
    val Store: String,
    val isVisible: IntOrString? = null,
    val isOrderDiscount: Int? = 0,
) {
    companion object {
        /**
         * Positional table with one slot per property in declaration order; only slot 1, for
         * Device, is filled, and ProductButtonSerializer dereferences it with !!, so that slot
         * must stay non-null and keep matching Device.
         */
        val serializers = arrayOf(
            null,
            ListSerializer(String.serializer()),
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
        )
    }
}
