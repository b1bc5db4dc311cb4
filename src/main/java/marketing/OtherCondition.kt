/*
 * Holds five nullable condition values: one string and four string-to-string maps.
 * OtherConditionSerializer supplies a bitmask of the keys it read. The checking constructor
 * demands all five bits even though every value may be null. The companion's map serializers are
 * shared by both directions of conversion.
 */
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = OtherConditionSerializer::class)
data class OtherCondition(
    val fix: String?,
    val limit: Map<String, String>?,
    val pcoin_use_limit: Map<String, String>?,
    val use_device: Map<String, String>?,
    val order_src: Map<String, String>?
) {
    // Used by the serializer: every field must have been read.
    constructor(
        seen: Int,
        fix: String?,
        limit: Map<String, String>?,
        pcoin_use_limit: Map<String, String>?,
        use_device: Map<String, String>?,
        order_src: Map<String, String>?
    ) : this(
        fix.also {
            // 31 sets the low five bits. A key present with a null value counts as read, but an
            // absent key throws.
            if (31 != (seen and 0x1f)) throwMissingFieldException(seen, 31, OtherConditionSerializer.descriptor)
        },
        limit, pcoin_use_limit, use_device, order_src
    )

    /**
     * Slot 0 is null because fix is a plain String; slots 1 to 4 serve the four map fields by
     * descriptor index.
     */
    companion object {
        val childSerializers: Array<KSerializer<Map<String, String>>?> = arrayOf(
            null,
            MapSerializer(String.serializer(), String.serializer()),
            MapSerializer(String.serializer(), String.serializer()),
            MapSerializer(String.serializer(), String.serializer()),
            MapSerializer(String.serializer(), String.serializer())
        )
    }
}
