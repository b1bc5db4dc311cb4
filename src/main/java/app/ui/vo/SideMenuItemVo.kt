/*
 * One side-menu entry with id, display name, pick flag, type and path.
 */
package app.ui.vo

data class SideMenuItemVo(
    val id: String,
    val name: String,
    val isPick: Boolean,
    val type: String,
    val path: String
)
