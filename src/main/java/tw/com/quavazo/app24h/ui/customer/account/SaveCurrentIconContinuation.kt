/*
 * Finds the township in the state's CountyVo whose name equals the form's town and writes its post
 * code to the form. The post code becomes empty when there is no county, no match, or a null code.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.State
import tw.com.quavazo.app24h.ui.customer.account.basic.CountyVo
import tw.com.quavazo.app24h.ui.customer.account.basic.TownShip

fun SaveCurrentIconContinuation(
    currentProfileForm: AccountFormState,
    defaultTownShipList: State<*>
) {
    var postCode: String = ""
    val countyVo: CountyVo? = defaultTownShipList.value as CountyVo?
    if (countyVo != null) {
        val townShipList: List<TownShip> = countyVo.townShip
        for (element in townShipList) {
            if (element.townShipName == currentProfileForm.town.value) {
                postCode = element.postCode ?: ""
                break
            }
        }
    }
    currentProfileForm.postCode.value = postCode
}
