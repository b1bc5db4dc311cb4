/*
 * Sets the form's post code to that of the first default township whose name equals the form's
 * township, or to empty when the list is null or nothing matches.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.State

class TownShipSyncAction(
    private val currentProfileFormDelegate: State<ProfileFormVo>,
    private val defaultTownShipListDelegate: State<TownShipListVo?>
) {

    operator fun invoke() {
        currentProfileFormDelegate.value.postCode.value =
            defaultTownShipListDelegate.value?.townShip?.firstOrNull {
                it.townShipName == currentProfileFormDelegate.value.townShip.value
            }?.postCode.orEmpty()
    }
}
