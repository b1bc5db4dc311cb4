package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * All three fields are required non-null strings. The mask check runs before text!! and url!!, so
 * a missing key raises the missing-field error rather than a null-pointer one.
 */
@Serializable(with = FacebookFanInfoSerializer::class)
data class FacebookFanInfo constructor(
    @SerialName(value = "Button") val Button: String,
    @SerialName(value = "Text") val Text: String,
    @SerialName(value = "Url") val Url: String
) {
    // Called by the serializer with a bit mask of the fields that were read; all three are required.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, button: String?, text: String?, url: String?) : this(
        kotlin.run { if (7 != (seen and 7)) throwMissingFieldException(seen, 7, FacebookFanInfoSerializer.descriptor); button!! },
        text!!,
        url!!
    )

    companion object {

    }
}
