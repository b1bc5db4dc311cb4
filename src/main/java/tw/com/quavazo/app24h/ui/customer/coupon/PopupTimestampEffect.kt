/*
 * Stamps lastMillisTime with the current wall-clock time in milliseconds whenever showPopup is
 * true; otherwise the old value is kept.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.runtime.MutableState

fun popupTimestampEffect(showPopup: Boolean, lastMillisTime: MutableState<Long>) {
    if (showPopup) {
        lastMillisTime.value = System.currentTimeMillis()
    }
}
