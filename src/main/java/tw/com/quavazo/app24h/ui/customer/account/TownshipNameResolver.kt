/*
 * Finds the post code of the selected township by name in the county's township list and writes it
 * into the address form.
 */
package tw.com.quavazo.app24h.ui.customer.account

import tw.com.quavazo.app24h.ui.customer.account.basic.CountyVo

internal class TownshipNameResolver(
    private val currentAddressForm: AddressFormState,
    private val defaultTownShipList: CountyVo?
) {

    operator fun invoke() {
        val postCode = defaultTownShipList?.townShip
            ?.firstOrNull { it.townShipName == currentAddressForm.townShipState.value }
            ?.postCode
            .orEmpty()
        // With no county, no matching name or a null post code, the state receives an empty
        // string.
        currentAddressForm.postCodeState.value = postCode
    }
}
