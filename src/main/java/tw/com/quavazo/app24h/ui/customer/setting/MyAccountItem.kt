package tw.com.quavazo.app24h.ui.customer.setting

import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.BasicSettingDest
import tw.com.quavazo.app24h.navigation.CreditCardManageDestination
import tw.com.quavazo.app24h.navigation.ModifyPasswordDest
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.NewPasswordDest
import tw.com.quavazo.app24h.navigation.ReceiveAddressRoute

/**
 * The account items of the settings page, in the order they are listed: the title [itemName],
 * the caption [itemInfo] (only NewPassword shows one; 0 for none) and the page [itemRoute] opens.
 * The order and NewPassword's caption are guessed.
 */
enum class MyAccountItem(val itemName: Int, val itemInfo: Int, val itemRoute: NavRoute) {
    BasicSetting(R.string.account_title_basic_setting, 0, BasicSettingDest.INSTANCE),
    ReceiveAddress(R.string.account_title_receive_address, 0, ReceiveAddressRoute.receiveAddressRoute),
    CreditCardManage(R.string.account_title_credit_manage, 0, CreditCardManageDestination.INSTANCE),
    ModifyPassword(R.string.account_title_modify_password, 0, ModifyPasswordDest.INSTANCE),
    NewPassword(R.string.account_title_new_password, R.string.account_unbind_new_password, NewPasswordDest.INSTANCE),
}
