package tw.com.quavazo.app24h.ui.home.auto

/**
 * Where a special sale session stands: under way now, starting soon today, tomorrow, or later.
 */
enum class SpecialSaleStatusEnum {
    NOW,
    READY,
    TOMORROW,
    FUTURE
}
