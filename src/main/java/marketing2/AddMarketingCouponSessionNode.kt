/*
 * Holds one coupon session entry with seven required fields: five strings and two floats. The
 * seen-mask constructor checks that all seven bits are set before any non-null assertion runs, so
 * a missing field is reported as a missing field and not as a null error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package marketing2

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The with argument makes kotlinx.serialization use that hand-written serializer for this class,
 * and its deserialize builds instances through the seen-mask constructor.
 */
@Serializable(with = AddMarketingCouponSessionNodeSerializer::class)
data class AddMarketingCouponSessionNode(
    val Id: String,
    val ProdId: String,
    val SendAmtMode: String,
    val SendAmt: Float,
    val Sort: Float,
    val Mac: String,
    val Expire: String,
) {
    // Decoding constructor: all seven fields must have been read
    constructor(
        seen: Int,
        Id: String?,
        ProdId: String?,
        SendAmtMode: String?,
        SendAmt: Float,
        Sort: Float,
        Mac: String?,
        Expire: String?,
    ) : this(
        kotlin.run { if (127 != (seen and 0x7f)) throwMissingFieldException(seen, 127, AddMarketingCouponSessionNodeSerializer.descriptor); Id!! },
        ProdId!!,
        SendAmtMode!!,
        SendAmt,
        Sort,
        Mac!!,
        Expire!!,
    )

    /**
     * The text uses the Vo-suffixed name, which matches the descriptor's serial name rather than
     * the Kotlin class name.
     */
    override fun toString(): String {
        return "AddMarketingCouponSessionNodeVo(Id=$Id, ProdId=$ProdId, SendAmtMode=$SendAmtMode, " +
                "SendAmt=$SendAmt, Sort=$Sort, Mac=$Mac, Expire=$Expire)"
    }
}
