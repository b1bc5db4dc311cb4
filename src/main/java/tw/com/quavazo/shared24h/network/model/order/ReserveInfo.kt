/*
 * Holds four nullable strings, StoreName, Region, Date and Time, which ReserveInfoSerializer
 * converts.
 */
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Each property may be null, yet each key is required. A key given as null is accepted, while a
 * missing key leaves its bit out of 15 and makes the mask constructor throw.
 */
@Serializable(with = ReserveInfoSerializer::class)
data class ReserveInfo constructor(
    @SerialName(value = "StoreName") val StoreName: String?,
    @SerialName(value = "Region") val Region: String?,
    @SerialName(value = "Date") val Date: String?,
    @SerialName(value = "Time") val Time: String?
) {
    // Called by the serializer with a bit mask of the fields that were read; all four are required.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, storeName: String?, region: String?, date: String?, time: String?) : this(
        kotlin.run { if (15 != (seen and 15)) throwMissingFieldException(seen, 15, ReserveInfoSerializer.descriptor); storeName },
        region,
        date,
        time
    )

    companion object {

    }
}
