package tw.com.quavazo.app24h.ui.common

/** This many milliseconds as hh:mm:ss (hours not capped at 24); 0 below zero. */
fun Long.toTimeParts(): String {
    val totalSeconds = coerceAtLeast(0L) / 1000L
    return String.format("%02d:%02d:%02d", totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60)
}
