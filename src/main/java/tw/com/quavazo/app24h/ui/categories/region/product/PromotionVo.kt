/*
 * Holds one promotion's display data as a kotlinx serializable value. Every field has a default,
 * so an empty constructor or JSON with missing keys gives an object that starts with isLoading
 * true.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.serialization.Serializable

@Serializable
data class PromotionVo(
    val isLoading: Boolean = true,
    // 活動id
    val actId: String = "",
    // 活動名稱
    val actName: String = "",
    // 活動起始時間
    val startDate: String = "",
    // 活動結束時間
    val endDate: String = "",
    val region: String = "",
    // 活動連結
    val url: String = "",
    // 活動全部說明
    val descriptionFull: String = "",
    // 活動最小資訊說明
    val descriptionMin: String = "",
    // 活動簡短說明
    val descriptionShort: String = "",
    val isDisplayRegion:Boolean=true,
    val descriptionDetail: List<String> = emptyList(),
    val isExpired: Boolean = false
)
