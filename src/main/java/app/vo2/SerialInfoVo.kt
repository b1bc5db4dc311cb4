package app.vo2

/**
 * {
 *       "alias": "立即下載安裝",
 *       "serialNo": "...",
 *       "url": "..."
 *     }
 */
data class SerialInfoVo(
    val alias: String,
    val serialNo: String,
    val url: String?,
)
