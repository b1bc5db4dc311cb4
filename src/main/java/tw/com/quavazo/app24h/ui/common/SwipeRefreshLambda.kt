/*
 * Reacts to the controller's swipe state. While refreshing it runs the callback and then sets a
 * finishing config; on success or error it animates the offset back to 0.
 */
package tw.com.quavazo.app24h.ui.common

suspend fun SmartSwipeController.handleSwipeRefresh(
    onRefresh: (suspend () -> Unit)?
) {
    when (swipeState.value) {
        SmartSwipeStateFlag.REFRESHING -> {
            // A null onRefresh goes straight to the finishing config.
            onRefresh?.invoke()
            swipeConfig.value = SmartSwipeAnimateFinishing(false, true)
        }
        SmartSwipeStateFlag.SUCCESS,
        SmartSwipeStateFlag.ERROR -> {
            animateOffsetTo(0f)
        }
        else -> Unit
    }
}
