package tw.com.quavazo.app24h.ui.customer.account.basic

/**
 * The step of the contact e-mail form. Set comes first: it is the state the form starts in.
 */
enum class ContactEmailStatus {
    Set,
    Edit,
    Verify
}
