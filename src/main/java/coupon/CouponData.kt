package coupon

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Both keys must be present when decoding, though Tags may be an explicit null.
 */
@Serializable
data class CouponData(val List: CouponList, val Tags: List<CouponTag>?) {
    companion object {
        // Element serializers by field index; only the tag list needs one of its own
        val serializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(CouponTagSerializer))
    }
}
