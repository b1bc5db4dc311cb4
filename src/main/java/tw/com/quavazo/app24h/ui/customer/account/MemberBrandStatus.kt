package tw.com.quavazo.app24h.ui.customer.account

/** What the brand member page does: adds a brand profile, edits it, or shows it. */
enum class MemberBrandStatus {
    Edit,
    View,
    Add,
}
