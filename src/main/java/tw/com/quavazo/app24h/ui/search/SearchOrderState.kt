package tw.com.quavazo.app24h.ui.search

/** The sort orders the search result page offers. */
enum class SearchOrderState {
    Mix,
    Hot,
    NewArrival,
    PriceAsc,
    PriceDesc,
}
