package tw.com.quavazo.app24h.ui.customer.account

/**
 * The brand of a stored credit card; Other for any brand not listed.
 */
enum class CreditCardType {
    VISA,
    MASTER,
    JCB,
    AE,
    CUP,
    Other
}
