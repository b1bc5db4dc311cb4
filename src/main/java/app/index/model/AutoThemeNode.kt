package app.index.model

import kotlinx.serialization.Serializable

/**
 * Only Id lacks a default, and the serializer rejects input without it.
 */
@Serializable(with = AutoThemeNodeSerializer::class)
data class AutoThemeNode(
    val Id: Int,
    val Img: AutoThemeImg? = null,
    val Link: AutoThemeLink? = null,
    val ExtraData: HotSaleExtraData? = null,
    val Sort: Int? = 0
)
