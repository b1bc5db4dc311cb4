package tw.com.quavazo.app24h.ui.customer.scanner

/**
 * The camera permission as the scanner sees it: WAIT until the user has answered the request.
 */
enum class CameraPermissionState {
    WAIT,
    GRANTED,
    NOT_GRANTED
}
