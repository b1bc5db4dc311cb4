package tw.com.quavazo.app24h.ui.customer.eTicket

/** The two resting places of the e-ticket page's collapsing tab and search bar. */
enum class ToolbarAnchor {
    Expanded,
    Collapsed,
}
