/*
 * A side-menu group with its own id, type and path, plus its entries.
 */
package app.ui.vo

data class SideMenuVo(
    val id: String,
    val name: String,
    val type: String,
    val path: String,
    val list: List<SideMenuItemVo>
)
