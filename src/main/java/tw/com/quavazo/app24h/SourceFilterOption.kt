package tw.com.quavazo.app24h

/**
 * One chip of the log panel's filter row (TestLogKt.kt's updateFilteredLogs builds them): [source]
 * is the event type it keeps (null keeps all), [cnName] its label and [enName] how many events of
 * the session have that type.
 */
data class SourceFilterOption(val source: String?, val cnName: String, val enName: Int)
