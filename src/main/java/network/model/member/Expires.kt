@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package network.model.member

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Both timestamps are required non-null strings; their format is not parsed here.
 */
@Serializable
data class Expires(
    val StartDtm: String,
    val EndDtm: String
) {
    /**
     * Used by ExpiresSerializer: bits StartDtm=1, EndDtm=2 of [seen] tell which keys were read;
     * both are required, so a missing one throws.
     */
    constructor(startDtm: String?, seen: Int, endDtm: String?) : this(
        kotlin.run {
            if ((seen and 3) != 3) {
                throwMissingFieldException(seen, 3, ExpiresSerializer.descriptor)
            }
            startDtm!!
        },
        endDtm!!,
    )
}
