package tw.com.quavazo.app24h.ui.customer.subscribe

/**
 * The two tabs of my subscriptions: those in progress and those ending.
 */
enum class SubscribeStatusEnum {
    IN_PROGRESS,
    ENDING
}
