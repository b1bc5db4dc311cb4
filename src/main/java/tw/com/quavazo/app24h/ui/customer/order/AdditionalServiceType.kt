package tw.com.quavazo.app24h.ui.customer.order

/**
 * An additional service listed with an order: a subscription or an insurance.
 */
enum class AdditionalServiceType {
    Subscription,
    AppleInsurance,
    MobileInsurance
}
