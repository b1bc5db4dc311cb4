package tw.com.quavazo.app24h.service.event

/**
 * Where product actions on a page come from, for the events they send: [source] is the screen
 * source code (for example "cap" for a category or road sign page), [id] the page's own id and
 * [name] its display name when the page has one.
 */
data class TrackEvent(
    val source: String,
    val id: String?,
    val name: String? = null,
)
