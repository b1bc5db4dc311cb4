/*
 * Serializable image record whose Src and Text may each be null.
 */
package app.index.model

import kotlinx.serialization.Serializable

@Serializable
data class AutoThemeImg(
    val Src: String? = "",
    val Text: String? = null
)
