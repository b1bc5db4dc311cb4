/*
 * Holds one brand entry of five required strings and builds it from serializer output. The
 * secondary constructor checks the seen-field bitmask before unwrapping any value, so a missing
 * field fails with a missing-field exception rather than a null-pointer error.
 */
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = BoxingDayItemVoSerializer::class)
data class BoxingDayItemVo(
    val brandImg: String,
    val brandLogo: String,
    val brandPromotion: String,
    @JvmField
    val backgroundColor: String,
    val brandUrl: String
) {
    // Used by the serializer; all five fields are required.
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        brandImg: String?,
        brandLogo: String?,
        brandPromotion: String?,
        backgroundColor: String?,
        brandUrl: String?
    ) : this(
        checkSeen(seen, brandImg),
        brandLogo!!,
        brandPromotion!!,
        backgroundColor!!,
        brandUrl!!
    )

    companion object {
        @OptIn(InternalSerializationApi::class)
        private fun checkSeen(seen: Int, brandImg: String?): String {
            // 31 has all five low bits set, one per field; seen 15 (brandUrl absent) gives 15 and
            // 31 = 15, so this throws and names the missing element.
            if (31 != (seen and 0x1f)) throwMissingFieldException(seen, 31, BoxingDayItemVoSerializer.descriptor)
            return brandImg!!
        }
    }
}
