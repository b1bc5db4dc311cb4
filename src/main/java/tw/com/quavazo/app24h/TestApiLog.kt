package tw.com.quavazo.app24h

/**
 * Holds three strings; the data class compares all three for equality.
 */
data class TestApiLog(
    val timestamp: String,
    val params: String,
    val screenName: String
)
