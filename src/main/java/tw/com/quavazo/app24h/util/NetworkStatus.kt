package tw.com.quavazo.app24h.util

/** Whether some network with internet access is available (see getNetworkStatus). */
enum class NetworkStatus {
    Connected,
    Disconnected,
}
