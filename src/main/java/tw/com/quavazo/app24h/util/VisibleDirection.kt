package tw.com.quavazo.app24h.util

/** Which extent of an element counts when checking how much of it is on screen. */
enum class VisibleDirection {
    VERTICAL,
    HORIZONTAL,
}
