/*
 * Applies one address-form input to formState, with kind selecting the target: 0 name, 1 mobile, 2
 * region picker, 3 address text, and any other value the region-code picker. p1 is cast to what
 * that input sends, a String for text fields or a FormDropdownMenuItemVo for pickers; any other
 * type throws.
 */
package tw.com.quavazo.app24h.ui.customer.account

import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo

internal class AddressFormCallbacks(
    private val formState: AddressFormState,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val newNameString = p1 as String
                // Caps the name at 6 UTF-16 chars; for example, an 8-character entry keeps only
                // its first 6.
                val limitedName = if (newNameString.length > 6) {
                    newNameString.substring(0, 6)
                } else {
                    newNameString
                }
                formState.name.value = limitedName
            }

            1 -> {
                // Stored as typed; format checks run later in AddressFieldValidator on blur.
                formState.mobile.value = p1 as String
            }

            2 -> {
                val selectedItem = p1 as FormDropdownMenuItemVo
                // Picking a region clears regionCode, address, detail and houseNumber, so nothing chosen under
                // the previous region remains.
                formState.regionName.value = selectedItem.itemName
                formState.regionCode.value = ""
                formState.address.value = ""
                formState.detail.value = ""
                formState.houseNumber.value = ""
            }

            3 -> {
                val inputValue = p1 as String
                formState.address.value = inputValue
            }

            else -> {
                val selectedItem = p1 as FormDropdownMenuItemVo
                // Changing the region code clears only houseNumber; address and detail are kept.
                formState.regionCode.value = selectedItem.itemId
                formState.houseNumber.value = ""
            }
        }
    }
}
