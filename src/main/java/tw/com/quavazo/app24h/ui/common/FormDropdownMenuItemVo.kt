/*
 * Serializable dropdown entry holding an id and a display name, both defaulting to empty.
 */
package tw.com.quavazo.app24h.ui.common

import kotlinx.serialization.Serializable

@Serializable
data class FormDropdownMenuItemVo(
    val itemId: String = "",
    val itemName: String = "",
)
