package tw.com.quavazo.app24h.ui.customer.account

/**
 * The input of the change-password form an error message belongs to; TOAST for a message shown
 * as a toast instead of under an input.
 */
enum class Field {
    CURRENT_PASSWORD,
    NEW_PASSWORD,
    CHECK_NEW_PASSWORD,
    AUTH_CODE,
    TOAST
}
