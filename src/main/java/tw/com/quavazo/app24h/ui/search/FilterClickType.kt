package tw.com.quavazo.app24h.ui.search

/**
 * The kinds of filter bar controls whose clicks are sent as SST events; featureModel is the
 * feature module id the event reports.
 */
enum class FilterClickType(val featureModel: String) {
    SORT("feature-app-sort-filter"),
    FILTER("feature-app-filter"),
    ADVANCED_FILTER("feature-app-advanced-filter"),
    CARD_MODE("feature-app-view-mode"),
}
