/*
 * Holds the value decoded from the "Duration" key; the mask constructor throws the missing-field
 * error when bit 1 of seen is clear, for example with seen = 0.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExtraData(@SerialName("Duration") val duration: Duration) {
    override fun toString(): String = "ExtraData(Duration=$duration)"

    /** The decoding constructor ExtraDataSerializer calls; Duration is required. */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    constructor(seen: Int, duration: Duration?) : this(
        if ((seen and 1) != 1) kotlinx.serialization.internal.throwMissingFieldException(seen, 1, ExtraDataSerializer.descriptor) as Nothing else duration!!,
    )
}
