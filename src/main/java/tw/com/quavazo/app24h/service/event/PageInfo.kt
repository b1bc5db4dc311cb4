/*
 * Holds a page's type plus an id and name that default to empty strings.
 */
package tw.com.quavazo.app24h.service.event

data class PageInfo(
    val pageType: String,
    val pageId: String = "",
    val pageName: String = ""
)
