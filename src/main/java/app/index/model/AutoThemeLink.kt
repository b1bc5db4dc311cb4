/*
 * Link record with URL, three texts and background, all optional and null by default, handled by
 * AutoThemeLinkSerializer.
 */
package app.index.model

import kotlinx.serialization.Serializable

@Serializable(with = AutoThemeLinkSerializer::class)
data class AutoThemeLink(
    val Url: String? = null,
    val Text: String? = null,
    val Text1: String? = null,
    val Text2: String? = null,
    val Background: String? = null
)
