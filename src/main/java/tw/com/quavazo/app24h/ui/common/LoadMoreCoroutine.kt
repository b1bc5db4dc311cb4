/*
 * Reacts to a load-more request according to the controller's current refresh state.
 */
package tw.com.quavazo.app24h.ui.common

suspend fun SmartSwipeController.loadMore(onLoadMore: (suspend () -> Unit)?) {
    // Only REFRESHING runs onLoadMore and then resets swipeConfig; SUCCESS or ERROR just animate
    // the offset back to 0 and return, and any other state does nothing.
    when (refreshState.value) {
        SmartSwipeStateFlag.REFRESHING -> onLoadMore?.invoke()
        SmartSwipeStateFlag.SUCCESS, SmartSwipeStateFlag.ERROR -> {
            animateOffsetTo(0f)
            return
        }
        else -> return
    }
    swipeConfig.value = SmartSwipeAnimateFinishing(false, false)
}
