package tw.com.quavazo.app24h.ui.product

/** The payment popup shown on the product page; NONE when none is open. */
enum class PaymentPopupEnum {
    NONE,
    NO_CARD,
    CRD,
    BONUS,
    INSTALLMENT,
    CREDIT_CARD_INSTALLMENT,
    CREDIT_CARD_REWARD_POINTS,
}
