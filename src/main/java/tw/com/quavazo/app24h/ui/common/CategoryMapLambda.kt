/*
 * Builds the O2O reservation data for a product button. Any other button type returns an empty
 * O2ODataVo without calling the API. Otherwise the view model's member API fetches reservation
 * info for the current item id, and the result is copied into the product package's types.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.app24h.ui.product.ButtonEnum
import tw.com.quavazo.app24h.ui.product.ButtonVo
import tw.com.quavazo.app24h.ui.product.LocationVo
import tw.com.quavazo.app24h.ui.product.O2ODataVo

class CategoryMapLambda(
    private val buttonTypeVo: ButtonVo,
    private val viewModel: ProductViewModel,
) {
    suspend fun invoke(): O2ODataVo {
        if (buttonTypeVo.buttonType != ButtonEnum.O2O) {
            return O2ODataVo()
        }
        val dataVo = viewModel.memberApi.fetchReservationInfo(viewModel.itemId)
        val mutableMap = mutableMapOf<String, MutableList<LocationVo>>()
        // A null response still gives an O2ODataVo, with an empty location map and empty date and
        // time-period lists.
        if (dataVo != null) {
            // Each location key keeps its own list, and every entry is rebuilt as a LocationVo
            // carrying the same four fields.
            dataVo.locations.entries.forEach {
                mutableMap[it.key] =
                    it.value
                        .map { area ->
                            LocationVo(
                                productId = area.productId,
                                area = area.area,
                                locationName = area.locationName,
                                address = area.address,
                            )
                        }.toMutableList()
            }
        }

        return O2ODataVo(
            mutableMap,
            dataVo?.dates ?: emptyList(),
            dataVo?.timePeriods ?: emptyList(),
        )
    }
}
