package tw.com.quavazo.app24h.ui.common

/** How a product search was started: from the keyword alone or from the filter. */
enum class SearchQueryType {
    Normal,
    Filter,
}
