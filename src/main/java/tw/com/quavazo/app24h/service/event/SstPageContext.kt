/*
 * Plain holder of placement and page identifiers, name and URL, empty by default.
 */
package tw.com.quavazo.app24h.service.event

data class SstPageContext(val placementId: String = "", val pageId: String = "", val pageName: String = "", val pageUrl: String = "")
