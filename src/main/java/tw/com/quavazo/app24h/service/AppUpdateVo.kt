package tw.com.quavazo.app24h.service

/**
 * Defaults allow building with no arguments: type NONE and an empty Msg.
 */
data class AppUpdateVo(
    val type: AppUpdateType = AppUpdateType.NONE,
    val msg: Msg = Msg("", ""),
)
