/*
 * Pairs an activity's display name with its URL.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class RegisterActivityVo(
    val activityName: String,
    val url: String,
)
