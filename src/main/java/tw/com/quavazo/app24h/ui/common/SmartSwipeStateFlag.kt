package tw.com.quavazo.app24h.ui.common

/**
 * Where a pull-to-refresh gesture stands: pulled short of the threshold (TIPS_DOWN), past it
 * (TIPS_RELEASE), running, and finished with success or error.
 */
enum class SmartSwipeStateFlag {
    IDLE,
    TIPS_DOWN,
    TIPS_RELEASE,
    REFRESHING,
    SUCCESS,
    ERROR,
}
