package tw.com.quavazo.app24h.ui.history

/**
 * The history screen's tabs by pager [index] (0 tracked, 1 bought, 2 viewed, as the pages of
 * HistoryScreenContent), with [ga], the name analytics events give the tab, and [sst], the page
 * type of its SST page view.
 */
enum class HistoryTabEventValueEnum(val index: Int, val ga: String, val sst: String) {
    // guess: the ga and sst names (no caller or resource gives them)
    TRACKING(0, "tracking_list", "tracking_list"),
    BOUGHT(1, "buy_record", "buy_record"),
    BROWSED(2, "browse_record", "browse_record");

    companion object {
        /** The tab at [index], or null for an index no tab has. */
        fun fromIndex(index: Int): HistoryTabEventValueEnum? = HistoryTabEnumLookup.findByIndex(index)
    }
}
