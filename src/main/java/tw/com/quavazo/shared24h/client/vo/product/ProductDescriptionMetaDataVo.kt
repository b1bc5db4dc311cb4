/*
 * Holds brand names and three untyped lists, all of them non-null.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductDescriptionMetaDataVo(
    val brand: String,
    val brandEng: String,
    val marcoMatchName: ArrayList<*>,
    val marcoMatchInfo: ArrayList<*>,
    val brandNames: List<*>
)
