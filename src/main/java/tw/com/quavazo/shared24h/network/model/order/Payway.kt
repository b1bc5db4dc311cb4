/*
 * Holds one payment way's amount, status, type, payment URL, period and isShowCRDUrl value,
 * serialized through PaywaySerializer. Decoding hands a presence mask to the secondary
 * constructor, which requires all six fields.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.Serializable

@Serializable(with = PaywaySerializer::class)
data class Payway(val amount: Int, val payStatus: Int, val payType: String, val paymentUrl: String, val period: Int, val isShowCRDUrl: Int) {
    companion object {
    }

    // Used by PaywaySerializer; seen is the bit mask of decoded fields and all six are required.
    constructor(seen: Int, amount: Int, payStatus: Int, payType: String?, paymentUrl: String?, period: Int, isShowCRDUrl: Int) : this(
        kotlin.run {
            // 63 = 0x3f covers six bits; for example, a record without isShowCRDUrl has mask 31
            // and throws.
            if (63 != (seen and 0x3f)) {
                kotlinx.serialization.internal.throwMissingFieldException(seen, 63, Payway.serializer().descriptor)
            }
            // The Int fields need no !!, and placing the check ahead of payType!! makes a missing
            // string field throw a missing-field exception rather than a NullPointerException.
            amount
        },
        payStatus, payType!!, paymentUrl!!, period, isShowCRDUrl
    )

    override fun toString(): String =
        "Payway(Amount=$amount, PayStatus=$payStatus, PayType=$payType, PaymentUrl=$paymentUrl, Period=$period, isShowCRDUrl=$isShowCRDUrl)"
}
