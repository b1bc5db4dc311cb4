package tw.com.quavazo.app24h.ui.search

/** The pickup choices of the search filter. */
enum class PickupType {
    Cvs,
    CvsExpress,
    QuickSet,
    Post,
}
