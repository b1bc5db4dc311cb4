/*
 * Holds one coupon activity's id, status and use window as strings. Its extra constructor lets
 * CouponActivitySerializer pass a bitmask of the fields it read, and the object is built only when
 * all four bits are set.
 */
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = CouponActivitySerializer::class)
data class CouponActivity(val ActId: String, val Status: String, val UseEndDate: String, val UseStartDate: String) {
    // Used by the serializer: every field must have been read.
    constructor(
        seen: Int,
        ActId: String?,
        Status: String?,
        UseEndDate: String?,
        UseStartDate: String?
    ) : this(
        ActId.also {
            // The check sits inside `also` so that it runs before the primary constructor is
            // called. For example, if UseStartDate is missing, seen is 7, 7 != 15, and the call
            // throws before any `!!` is reached.
            if (15 != (seen and 0xf)) throwMissingFieldException(seen, 15, CouponActivitySerializer.descriptor)
        }!!,
        Status!!, UseEndDate!!, UseStartDate!!
    )
}
