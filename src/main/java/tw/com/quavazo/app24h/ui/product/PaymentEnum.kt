package tw.com.quavazo.app24h.ui.product

/** The mobile payments a product accepts (see ProductMobilePaymentType). */
enum class PaymentEnum {
    LIP,
    APL,
    GLP,
    PI,
    SSP,
    JKP,
    PSP,
    TWP,
    UUP,
    AFE,
}
