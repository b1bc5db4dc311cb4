/*
 * Holds one road sign entry and is serialized by RoadSignItemVoSerializer. That serializer builds
 * instances through the secondary constructor, which checks that all fields were present before
 * calling the primary one.
 */
package tw.com.quavazo.app24h.ui.home

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = RoadSignItemVoSerializer::class)
data class RoadSignItemVo(
	val regionId: String,
	val regionName: String,
	val url: String?,
	val icon: String?,
	val isClothing: Boolean,
	val isEBook: Boolean,
	val roadSignId: String,
	val roadSignName: String,
	val showActivity: Boolean
) {
    /**
     * Used by RoadSignItemVoSerializer: seen has bit n set for each element n read, and all nine
     * are required.
     */
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        regionId: String?,
        regionName: String?,
        url: String?,
        icon: String?,
        isClothing: Boolean,
        isEBook: Boolean,
        roadSignId: String?,
        roadSignName: String?,
        showActivity: Boolean
    ) : this(
        checkSeen(seen, regionId),
        regionName!!,
        url,
        icon,
        isClothing,
        isEBook,
        roadSignId!!,
        roadSignName!!,
        showActivity
    )

    companion object {
        // checkSeen is the first constructor argument, so the presence check runs before any !! on
        // the other fields.
        @OptIn(InternalSerializationApi::class)
        private fun checkSeen(seen: Int, regionId: String?): String {
            // For example, seen = 255 lacks bit 8: 255 and 511 gives 255, which is not 511, so a
            // missing field exception is thrown.
            if (511 != (seen and 511)) throwMissingFieldException(seen, 511, RoadSignItemVoSerializer.descriptor)
            return regionId!!
        }
    }
}
