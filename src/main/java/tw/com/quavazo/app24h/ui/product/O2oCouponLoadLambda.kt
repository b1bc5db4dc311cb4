/*
 * Builds the O2O reservation data for a product button. For an O2O button it fetches reservation
 * info for the view model's page id and converts each location group's products into LocationVo
 * entries. Any other button gets a default O2ODataVo.
 */
package tw.com.quavazo.app24h.ui.product

internal class O2oCouponLoadLambda(
    private val buttonTypeVo: ButtonVo,
    private val productViewModel: ProductViewModel,
) {
    internal suspend operator fun invoke(): O2ODataVo {
        // Non-O2O buttons return before any fetch.
        if (buttonTypeVo.buttonType != ButtonEnum.O2O) return O2ODataVo()
        val reservationInfo = productViewModel.productRepository.fetchReservationInfo(productViewModel.pageId)
        // Keys are kept and only the lists are mapped. For example, a key holding two products
        // yields two LocationVo entries under that key. A null result or missing parts become an
        // empty map or empty lists.
        val locations = reservationInfo?.locations?.mapValues { (_, products) ->
            products.map { prod ->
                LocationVo(
                    productId = prod.productId,
                    addressDesc = prod.area,
                    mapName = prod.locationName,
                    addressName = prod.address,
                )
            }
        } ?: emptyMap()
        val dates = reservationInfo?.dates ?: emptyList()
        val times = reservationInfo?.timePeriods ?: emptyList()
        return O2ODataVo(locations = locations, dates = dates, times = times)
    }

}
