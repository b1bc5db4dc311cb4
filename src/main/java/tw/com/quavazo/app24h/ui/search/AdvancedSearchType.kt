package tw.com.quavazo.app24h.ui.search

/** Whether the advanced keyword of the search filter is required or excluded. */
enum class AdvancedSearchType {
    Include,
    Exclude,
}
