package tw.com.quavazo.app24h.ui.customer.account.basic

/**
 * The third-party sign-in a member account can be bound to.
 */
enum class ThirdPartyType {
    Google,
    Facebook,
    Apple
}
