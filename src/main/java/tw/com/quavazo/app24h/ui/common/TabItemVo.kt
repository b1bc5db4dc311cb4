@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.common

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** One tab of a tab row: its id, its label, an optional link, and the test tags of its views. */
@Serializable(with = TabItemVoSerializer::class)
data class TabItemVo(
    @JvmField
    val itemId: String,
    @JvmField
    val itemName: String,
    val url: String = "",
    val testTagId: String? = null,
    val expandedTestTagId: String? = null,
) {
    /**
     * For TabItemVoSerializer: [seen] has bit n set when element n was read; itemId and itemName
     * (bits 0 and 1) are required, the others fall back to their defaults.
     */
    internal constructor(
        seen: Int,
        itemId: String?,
        itemName: String?,
        url: String?,
        testTagId: String?,
        expandedTestTagId: String?,
    ) : this(
        requireFields(seen, itemId),
        itemName.orEmpty(),
        if (seen and 4 != 0 && url != null) url else "",
        if (seen and 8 != 0) testTagId else null,
        if (seen and 0x10 != 0) expandedTestTagId else null,
    )

    private companion object {
        @OptIn(InternalSerializationApi::class)
        fun requireFields(seen: Int, itemId: String?): String {
            if (seen and 3 != 3) {
                throwMissingFieldException(seen, 3, TabItemVoSerializer.descriptor)
            }
            return itemId!!
        }
    }
}
