package tw.com.quavazo.app24h.ui.search

/** How the search results are laid out. */
enum class SearchResultPresentType {
    List,
    Grid,
}
