package tw.com.quavazo.app24h.service

import kotlinx.serialization.Serializable

/**
 * 將 MaintenanceVo 類別自動生成序列化程式碼 最後會自動生成 serializer()
 */
@Serializable
data class MaintenanceVo(
    val isShow: Boolean = false,
    val maintenanceText: String = ""
)
