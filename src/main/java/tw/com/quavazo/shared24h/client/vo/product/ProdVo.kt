/*
 * Holds one product's listing data, such as names, pictures, prices, ratings and ad-tracking
 * lists, with isCommonBu checking bu against a fixed set of values.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProdVo(
    val bu: String,
    val id: String,
    val couponActid: List<Any?>?,
    val describe: String,
    val isNC17: Int,
    val isPChome: Int,
    val name: String,
    val originPrice: Int,
    val picB: String,
    val picS: String,
    val price: Int,
    val publishDate: String,
    val bibianSaleStatus: String? = null,
    val url: String? = null,
    val isRmnAd: Boolean,
    val rmnImpressions: List<Any?>?,
    val rmnViewableImpressions: List<Any?>?,
    val rmnClicks: List<Any?>?,
    val ratingValue: Double?,
    val reviewCount: Int?
) {
    /**
     * Returns false only for the bu values bibian, mercari, tour and thai; any other string,
     * including empty, gives true.
     */
    fun isCommonBu(): Boolean {
        return bu != "bibian" && bu != "mercari" && bu != "tour" && bu != "thai"
    }
    /**
     * Sets bibianSaleStatus, url and the three rmn lists to null and isRmnAd to false.
     */
    constructor(
        bu: String,
        id: String, couponActids: List<Any?>?, describe: String,
        isNC17: Int, isPchome: Int, name: String, originPrice: Int, picB: String, picS: String,
        price: Int, publishDate: String, ratingValue: Double?, reviewCount: Int?
    ) : this(bu, id, couponActids, describe, isNC17, isPchome, name, originPrice, picB, picS, price, publishDate, null, null, false, null, null, null, ratingValue, reviewCount)
}
