package tw.com.quavazo.app24h.ui.collection

/**
 * Play state of a collection video, worked out from its live start/end time; null when neither
 * applies.
 */
enum class VideoPlayStatusEnum {
    COMING_SOON,
    LIVE_NOW,
}
