/*
 * Holds an optional title and more-link above a list of product items.
 */
package app.ui.vo

data class ProductVo(
    val title: String?,
    val moreLink: String?,
    val list: List<ProdItemVo>
)
