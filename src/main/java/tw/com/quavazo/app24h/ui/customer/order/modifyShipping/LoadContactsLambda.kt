/*
 * Loads postal cities through the owner's client into the owner's county list; a null response
 * returns early, leaving the list unchanged.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.customer.account.basic.CountyVo
import tw.com.quavazo.app24h.ui.customer.account.basic.TownShip

class LoadContactsLambda(
    private val owner: ModifyShippingViewModel
) {
    @Suppress("SuspiciousIndentation")
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val city = owner.client.fetchPostalCities() ?: return

            val vos = city.map {
                // Each region becomes a TownShip of postal code then region name, copied into a
                // fresh ArrayList.
                CountyVo(it.city, ArrayList(it.regions.map { region -> TownShip(region.postalCode, region.region) }))
            }
                owner.mutableCountyList.value = vos


        } catch (e: Exception) {
            scope::class.simpleName
            e.stackTraceToString()
        }

    }

}
