package model

/**
 * A banner of the e-ticket pages (NorteFenClient's permanent top banners): [buttonText] is the
 * image URL, [actionKey] the link it opens.
 */
data class SearchResultPage(
    val buttonText: String?,
    val actionKey: String?,
)
