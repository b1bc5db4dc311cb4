package tw.com.quavazo.app24h.service

/**
 * Defaults allow building with no arguments: type NONE and an empty Msg.
 */
data class AppUpdateVo(
    @JvmField
    val type: AppUpdateType = AppUpdateType.NONE,
    val msg: Msg = Msg("", ""),
) {
    val updateType: AppUpdateType
        get() = type
}

/** The result of the mandatory-update check that MainActivity acts on. */
typealias AppUpdateDecision = AppUpdateVo
