package tw.com.quavazo.app24h.ui.categories.region

/** Whether a collapsible region header is open. */
enum class States {
    EXPANDED,
    COLLAPSED,
}
