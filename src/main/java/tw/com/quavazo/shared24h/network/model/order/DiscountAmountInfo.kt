package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * These defaults of 0 match what the mask constructor supplies for absent keys and what serialize
 * omits, so all three must agree.
 */
@Serializable(with = DiscountAmountInfoSerializer::class)
data class DiscountAmountInfo constructor(
    @SerialName(value = "Act") val Act: Int? = 0,
    @SerialName(value = "Coupon") val Coupon: Int? = 0,
    @SerialName(value = "Others") val Others: Int? = 0
) {
    // Called by the serializer with a bit mask of the fields that were read; missing ones default to 0.
    constructor(seen: Int, act: Int?, coupon: Int?, others: Int?) : this(
        if ((seen and 1) == 0) 0 else act,
        if ((seen and 2) == 0) 0 else coupon,
        if ((seen and 4) == 0) 0 else others
    )

    companion object {

    }
}
