package tw.com.quavazo.app24h.ui.customer.coupon

/**
 * Why a coupon redemption failed: a wrong code, or a wrong authorisation code (400-01-003).
 */
enum class ResErrorEnum {
    CODE,
    AUTH
}
