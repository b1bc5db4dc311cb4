/*
 * Holds a special sale; endTime and intro are private, so callers read them only through
 * getEndTime and getIntro.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductSpecialSaleVo(
        val id: String,
        val type: String,
        val startTime: String,
        private val endTime: String,
        private val intro: String?
        ) {

    fun getEndTime(): String =  endTime

    fun getIntro(): String? = intro
}
