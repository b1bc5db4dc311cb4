/*
 * Carries reservation choices for an id: areas, nested location maps, dates, time periods, option
 * string.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductReservationInfoDataVo(
    val id: String,
    val area: List<Any?>,
    val location: LinkedHashMap<Any?, HashMap<Any?, Any>>,
    val date: ArrayList<Any?>,
    val timePeriod: List<Any?>,
    val option: String
)
