/*
 * Holds one breadcrumb entry as three non-null strings: name, type and url.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class BreadcrumbVo(val name: String,
                        val type: String,
                        val url: String
)
