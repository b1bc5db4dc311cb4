/*
 * Calls onCardClick only while isShow holds true; otherwise the click is ignored.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState

suspend fun invokeCardClickIfShown(
    onCardClick: () -> Unit,
    isShow: MutableState<Boolean>,
) {
    if (isShow.value) {
        onCardClick()
    }
}
