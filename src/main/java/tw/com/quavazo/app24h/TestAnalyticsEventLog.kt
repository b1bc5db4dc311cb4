package tw.com.quavazo.app24h

// 事件紀錄資料類別
data class TestAnalyticsEventLog(
    val timestamp: String,
    val eventType: String,
    val eventName: String,
    val eventParams: String,
    val screenName: String
)
