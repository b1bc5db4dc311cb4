/*
 * Fetches addresses through the owner's client, converts each into a CommonAddressVo and publishes
 * them into the owner's county list; a null response returns early.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import kotlinx.coroutines.CoroutineScope

class LoadShippingItemsLambda(
    private val owner: ModifyShippingViewModel
) {
    @Suppress("SuspiciousIndentation")
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val listVo = owner.client.fetchBrandList() ?: return

            // City text is stripped before region text because the region follows the city:
            // "TaipeiDaanRoad 1" with city "Taipei" and region "Daan" becomes "Road 1".
            val list = listVo.addresses.map {
                CommonAddressVo(
                    id = it.id,
                    receiverName = it.receiverName,
                    mobile = it.mobile,
                    tel = it.tel,
                    city = it.cityText,
                    region = it.regionText,
                    address = it.address.removePrefix(it.cityText).removePrefix(it.regionText),
                    zipCode = it.zip
                )
            }

            owner.mutableCountyList.value = list

        } catch (e: Exception) {
            scope::class.simpleName
            e.stackTraceToString()
        }

    }

}
