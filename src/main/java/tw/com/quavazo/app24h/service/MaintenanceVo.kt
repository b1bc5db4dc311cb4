/*
 * Maintenance notice; if fields are absent when decoded, it stays hidden with empty text.
 */
package tw.com.quavazo.app24h.service

import kotlinx.serialization.Serializable

@Serializable
data class MaintenanceVo(
    val isShow: Boolean = false,
    val maintenanceText: String = ""
)
