/*
 * Serializable timer fields. Each has a default, so absent keys decode as empty strings or
 * OnSaleStatus.NONE.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class TimerVo(
    val hour: String = "",
    val min: String = "",
    val sec: String = "",
    val startTime: String = "",
    val onSaleStatus: OnSaleStatus = OnSaleStatus.NONE,
)
