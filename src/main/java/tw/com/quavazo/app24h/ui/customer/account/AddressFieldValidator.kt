/*
 * Checks one address-form field when its input loses focus and writes the result into that field's
 * error state in formState: an empty string when the value passes, otherwise a localized alert.
 * kind selects the field: 0 is name, 1 is mobile, and any other value is address. Gaining focus
 * changes nothing, so errors update only when the user leaves a field.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import tw.com.quavazo.app24h.R

internal class AddressFieldValidator(
    private val formState: AddressFormState,
    private val context: Context,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Throws if p1 is null or is not a Boolean.
        val focused = p1 as Boolean
        when (kind) {
            0 -> {
                if (!focused) {
                    // matches requires the whole name to fit the pattern, not just part of it.
                    val isValid = chineseNamePattern.matches(formState.name.value)
                    // A blank name gets the alert even if the pattern would accept it.
                    formState.nameError.value = if (formState.name.value.isNotBlank() && isValid) {
                        ""
                    } else {
                        context.getString(R.string.address_add_name_blank_alert)
                    }
                }
            }

            1 -> {
                if (!focused) {
                    val mobileValue = formState.mobile.value
                    formState.mobileError.value = when {
                        mobileValue.isBlank() -> context.getString(R.string.address_add_mobile_blank_alert)
                        // Blank is checked first, so empty input shows the blank alert rather than
                        // the format alert.
                        !mobilePattern.matches(mobileValue) -> context.getString(R.string.address_add_mobile_format_alert)
                        else -> ""
                    }
                }
            }

            else -> {
                if (!focused) {
                    // containsMatchIn only needs the pattern to appear somewhere in the address,
                    // unlike name and mobile, where the whole value must match.
                    val isValid = houseNumberPattern.containsMatchIn(formState.address.value)
                    formState.addressError.value = if (formState.address.value.isNotBlank() && isValid) {
                        ""
                    } else {
                        // A blank address and a pattern miss both produce this same message.
                        context.getString(R.string.address_add_address_error)
                    }
                }
            }
        }
    }
}
