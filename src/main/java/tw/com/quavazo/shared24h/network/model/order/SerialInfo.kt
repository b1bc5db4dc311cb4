package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The mask check runs before alias!! and serialNo!!, so a missing key raises the missing-field
 * error listing the absent keys. url alone may be null.
 */
@Serializable(with = SerialInfoSerializer::class)
data class SerialInfo constructor(
    @SerialName(value = "alias") val alias: String,
    @SerialName(value = "serialNo") val serialNo: String,
    @SerialName(value = "url") val url: String?
) {
    // Called by the serializer with a bit mask of the fields that were read; all three are required.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, alias: String?, serialNo: String?, url: String?) : this(
        kotlin.run { if (7 != (seen and 7)) throwMissingFieldException(seen, 7, SerialInfoSerializer.descriptor); alias!! },
        serialNo!!,
        url
    )

    companion object {

    }
}
