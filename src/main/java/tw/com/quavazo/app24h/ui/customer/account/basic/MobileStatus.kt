package tw.com.quavazo.app24h.ui.customer.account.basic

/**
 * The step of the login-mobile page: SettingMobile asks for a new number, EditMobile shows the
 * current one, VerifyMobile takes the code sent to the number.
 */
enum class MobileStatus {
    SettingMobile,
    EditMobile,
    VerifyMobile
}
