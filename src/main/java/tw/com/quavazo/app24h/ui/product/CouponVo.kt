/*
 * Holds one product's coupon data: an id, a boolean flag, string labels, a map from string keys to
 * UsedCouponVo, two lists of CouponItemVo and a second boolean. Every property has a default, so
 * an empty CouponVo can be built or decoded from partial input. The companion array supplies
 * serializers for the four collection properties, and equals, hashCode and toString cover all
 * seven properties in declaration order.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class CouponVo constructor(
    val prodId: String = "",
    @JvmField
    val havaCoupon: Boolean = false,
    val labels: List<String> = emptyList(),
    val usedItem: Map<String, UsedCouponVo> = emptyMap(),
    val itemList: List<CouponItemVo> = emptyList(),
    val cartList: List<CouponItemVo> = emptyList(),
    val prodUsedCoupon: Boolean = false
) {
    /**
     * Slots follow constructor order; 0, 1 and 6 are null because String and Boolean need no
     * collection serializer, and PUBLICATION mode lets concurrent first calls each build one while
     * all readers see a single stored result.
     */
    companion object {
        // Serializers of the collection properties by property index, built on first use
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(
                    String.serializer()
                )
            },
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                MapSerializer(
                    String.serializer(),
                    UsedCouponVo.serializer()
                )
            },
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(
                    CouponItemVo.serializer()
                )
            },
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(
                    CouponItemVo.serializer()
                )
            },
            null
        )
    }

    override fun toString(): String {
        return "CouponVo(prodId=${this.prodId}, havaCoupon=${this.havaCoupon}, labels=${this.labels}, usedItem=${this.usedItem}, itemList=${this.itemList}, cartList=${this.cartList}, prodUsedCoupon=${this.prodUsedCoupon})"
    }

    /**
     * Folds each property in declaration order with factor 31, wrapping on Int overflow; a
     * default-built CouponVo gives 1055447169, from 1237 for false, 1 for each empty list and 0
     * for the empty map.
     */
    override fun hashCode(): Int {
        return ((((((((this.prodId.hashCode() * 31) + java.lang.Boolean.hashCode(this.havaCoupon)) * 31) + this.labels.hashCode()) * 31) + this.usedItem.hashCode()) * 31 + this.itemList.hashCode()) * 31 + this.cartList.hashCode()) * 31 + java.lang.Boolean.hashCode(this.prodUsedCoupon)
    }

    /**
     * Equal exactly when all seven properties are equal, checked in declaration order, which keeps
     * it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CouponVo) {
            return false
        }
        if (!this.prodId.equals(other.prodId)) {
            return false
        }
        if (this.havaCoupon != other.havaCoupon) {
            return false
        }
        if (!this.labels.equals(other.labels)) {
            return false
        }
        if (!this.usedItem.equals(other.usedItem)) {
            return false
        }
        if (!this.itemList.equals(other.itemList)) {
            return false
        }
        if (!this.cartList.equals(other.cartList)) {
            return false
        }
        return this.prodUsedCoupon == other.prodUsedCoupon
    }
}
