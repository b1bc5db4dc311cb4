/*
 * Writes one input value into a MemberBrandProfileVo field, chosen by the kind given at
 * construction; kind 9 or any other unlisted kind sets email. Dropdown selections clear the fields
 * that depend on them. Picking a county empties the township, a birth year empties month and day,
 * and a month empties day, so no stale lower-level choice survives a change above it. An input of
 * the wrong type makes the cast throw a ClassCastException.
 */
package tw.com.quavazo.app24h.ui.customer.account

import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo

/**
 * A lambda function that stores the latest user input result into
 * var/state of the view model.
 */
class AccountFieldSetter(private val owner: MemberBrandProfileVo,
                         private val kind: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> owner.passportId.value = p1 as String
            1 -> {
                // The same string goes to both the shown value and the stored value, so they stay
                // equal after each edit.
                owner.displayMobile.value = p1 as String
                owner.mobile.value = p1
            }
            2 -> {
                // County stores the item's name, while township and birth fields store the item's
                // id.
                owner.county.value = (p1 as FormDropdownMenuItemVo).itemName
                owner.countyErrMsg.value = ""
                owner.townShip.value = ""
            }
            3 -> {
                owner.townShip.value = (p1 as FormDropdownMenuItemVo).itemId
                owner.townShipErrMsg.value = ""
            }
            4 -> {
                owner.displayAddress.value = p1 as String
                owner.modifyAddress.value = p1
            }
            5 -> {
                owner.displayName.value = p1 as String
                owner.name.value = p1
            }
            6 -> {
                owner.birthYear.value = (p1 as FormDropdownMenuItemVo).itemId
                owner.birthMonth.value = ""
                owner.birthDay.value = ""
            }
            7 -> {
                owner.birthMonth.value = (p1 as FormDropdownMenuItemVo).itemId
                owner.birthDay.value = ""
            }
            8 -> owner.birthDay.value = (p1 as FormDropdownMenuItemVo).itemId
            else -> owner.email.value = p1 as String
        }
        // Unit is returned only so this class fits the (Any) -> Any function type.
        return Unit
    }
}
