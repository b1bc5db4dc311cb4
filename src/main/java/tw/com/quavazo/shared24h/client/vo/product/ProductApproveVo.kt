/*
 * Serializable holder of fifteen optional string marks, AP1 to AP15, each defaulting to an empty
 * string when missing from the input. The fields are private, so callers only learn whether any
 * mark has text.
 */
package tw.com.quavazo.shared24h.client.vo.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 產品認證標記 AP1 ~ AP15，缺少時預設為空字串
 */
@Serializable
data class ProductApproveVo(
    @SerialName("AP1") private val AP1: String? = "",
    @SerialName("AP2") private val AP2: String? = "",
    @SerialName("AP3") private val AP3: String? = "",
    @SerialName("AP4") private val AP4: String? = "",
    @SerialName("AP5") private val AP5: String? = "",
    @SerialName("AP6") private val AP6: String? = "",
    @SerialName("AP7") private val AP7: String? = "",
    @SerialName("AP8") private val AP8: String? = "",
    @SerialName("AP9") private val AP9: String? = "",
    @SerialName("AP10") private val AP10: String? = "",
    @SerialName("AP11") private val AP11: String? = "",
    @SerialName("AP12") private val AP12: String? = "",
    @SerialName("AP13") private val AP13: String? = "",
    @SerialName("AP14") private val AP14: String? = "",
    @SerialName("AP15") private val AP15: String? = ""
) {
    /**
     * 為空的時候就如同沒有資料
     */
    fun hasAnyNonBlank(): Boolean {
        // Gathers all fifteen values so one check covers them.
        val list = listOf(AP1, AP2, AP3, AP4, AP5, AP6, AP7, AP8, AP9, AP10, AP11, AP12, AP13, AP14, AP15)
        // Null, empty and whitespace-only values all count as absent; with AP3 set to a single
        // space and the rest empty, this returns false.
        return list.any { !it.isNullOrBlank() }
    }

}
