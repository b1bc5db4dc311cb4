/*
 * Form state for modifying shipping: seven FormField inputs, plain state for recipient id and zip
 * code, and shared validation regexes.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class ModifyShipFormVo(

    val county: FormField = FormField(),
    val township: FormField = FormField(),
    val address: FormField = FormField(),
    val name: FormField = FormField(),
    val mobile: FormField = FormField(),
    val tel: FormField = FormField(),
    val email: FormField = FormField(),

    val recId: MutableState<String> = mutableStateOf(""),

    val zipCode: MutableState<String> = mutableStateOf("")
) {
    companion object {
        /**
         * Two or more characters from U+4E00 to U+9FFF, nothing else.
         */
        val chineseNameRegex = "^[\\u4E00-\\u9FFF]{2,}$".toRegex()
        /**
         * Exactly ten digits starting with 09, e.g. 0912345678.
         */
        val mobileRegex = "^09\\d{8}$".toRegex()
        /**
         * Optional dashes and optional #extension; e.g. (02)1234-5678#12 matches.
         */
        val telRegex = "^((\\d{2,3}-?|\\(\\d{2,3}\\))\\d{3,4}-?\\d{4}(#\\d{1,5})?)$".toRegex()
        /**
         * Matches exactly one ASCII letter or digit, since no quantifier follows the class.
         */
        val alphanumericRegex = "^[a-zA-Z0-9]$".toRegex()
    }
}
