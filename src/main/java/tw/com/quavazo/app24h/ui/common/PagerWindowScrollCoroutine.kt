package tw.com.quavazo.app24h.ui.common


/**
 * Recomputes the indicator window after the current page changes. windowStart and
 * previousActualCurrentIndex are read first and overwritten last, so the wrap check always
 * compares against the prior index.
 */
fun pagerWindowScroll(
    actualCurrentIndex: Int,
    pageCount: Int,
    lastWindowStart: Int,
    previousActualCurrentIndex: androidx.compose.runtime.MutableIntState,
    shouldAnimateScroll: androidx.compose.runtime.MutableState<Boolean>,
    windowStart: androidx.compose.runtime.MutableIntState,
) {
    // Jumping between the last and the first page is not animated
    val isWrapAround = (previousActualCurrentIndex.intValue == 0 && actualCurrentIndex == pageCount - 1) ||
        (previousActualCurrentIndex.intValue == pageCount - 1 && actualCurrentIndex == 0)

    // With pageCount = 1 both indexes are 0, so the wrap check matches and animation is turned
    // off.
    shouldAnimateScroll.value = !isWrapAround

    // Shifts the window so the current index stays inside it, clamped to the valid range
    val newWindowStart = when {
            // The candidate start puts the index within windowStart+1 through windowStart+5. With
            // windowStart 3, index 10 gives 5 and index 3 gives 2. The candidate then goes to
            // coerceIn with 0 and lastWindowStart.
            actualCurrentIndex > windowStart.intValue + 5 -> actualCurrentIndex - 5
            actualCurrentIndex < windowStart.intValue + 1 -> actualCurrentIndex - 1
            else -> windowStart.intValue
        }.coerceIn(0, lastWindowStart)

    windowStart.intValue = newWindowStart
    previousActualCurrentIndex.intValue = actualCurrentIndex
}
