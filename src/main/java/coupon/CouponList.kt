package coupon

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Nothing here checks TotalRows against the size of Rows, which may be null.
 */
@Serializable
public data class CouponList(val TotalRows: Int, val Rows: List<Coupon>?) {
    companion object {
        // Element serializers by field index; only the row list needs one of its own
        val serializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(CouponSerializer))
    }
}
