/*
 * Resolves one localized string resource for each of address, name, mobile, tel and email and
 * passes it to that field's seedOriginalValue. County, township and zip code get no placeholder,
 * and the Context is used only to look up these strings.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import android.content.Context
import tw.com.quavazo.app24h.R

// Set the placeholder text of each form field
fun applyFormPlaceholders(formVo: ModifyShipFormVo, context: Context) {
    formVo.address.seedOriginalValue(context.getString(R.string.order_modify_shipping_address_placeholder))
    formVo.name.seedOriginalValue(context.getString(R.string.order_modify_shipping_name_placeholder))
    formVo.mobile.seedOriginalValue(context.getString(R.string.order_modify_shipping_mobile_placeholder))
    formVo.tel.seedOriginalValue(context.getString(R.string.order_modify_shipping_phone_placeholder))
    formVo.email.seedOriginalValue(context.getString(R.string.order_modify_shipping_email_placeholder))
}
