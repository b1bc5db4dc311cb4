package tw.com.quavazo.app24h.ui.customer.setting

/**
 * The member's two newsletter subscriptions: activity news and personal news.
 */
enum class NewsLetterEnum {
    ACTIVITY_NEWSLETTER,
    PSN_NEWSLETTER
}
