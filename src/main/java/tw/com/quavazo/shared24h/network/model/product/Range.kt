package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Range(@SerialName("Max") val max: String, @SerialName("Min") val min: String) {
    override fun toString(): String = "Range(Max=$max, Min=$min)"

    /** The decoding constructor RangeSerializer calls, the mask between max and min; both are required. */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    constructor(max: String?, seen: Int, min: String?) : this(
        if ((seen and 3) != 3) kotlinx.serialization.internal.throwMissingFieldException(seen, 3, RangeSerializer.descriptor) as Nothing else max!!,
        min!!,
    )
}
