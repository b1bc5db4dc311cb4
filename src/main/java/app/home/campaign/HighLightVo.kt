package app.home.campaign

import kotlinx.serialization.Serializable

/**
 * One highlight banner of the home page's layout-5 block. Each field is optional on the wire;
 * HighLightVoSerializer leaves a field out when it holds its default.
 */
@Serializable(with = HighLightVoSerializer::class)
data class HighLightVo(
    val imageUrl: String = "",
    val link: String = "",
    val categoryId: String = "",
    val categoryName: String = "",
    val isFixed: Boolean = false,
    val imgHeight: Float = 129f,
) {
    /**
     * Used by HighLightVoSerializer: bit n of [seen] is set when element n was read; a field
     * whose bit is clear takes its default.
     */
    constructor(
        seen: Int,
        imageUrl: String?,
        link: String?,
        categoryId: String?,
        categoryName: String?,
        isFixed: Boolean,
        imgHeight: Float,
    ) : this(
        imageUrl = if (seen and 1 != 0) imageUrl!! else "",
        link = if (seen and 2 != 0) link!! else "",
        categoryId = if (seen and 4 != 0) categoryId!! else "",
        categoryName = if (seen and 8 != 0) categoryName!! else "",
        isFixed = if (seen and 16 != 0) isFixed else false,
        imgHeight = if (seen and 32 != 0) imgHeight else 129f,
    )
}
