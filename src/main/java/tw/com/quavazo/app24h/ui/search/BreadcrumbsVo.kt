/*
 * Immutable value holding one breadcrumb's level together with an attribute id and name.
 */
package tw.com.quavazo.app24h.ui.search

data class BreadcrumbsVo(
    val level: Int,
    val attrId: String,
    val attrName: String
)
