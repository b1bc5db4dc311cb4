package tw.com.quavazo.app24h.service

/** What the mandatory-update check asks of the user: a hint that can be dismissed, a forced update, or nothing. */
enum class AppUpdateType {
    HINT,
    FORCE,
    NONE,
}
