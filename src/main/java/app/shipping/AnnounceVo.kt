/*
 * Carries one announcement; its number, title, HTML description and url may all be null.
 */
package app.shipping

data class AnnounceVo(
    val pNo: String?,
    val title: String?,
    val descHtml: String?,
    val url: String?
)
