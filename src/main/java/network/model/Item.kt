/*
 * Models one serializable entry with optional links, schedule strings and ProductConfig nodes.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Only url, botUrl and isShowOnce have defaults, so default decoding lets just these be absent.
 */
@Serializable
data class Item(
    val id: String,
    val title: String,
    val isEnable: Boolean?,
    val iconSrc: String?,
    val nodes: List<ProductConfig>?,
    val url: String? = "",
    val botUrl: String? = null,
    val enableTime: String?,
    val disableTime: String?,
    val firebaseEvent: String?,
    val sort: Int?,
    val action: String?,
    val content: String?,
    val isShowOnce: Boolean = false
)
