/*
 * Serializable dot entry. Every field has a default, so missing keys decode to empty strings and
 * the default title color, stored as a packed ULong color value.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import kotlinx.serialization.Serializable
import theme.AppColors

@Serializable
data class DotVo(
    val id: String = "",
    @JvmField
    val title: String = "",
    @JvmField
    val imageUrl: String = "",
    val link: String = "",
    val titleColorCode: ULong = AppColors.defaultTitleColor.value
)
