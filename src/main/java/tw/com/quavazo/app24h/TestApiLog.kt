package tw.com.quavazo.app24h

/**
 * One entry of the API log tool (logCache): when, the API and its response code (empty for a
 * test-log line), the parameters or message, and the tab the user was on.
 */
data class TestApiLog(
    val timestamp: String,
    val api: String,
    val code: String,
    val params: String,
    val screenName: String
)
